package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for UMeng analytics (an analytics service, not served): records nothing.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onProfileSignIn(String id) {
    }

    public static void onProfileSignOff() {
    }
}
