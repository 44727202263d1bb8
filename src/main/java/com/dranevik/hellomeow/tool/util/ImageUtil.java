/*
 * Static picture helpers built on Android's Bitmap, Canvas, MediaStore and media retriever and on
 * ZXing's QR writer. Upload files come from saveBitmap(bitmap, maxSize), which scales a bitmap
 * down and writes a JPEG to the cache folder. Album saving goes through saveBitmap(context,
 * bitmap, name) or, for files already on disk, through a media scan. createQrCode draws a
 * 600-pixel code with an optional centred logo. Several public names only forward to one of these
 * methods.
 */
package com.dranevik.hellomeow.tool.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import com.dranevik.hellomeow.MyApplication;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Pictures: drawables to bitmaps, bitmaps to upload files, saving to the device's album, QR codes
 * with a logo in the middle, and a video's length and first frame.
 */
public class ImageUtil {

    /**
     * Width and height in pixels of every QR bitmap; the logo square and its centring are derived
     * from it.
     */
    private static final int QR_SIZE = 600;

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as it is, not copied, so the caller shares it
        // with the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as colours, which report -1, get at least 1 by 1
        // pixels, because createBitmap rejects a zero or negative side.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds fixes the area that draw fills; without it the drawable would draw into
        // whatever bounds it had before.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The bitmap scaled down to at most maxSize pixels on its longer side, as a JPEG file in the
     * app's cache folder; null when it can't be written.
     */
    public static File saveBitmap(Bitmap bitmap, int maxSize) {
        // Capped at 1, so small images are never enlarged. For example, 4000x3000 with maxSize
        // 1000 gives 1000/4000 = 0.25 and a 1000x750 copy; 800x600 gives min(1, 1.25) = 1 and is
        // kept unchanged.
        float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Each side is rounded and kept at least 1 pixel, so a 5000x2 strip at scale 0.2 becomes
        // 1000x1 rather than 1000x0.
        Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true) : bitmap;
        // nanoTime gives each call its own name; nothing here deletes these files, so they stay
        // until the cache folder is cleared.
        File file = new File(MyApplication.getContext().getCacheDir(), "img_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            // A failed write returns null, so callers must check the result before using the file.
            AppLogger.logError(e.getMessage());
            return null;
        }
    }

    /**
     * Only forwards to saveBitmap; there is no compression beyond the scaling and the JPEG quality
     * of 90 there.
     */
    public static File compressBitmap(Bitmap bitmap, int maxSize) {
        return saveBitmap(bitmap, maxSize);
    }

    /**
     * Puts the bitmap into the device's album (the media store) under the name given.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String name) {
        // insertImage stores the image and returns its URI, or null on failure; that result is not
        // passed back to the caller. The name is used as both title and description.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, name);
    }

    /**
     * saveToAlbum, saveToGallery, saveBitmapToGallery and saveImageToGallery each only forward to
     * saveBitmap(context, bitmap, name).
     */
    public static void saveToAlbum(Context context, Bitmap bitmap, String name) {
        saveBitmap(context, bitmap, name);
    }

    public static void saveToGallery(Context context, Bitmap bitmap, String name) {
        saveBitmap(context, bitmap, name);
    }

    public static void saveBitmapToGallery(Context context, Bitmap bitmap, String name) {
        saveBitmap(context, bitmap, name);
    }

    public static void saveImageToGallery(Context context, Bitmap bitmap, String name) {
        saveBitmap(context, bitmap, name);
    }

    /**
     * Tells the media store about a file saved on the device, so the album shows it.
     */
    public static void saveFileToAlbum(Context context, File file) {
        // The scan runs in the background. The null MIME types let the scanner judge the type from
        // the file, and the null callback means no result is reported.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Only forwards to saveFileToAlbum.
     */
    public static void refreshGallery(Context context, File file) {
        saveFileToAlbum(context, file);
    }

    /**
     * A QR code of text with the logo drawn in its middle (a fifth of its width).
     */
    public static Bitmap createQrCode(Context context, String text, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text be encoded. Level H still reads with about 30% of the code
        // damaged, which covers the logo's 120x120 square, 4% of the area. Margin 1 keeps a
        // one-module quiet zone.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // Empty text already fails inside encode with IllegalArgumentException, and a
            // WriterException, such as for text too long to fit, is rethrown as one too.
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        // Pixels are row-major, so (x, y) sits at y * 600 + x; for example, (5, 2) is at index
        // 1205.
        int[] pixels = new int[QR_SIZE * QR_SIZE];
        for (int y = 0; y < QR_SIZE; y++) {
            for (int x = 0; x < QR_SIZE; x++) {
                pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // A bitmap made from an int array is immutable, and a Canvas needs a mutable one, so the
        // logo is drawn on the mutable copy.
        Bitmap qr = Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        if (logo != null) {
            // side = 600 / 5 = 120 and left = (600 - 120) / 2 = 240, so the logo fills 240 to 360
            // on both axes and is stretched to that square whatever its own shape.
            int side = QR_SIZE / 5;
            int left = (QR_SIZE - side) / 2;
            new Canvas(qr).drawBitmap(logo, null, new Rect(left, left, left + side, left + side), null);
        }
        return qr;
    }

    /**
     * addQrToBitmap, addShareUrl, composeShareImage and addWatermark each only forward to
     * createQrCode; none of them draws onto an existing picture.
     */
    public static Bitmap addQrToBitmap(Context context, String text, Bitmap logo) {
        return createQrCode(context, text, logo);
    }

    public static Bitmap addShareUrl(Context context, String url, Bitmap logo) {
        return createQrCode(context, url, logo);
    }

    public static Bitmap composeShareImage(Context context, String url, Bitmap logo) {
        return createQrCode(context, url, logo);
    }

    public static Bitmap addWatermark(Context context, String text, Bitmap logo) {
        return createQrCode(context, text, logo);
    }

    /**
     * The video's length in milliseconds, as the media retriever gives it.
     */
    public static String getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws IllegalArgumentException for a path it cannot open; the finally
            // block still releases the retriever.
            retriever.setDataSource(path);
            // The duration comes back as text, or null when the file has no such metadata.
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            release(retriever);
        }
    }

    public static Bitmap getVideoFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // May return null when no frame can be decoded.
            return retriever.getFrameAtTime();
        } finally {
            release(retriever);
        }
    }

    /**
     * An exception from release is logged, not thrown, so it cannot replace the result or the
     * exception of the try block that calls it.
     */
    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
        }
    }
}
