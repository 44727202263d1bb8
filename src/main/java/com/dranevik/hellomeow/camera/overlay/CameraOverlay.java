/*
 * Contract for a camera overlay: visibility, preview, tip, progress and zoom updates, showing a
 * bitmap with its path, and focusing at a point.
 */
package com.dranevik.hellomeow.camera.overlay;

import android.graphics.Bitmap;

/**
 * カメラのオーバーレイ用インターフェース
 */
public interface CameraOverlay {
    void showOverlay();

    void hideOverlay();


    void setPreviewImage(Bitmap previewImage, boolean boo);

    void setTip(String tipText);

    void setProgress(int progress);

    void showImage(Bitmap srcBitmap, String path);

    boolean focusAt(float x, float y);

    void setZoomLevel(int zoomLevel);

}
