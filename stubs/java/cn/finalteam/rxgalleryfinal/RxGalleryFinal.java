/*
 * Stand-in for RxGalleryFinal (not served), the device's image picker: it picks the newest image
 * of the device's media store (asked through the ContentResolver) and hands it back, with no
 * gallery screen. With crop asked and a radio-image listener set, the image goes to the listener's
 * cropAfter as it is (no crop screen here); otherwise to the subscribed RxBusResultDisposable.
 * When the media store holds no image, nothing is handed back, as when a user leaves the picker.
 * Used as RxGalleryFinal.with(activity).crop(crop).subscribe(result).openGallery()
 * .setRadioImageCheckedListener(listener).
 */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

public class RxGalleryFinal {

    private final Activity activity;
    private boolean crop;
    private RxBusResultDisposable<ImageRadioResultEvent> result;
    private IRadioImageCheckedListener radioListener;

    private RxGalleryFinal(Activity activity) {
        this.activity = activity;
    }

    public static RxGalleryFinal with(Activity activity) {
        return new RxGalleryFinal(activity);
    }

    public RxGalleryFinal crop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<ImageRadioResultEvent> result) {
        this.result = result;
        return this;
    }

    public void setRadioImageCheckedListener(IRadioImageCheckedListener listener) {
        this.radioListener = listener;
    }

    /**
     * Picks after the caller's current work, on the main thread, as a picker screen would answer
     * later; a listener set right after this call is in place by then.
     */
    public RxGalleryFinal openGallery() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String path = newestImage();
                if (path == null) {
                    Log.i("RxGalleryFinal", "no image in the media store");
                } else if (crop && radioListener != null) {
                    radioListener.cropAfter(path);
                } else if (result != null) {
                    result.onNext(new ImageRadioResultEvent(new ImageRadioResultEvent.Image(path)));
                }
            }
        });
        return this;
    }

    private String newestImage() {
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (SecurityException e) {
            Log.w("RxGalleryFinal", "the media store can't be read", e);
            return null;
        }
    }
}
