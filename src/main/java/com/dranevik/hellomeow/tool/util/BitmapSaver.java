package com.dranevik.hellomeow.tool.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.dranevik.hellomeow.MyApplication;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps pictures that are about to be shared in the device's picture store, where other apps can
 * read them, and puts each one's file path into StringStore, where the share reads them back.
 */
public class BitmapSaver {

    private static final List<Uri> saved = new ArrayList<>();

    /** Saves the bitmap as the JPEG name.jpg and adds its file path to StringStore. */
    public static void save(Activity activity, Bitmap bitmap, String name) {
        ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri);
             Cursor row = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            row.moveToFirst();
            StringStore.getInstance().add(row.getString(0));
            saved.add(uri);
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    /** Deletes the pictures of earlier shares. */
    public static void clearCache() {
        for (Uri uri : saved) {
            MyApplication.getContext().getContentResolver().delete(uri, null, null);
        }
        saved.clear();
    }
}
