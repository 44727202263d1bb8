/*
 * Extends FrameLayout with only the constructor used when inflating from XML, and adds no
 * behaviour of its own.
 */
package com.dranevik.hellomeow.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The camera recording view of activity_record.
 */
public class JCameraView extends FrameLayout {

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
