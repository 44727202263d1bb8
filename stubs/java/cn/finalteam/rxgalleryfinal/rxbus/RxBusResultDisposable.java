/*
 * Stand-in for RxGalleryFinal's RxBusResultDisposable (not served): what the picker hands its
 * result to; the caller gets it in onEvent.
 */
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

public abstract class RxBusResultDisposable<T> {

    protected abstract void onEvent(T t) throws Exception;

    /**
     * Hands a result to onEvent; a failure there is logged, as the picker has no one to tell.
     */
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            Log.e("RxGalleryFinal", "onEvent failed", e);
        }
    }
}
