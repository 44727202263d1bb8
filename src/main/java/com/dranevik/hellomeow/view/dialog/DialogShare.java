/*
 * Builds and shows a share sheet that sends a web link card to WeChat chat, WeChat Moments or QQ.
 * The card's title, description, thumbnail and link come from a ShareInfoEntity result. A caller
 * makes a Builder, sets the share info and optionally an id, then calls create() to inflate the
 * layout and wire the buttons, and then show(). Tapping a platform runs share(), which hands the
 * card to the social-share API and closes the sheet. A reported success is posted to the server by
 * addShareCount only when setIsAdd gave a position other than -2, and that may also post a refresh
 * event on EventBus.
 */
package com.dranevik.hellomeow.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.entity.ShareInfoEntity;
import com.dranevik.hellomeow.tool.util.DisplayUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class DialogShare extends Dialog {

    public DialogShare(Context context) {
        super(context);
    }

    public DialogShare(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Activity context;
        /**
         * Null until create() runs, so dismiss() and show() both need create() to have been called
         * first.
         */
        public DialogShare dialog;
        private boolean isFriend = false;
        private boolean isPPG = false;
        private boolean isH5 = false;
        /**
         * -2 means setIsAdd was never called, and share results are not counted. -1 means the
         * share is counted but no refresh event is posted. Any other value is counted and also
         * placed in the refresh event.
         */
        private int position = -2;
        /**
         * setIsFriend, setIsPPG and setIsAdd all write this field, so whichever of them is called
         * last decides the id sent as discoverId.
         */
        private String id;
        private ShareInfoEntity entity;

        public Builder(Activity context) {
            this.context = context;
        }

        public void dismiss() {
            dialog.dismiss();
        }

        public void setIsFriend(boolean isFriend, String id) {
            this.isFriend = isFriend;
            this.id = id;
        }
        public void setIsPPG(boolean isPPG, String id) {
            this.isPPG = isPPG;
            this.id = id;
        }
        public void setIsH5(boolean isH5) {
            this.isH5 = isH5;

        }

        public void setIsAdd(int position, String id) {
            this.position = position;
            this.id = id;
        }

        public void setShareInfo(ShareInfoEntity entity) {
            this.entity = entity;
        }

        /**
         * The listeners only call back into this builder, so entity and position are read at tap
         * time and may still be set after create() but before a tap.
         */
        public Builder create() {
            dialog = new DialogShare(context, R.style.ActionSheetDialogStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
            dialog.setContentView(layout, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            LinearLayout lin_wx = layout.findViewById(R.id.lin_wx);
            LinearLayout lin_pyq = layout.findViewById(R.id.lin_pyq);
            LinearLayout lin_qq = layout.findViewById(R.id.lin_qq);
            RelativeLayout rel_close = layout.findViewById(R.id.rel_close);

            rel_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            lin_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share(SHARE_MEDIA.WEIXIN);
                }
            });
            lin_pyq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            });
            lin_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share(SHARE_MEDIA.QQ);
                }
            });
            return this;
        }

        /**
         * Expects setShareInfo to have run. It returns without sharing when the entity has no
         * result.
         */
        private void share(SHARE_MEDIA share) {
            if (entity.getResult() == null) {
                return;
            }
            try {
                // The launcher icon is the fallback thumbnail, and a non-empty image URL in the
                // result replaces it.
                UMImage image = new UMImage(context, R.mipmap.ic_launcher);
                if (!TextUtils.isEmpty(entity.getResult().getImg())) {
                    image = new UMImage(context, entity.getResult().getImg());
                }

                UMWeb web = new UMWeb(entity.getResult().getQr_url());
                web.setTitle(entity.getResult().getTitle());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(entity.getResult().getContent());//描述

                ShareAction shareAction = new ShareAction(context).setPlatform(share)//传入平台
                        .withMedia(web);

                // Success, error and cancel are only logged, except that a success may also be
                // counted on the server.
                UMShareAPI.get(context).doShare(context, shareAction, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.e("onStart 1111", share_media.toString());
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Log.e("onResult 2222", share_media.toString());

                        // With the default position of -2 nothing is counted. For example, after
                        // setIsAdd(3, id), a WEIXIN success sends shareType 3 and then posts a
                        // refresh for position 3.
                        if (position != -2) {
                            addShareCount(share_media.toString());
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Log.e("onError 3333", share_media.toString() + "---" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Log.e("onCancel 44444", share_media.toString());
                    }
                });
            } catch (Exception e) {
                dismiss();
            }
            // The sheet closes right after the share is handed off, without waiting for the
            // listener to report a result.
            dismiss();
        }

        /**
         * Closes instead of showing unless the entity, its result and the result's title are all
         * non-null, so the sheet never opens without something to share.
         */
        public void show() {
            if (entity == null) {
                dismiss();
                return;
            }
            if (entity.getResult() == null) {
                dismiss();
                return;
            }
            if (entity.getResult().getTitle() == null) {
                dismiss();
                return;
            }
            Window win = dialog.getWindow();
            win.setWindowAnimations(R.style.Dialog_animstyle);
            WindowManager.LayoutParams params = win.getAttributes();
            // Full width, content height and a y offset equal to the screen height are applied to
            // the window, together with the animation style set above.
            params.x = 0;
            params.y = DisplayUtils.getScreenHeight();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.onWindowAttributesChanged(params);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

        /**
         * Maps the platform name from the share callback to the server's share type: WEIXIN to 3,
         * WEIXIN_CIRCLE to 4 and QQ to 1. Any other name leaves the type empty.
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
            }
            // A TreeMap keeps the params sorted by key, so discoverId always comes before
            // shareType.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("discoverId", id);
            map.put("shareType", shareType);
            HttpRequests.postParams(context, ApiEndpoints.addShareCountUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
                @Override
                public void onResponse(String tag, int code, String msg, String result) {
                    // The reply content is ignored, and a completed request is enough to post the
                    // event. For example, position 5 posts refreshDiscoverShare#5. Errors are
                    // dropped silently.
                    if (position != -1) {
                        EventBus.getDefault().post("refreshDiscoverShare#" + position);
                    }
                }

                @Override
                public void onError(String tag, int code) {
                }
            });
        }
    }

}
