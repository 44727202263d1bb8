package com.dranevik.hellomeow.view.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The image carousel of a goods or a post: an ImageCycleView, with the same listener.
 */
public class CommodityImageCycleView extends ImageCycleView {

    public CommodityImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
