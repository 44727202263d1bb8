/*
 * Adds no views or behavior to FrameLayout; its one constructor takes the attributes from the
 * layout.
 */
package com.dranevik.hellomeow.trimmer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The video trimming view of activity_video_trim.
 */
public class VideoTrimmerView extends FrameLayout {

    /**
     * Inflating from XML calls this two-argument form, so removing it breaks the layout.
     */
    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
