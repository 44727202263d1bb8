package com.dranevik.hellomeow.tool;

import android.app.Activity;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

/**
 * Opens the image picker for one image.
 */
public class GalleryUtils {

    /**
     * The picked image goes to result; with crop, to the radio-image listener set on the returned
     * picker.
     */
    public static RxGalleryFinal openGallery(Activity activity, RxBusResultDisposable<ImageRadioResultEvent> result, boolean crop) {
        return RxGalleryFinal.with(activity).crop(crop).subscribe(result).openGallery();
    }
}
