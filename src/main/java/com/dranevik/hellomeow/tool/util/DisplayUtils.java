package com.dranevik.hellomeow.tool.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.dranevik.hellomeow.MyApplication;

/**
 * The screen's size in pixels and dp to pixel conversion, from the app's display metrics.
 */
public class DisplayUtils {

    private static DisplayMetrics metrics() {
        return MyApplication.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int dpToPx(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    /**
     * The system's status_bar_height, 0 when it has none.
     */
    public static int getStatusBarHeight() {
        Resources resources = MyApplication.getContext().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
