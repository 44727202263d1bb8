/*
 * Stand-in for UMeng share's image (not served; a share service, not rebuilt): the picture a
 * share would carry (a bitmap, a drawable resource or an image URL). Nothing is shared here, so
 * it is not kept.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
