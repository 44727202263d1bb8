/*
 * Builds one of four info dialogs, chosen by the type string. "vip" shows user level definitions.
 * "myCall" and "call" show contact details and differ only in title. "pro" shows a publish
 * agreement with a checkbox and a confirm button. The caller constructs the Builder with the type,
 * sets the confirm listener and the WeChat id and phone, calls create() to inflate the layout,
 * pick the panel and wire every button, and then calls show(). Copy puts the WeChat id on the
 * clipboard, the call row opens a confirmation that leads to the dialer, and confirm runs the
 * bottom listener.
 */
package com.dranevik.hellomeow.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.tool.util.PrefsManager;
import com.dranevik.hellomeow.tool.util.ToastUtils;
import com.dranevik.hellomeow.view.activity.WebViewActivity;

public class DialogVip extends Dialog {

    public DialogVip(Context context) {
        super(context);
    }

    public DialogVip(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Activity context;
        private String type;
        private String weChat;
        private String tel;
        private View layout;
        /**
         * 1 means the agreement box is ticked and 0 means unticked. It starts ticked and only
         * matters for the "pro" type when confirm is tapped.
         */
        private int isCheck = 1;
        private OnClickListener topClickListener;
        private OnClickListener bomClickListener;
        /**
         * Set by create(). The builder's show() and dismiss() act on it and swallow any exception,
         * including the one raised when create() has not run.
         */
        private DialogVip dialog;

        public Builder(Activity context, String type) {
            this.context = context;
            this.type = type;
        }

        public Builder setTopButton(OnClickListener topClickListener) {
            this.topClickListener = topClickListener;
            return this;
        }

        public Builder setBomButton(OnClickListener bomClickListener) {
            this.bomClickListener = bomClickListener;
            return this;
        }

        /**
         * Must be called before create() for the texts to appear, since create() copies them into
         * the views. The copy and call actions read the fields again at tap time.
         */
        public void setInfo(String wx, String phone) {
            this.weChat = wx;
            this.tel = phone;
        }

        public void dismiss() {
            try {
                dialog.dismiss();
            } catch (Exception e) {

            }
        }
        public void show() {
            try {
                dialog.show();
            } catch (Exception e) {

            }
        }

        /**
         * Returns the dialog itself rather than the builder. The builder's show() still works
         * afterwards because it keeps the same instance.
         */
        public DialogVip create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new DialogVip(context, R.style.MyDialog);
            layout = inflater.inflate(R.layout.dialog_vip, null);
            dialog.setContentView(layout, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout ll_vip = layout.findViewById(R.id.ll_vip);
            LinearLayout ll_call = layout.findViewById(R.id.ll_call);
            LinearLayout ll_pro = layout.findViewById(R.id.ll_pro);
            RelativeLayout rel_close = layout.findViewById(R.id.rel_close);
            TextView tv_title = layout.findViewById(R.id.tv_title);
            TextView tv_copy = layout.findViewById(R.id.tv_copy);

            RelativeLayout rl_call = layout.findViewById(R.id.rl_call);
            TextView tv_wx = layout.findViewById(R.id.tv_wx);
            TextView tv_tel = layout.findViewById(R.id.tv_tel);
            TextView tv_confirm = layout.findViewById(R.id.tv_confirm);

            ImageView img_chcek = layout.findViewById(R.id.img_chcek);
            TextView tv_pro = layout.findViewById(R.id.tv_pro);


            // Any other type leaves the panels and the title as inflated.
            if (type.equals("vip")) {
                ll_vip.setVisibility(View.VISIBLE);
                ll_call.setVisibility(View.GONE);
                ll_pro.setVisibility(View.GONE);
                tv_title.setText("用户等级定义");
            } else if (type.equals("myCall")) {
                ll_vip.setVisibility(View.GONE);
                ll_call.setVisibility(View.VISIBLE);
                ll_pro.setVisibility(View.GONE);
                tv_title.setText("联系我们");
                tv_wx.setText(weChat);
                tv_tel.setText(tel);
            } else if (type.equals("call")) {
                ll_vip.setVisibility(View.GONE);
                ll_call.setVisibility(View.VISIBLE);
                ll_pro.setVisibility(View.GONE);
                tv_title.setText("联系售后");
                tv_wx.setText(weChat);
                tv_tel.setText(tel);
            } else if (type.equals("pro")) {
                ll_vip.setVisibility(View.GONE);
                ll_call.setVisibility(View.GONE);
                ll_pro.setVisibility(View.VISIBLE);
                tv_title.setText("发布协议");
            }
            // Toggles between 1 and 0 and swaps the icon to match. For example, one tap from the
            // start sets 0 and shows the unticked icon.
            img_chcek.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCheck == 1) {
                        isCheck = 0;
                        img_chcek.setImageResource(R.mipmap.ic_address_undefault);
                    } else {
                        isCheck = 1;
                        img_chcek.setImageResource(R.mipmap.ic_address_default);
                    }
                }
            });
            tv_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The agreement address comes from the stored preference publishProtocalUrl
                    // and is passed to the web view as the url extra.
                    intent.putExtra("url", PrefsManager.getInstance().getString("publishProtocalUrl"));
                    context.startActivity(intent);
                }
            });
            rel_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            tv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cmb.setText(weChat);
                    ToastUtils.show("复制成功");
                    dialog.dismiss();
                }
            });

            // This dialog closes first, and a null or empty tel stops there. Otherwise a second
            // dialog titled with the number asks for confirmation before the dialer opens.
            rl_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (!TextUtils.isEmpty(tel)) {
                        DialogDefault.Builder dialog = new DialogDefault.Builder(context);
                        dialog.setTitle(tel);
                        dialog.setLeftButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setRightButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // ACTION_DIAL opens the dialer with the number filled in rather
                                // than placing the call itself.
                                Intent intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + tel));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }).create().show();
                    }
                }
            });

            // set the confirm button
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the "pro" type with the box unticked is blocked, and every other type
                    // confirms directly.
                    if (type.equals("pro") && isCheck == 0) {
                        ToastUtils.show("请先阅读发布协议");
                        return;
                    }
                    // -1 is DialogInterface.BUTTON_POSITIVE, so the listener sees a positive
                    // button press. The dialog closes after the listener returns.
                    bomClickListener.onClick(dialog, -1);
                    dialog.dismiss();
                }
            });

            // Touching outside also closes the dialog, in addition to the close button.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }

}
