/*
 * Stand-in for UMeng share (not served; a share service, not rebuilt): no platform app can be
 * reached here, so every share is reported to its listener as not done.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Tells the listener at once that the share failed: no app of the action's platform is
     * installed here.
     */
    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        listener.onError(action.platform,
                new Throwable("No " + action.platform + " app is installed to share with"));
    }

    /**
     * No platform app is ever started, so no result comes back to finish a share.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
