package com.dranevik.hellomeow.tool.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.githang.statusbar.StatusBarCompat;

/**
 * Status bar styles of the home tabs. A tab that keeps a view of the status bar's height at its
 * top (view_top) draws under a see-through status bar, with dark icons, or with white ones over a
 * dark header.
 */
public class StatusBarStyleUtil {

    public static void applyStatusBarStyle(Activity activity) {
        apply(activity, true);
    }

    public static void applyWhiteStyle(Activity activity) {
        apply(activity, false);
    }

    private static void apply(Activity activity, boolean darkIcons) {
        StatusBarCompat.setStatusBarColor(activity, Color.TRANSPARENT, darkIcons);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
