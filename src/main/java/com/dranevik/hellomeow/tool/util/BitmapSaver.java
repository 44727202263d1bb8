package com.dranevik.hellomeow.tool.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.dranevik.hellomeow.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps pictures that are about to be shared as files in the app's share folder (on external
 * storage, so other apps can read them) and puts each saved file's path into StringStore, where
 * the share reads them back.
 */
public class BitmapSaver {

    private static File folder() {
        return new File(MyApplication.getContext().getExternalCacheDir(), "share");
    }

    /** Saves the bitmap as name.jpg in the share folder and adds its path to StringStore. */
    public static void save(Activity activity, Bitmap bitmap, String name) {
        File folder = folder();
        folder.mkdirs();
        File file = new File(folder, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            StringStore.getInstance().add(file.getAbsolutePath());
        } catch (IOException e) {
            AppLogger.logError(e);
        }
    }

    /** Deletes the files of earlier shares. */
    public static void clearCache() {
        File[] files = folder().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
