package com.dranevik.hellomeow.tool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Takes a photo with the device's camera for a CropListener. The activity that started the camera
 * hands every result here from its onActivityResult; the camera's picture is kept as a file in the
 * cache and its Uri goes to onCropSuccess (no crop step here).
 */
public class ActivityResultDispatcher {

    private static final int REQUEST_CAMERA = 0x6361;
    private static final ActivityResultDispatcher INSTANCE = new ActivityResultDispatcher();

    private CropListener cropListener;

    public static ActivityResultDispatcher getInstance() {
        return INSTANCE;
    }

    public interface CropListener {
        Activity getSimpleActivity();

        void onCropSuccess(@Nullable Uri uri);

        void onCropError(@NonNull String errorMsg);

        void onCropCancel();
    }

    public ActivityResultDispatcher setCropListener(CropListener cropListener) {
        this.cropListener = cropListener;
        return this;
    }

    public void startCamera() {
        Activity activity = cropListener.getSimpleActivity();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            cropListener.onCropError("没有可用的相机");
            return;
        }
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Results of other requests, or with no listener waiting, are left alone.
     */
    public void dispatch(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA || cropListener == null) {
            return;
        }
        CropListener listener = cropListener;
        cropListener = null;
        if (resultCode != Activity.RESULT_OK) {
            listener.onCropCancel();
            return;
        }
        Object photo = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
        if (!(photo instanceof Bitmap)) {
            listener.onCropError("拍照失败");
            return;
        }
        File file = new File(listener.getSimpleActivity().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            listener.onCropError("拍照失败");
            return;
        }
        listener.onCropSuccess(Uri.fromFile(file));
    }
}
