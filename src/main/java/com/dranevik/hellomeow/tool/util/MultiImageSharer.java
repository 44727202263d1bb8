package com.dranevik.hellomeow.tool.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Hands several pictures at once to WeChat: type 1 to a chat, type 2 to Moments. Without WeChat
 * on the device nothing is sent and the user is told.
 */
public class MultiImageSharer {

    private static final String WECHAT = "com.tencent.mm";

    public MultiImageSharer(ArrayList<Uri> uris, Activity activity, int type) {
        try {
            activity.getPackageManager().getPackageInfo(WECHAT, 0);
        } catch (PackageManager.NameNotFoundException e) {
            ToastUtils.show("请先安装微信");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setComponent(new ComponentName(WECHAT, type == 2
                ? "com.tencent.mm.ui.tools.ShareToTimeLineUI" : "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        activity.startActivity(intent);
    }
}
