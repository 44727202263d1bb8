/*
 * Builds a dialog that shows a picture made from a circle-cropped image, or the launcher icon,
 * combined with a QR string. The user can share that picture to WeChat chat, WeChat Moments or QQ,
 * or save it to the album. Callers set the image url, the QR text and the shop user id, then call
 * create() and show(). create() starts an asynchronous Glide load. When it finishes, the composed
 * bitmap is stored in shareBitmap and shown, and only then are the share and save buttons wired.
 * Each reported share success, and each save, is sent to the server through addShareCount with the
 * shop user id.
 */
package com.dranevik.hellomeow.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.tool.util.ImageUtil;
import com.dranevik.hellomeow.tool.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Calendar;
import java.util.TreeMap;

public class DialogShareQR extends Dialog {

    public DialogShareQR(Context context) {
        super(context);
    }

    public DialogShareQR(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Activity context;
        private DialogShareQR dialog;
        private String url;
        /**
         * Null until the image load completes. share() and the save button both read it, and they
         * only become clickable after it is set.
         */
        Bitmap shareBitmap;
        private String stringQr;
        private String shopUserId;

        public Builder(Activity context) {
            this.context = context;
        }

        public void dismiss() {
            dialog.dismiss();
        }

        public void setQr(String stringQr) {
            this.stringQr = stringQr;
        }

        public void setShopUserId(String id) {
            this.shopUserId = id;
        }

        /**
         * url is read when create() starts the image load, so it has to be set before create().
         */
        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns before the image is ready. Until onResourceReady runs, only the close button
         * responds.
         */
        public Builder create() {
            dialog = new DialogShareQR(context, R.style.ActionSheetDialogStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_share_qr, null);
            dialog.setContentView(layout, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView img_code = layout.findViewById(R.id.img_code);
            TextView tv_wx = layout.findViewById(R.id.tv_wx);
            TextView tv_pyq = layout.findViewById(R.id.tv_pyq);
            TextView tv_qq = layout.findViewById(R.id.tv_qq);
            TextView tv_save = layout.findViewById(R.id.tv_save);
            RelativeLayout rel_close = layout.findViewById(R.id.rel_close);

            rel_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


            // A null or empty url falls back to the launcher icon, and circleCrop rounds whichever
            // image loads.
            Glide.with(context)
                    .load(url == null || url.isEmpty() ? R.mipmap.ic_launcher : url)
                    .apply(new RequestOptions().circleCrop())
                    .into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            Bitmap bitmap  = ImageUtil.drawableToBitmap(drawable);
                            // stringQr is read only here, when the load completes, so it has to be
                            // set by then. ImageUtil combines it with the cropped bitmap.
                            shareBitmap = ImageUtil.addQrToBitmap(context, stringQr, bitmap);
                            img_code.setImageBitmap(shareBitmap);

                            tv_wx.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    share(SHARE_MEDIA.WEIXIN);
                                }
                            });
                            tv_pyq.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                                }
                            });
                            tv_qq.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    share(SHARE_MEDIA.QQ);
                                }
                            });
                            tv_save.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The current time in milliseconds gives each saved file a
                                    // time-based name. The save is counted as Down, which becomes
                                    // share type 5.
                                    ImageUtil.saveToAlbum(context, shareBitmap, Calendar.getInstance().getTimeInMillis() + "");
                                    addShareCount("Down");
                                    ToastUtils.show("保存至相册成功");
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
            return this;
        }

        /**
         * Any exception from showing the dialog is swallowed, so a failed show leaves no trace.
         */
        public void show() {
            try {
                dialog.show();
            } catch (Exception e) {

            }
        }


        /**
         * Shares the composed bitmap as a plain image with no link. The dialog closes right after
         * the hand-off, while the listener may still report back later.
         */
        private void share(SHARE_MEDIA platform){
            UMImage image = new UMImage(context,shareBitmap);
            //分享配置
            ShareAction shareAction = new ShareAction(context)
                    .setPlatform(platform) //传入平台
                    .withMedia(image);
            UMShareAPI.get(context).doShare(context, shareAction, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA media) {
                    Log.e("onStart 1111" , media.toString());
                }

                @Override
                public void onResult(SHARE_MEDIA media) {
                    Log.e("onResult 2222" ,    media.toString());
                    // Every reported success is counted, while error and cancel are only logged.
                    addShareCount(media.toString());
                }

                @Override
                public void onError(SHARE_MEDIA media, Throwable t) {
                    Log.e("share_erroe" ,    media.toString() + "---" + t.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA media) {
                    Log.e("onCancel 44444" ,    media.toString());
                }

            });
            dismiss();
        }

        /**
         * Uses the same mapping as link shares plus Down for album saves: WEIXIN to 3,
         * WEIXIN_CIRCLE to 4, QQ to 1 and Down to 5. Any other name sends an empty type.
         */
        private void addShareCount(String shareName) {
            String shareType = "";
            switch (shareName) {
                case "WEIXIN":
                    shareType = "3";
                    break;
                case "WEIXIN_CIRCLE":
                    shareType = "4";
                    break;
                case "QQ":
                    shareType = "1";
                    break;
                case "Down":
                    shareType = "5";
                    break;
            }
            // A TreeMap sorts the keys, so shareType comes before shopUserId in the params.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("shopUserId", shopUserId);
            map.put("shareType", shareType);
            // Both callbacks are empty, so the count is sent without waiting on or surfacing its
            // outcome.
            HttpRequests.postParams(context, ApiEndpoints.shopShareUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
                @Override
                public void onResponse(String tag, int code, String msg, String result) {

                }

                @Override
                public void onError(String tag, int code) {

                }
            });
        }
    }
}
