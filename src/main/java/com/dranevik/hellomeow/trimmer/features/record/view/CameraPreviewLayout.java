/*
 * A plain FrameLayout that has only the constructor taking attributes, so it is made by inflating
 * a layout rather than in code.
 */
package com.dranevik.hellomeow.trimmer.features.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The camera preview area of activity_video_select.
 */
public class CameraPreviewLayout extends FrameLayout {

    public CameraPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
