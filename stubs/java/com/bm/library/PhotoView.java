// Stand-in for bm PhotoView (not served): a zoomable image view. Here it is a plain ImageView that
// shows the image unzoomed.
package com.bm.library;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns zooming on in the library; the stand-in does not zoom. */
    public void a() {
    }
}
