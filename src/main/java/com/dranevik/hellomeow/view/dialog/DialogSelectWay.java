/*
 * Shows a bottom-sheet dialog with two tappable choices and a close area. The Builder stores one
 * listener per choice and wires them in create(). A tap on a choice calls its listener with the
 * dialog and BUTTON_POSITIVE, then dismisses. show() must follow create() and pins the window
 * full-width along the bottom of the screen.
 */
package com.dranevik.hellomeow.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.tool.util.DisplayUtils;

public class DialogSelectWay extends Dialog {

    public DialogSelectWay(Context context) {
        super(context);
    }

    public DialogSelectWay(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Activity context;
        /**
         * Both listeners are called without a null check, so each must be set before its choice
         * can be tapped.
         */
        private DialogInterface.OnClickListener oneClickListener, twoClickListener;
        private DialogSelectWay dialog;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder setOneButton(DialogInterface.OnClickListener listener) {
            this.oneClickListener = listener;
            return this;
        }

        public Builder setTwoButton(DialogInterface.OnClickListener listener) {
            this.twoClickListener = listener;
            return this;
        }

        /**
         * Requires create(), since dialog is assigned there.
         */
        public void dismiss() {
            dialog.dismiss();
        }

        @SuppressLint("InflateParams")
        public Builder create() {
            // instantiate the dialog with the custom Theme
            dialog = new DialogSelectWay(context, R.style.ActionSheetDialogStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_select_way, null);
            dialog.setContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
            LinearLayout lin_tw = (LinearLayout) layout.findViewById(R.id.lin_tw);
            LinearLayout lin_sp = (LinearLayout) layout.findViewById(R.id.lin_sp);
            RelativeLayout rel_close = (RelativeLayout) layout.findViewById(R.id.rel_close);
            // The close area dismisses without calling either listener.
            rel_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            lin_tw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it still sees the dialog open and
                    // receives it as the first argument.
                    oneClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    dialog.dismiss();
                }
            });
            lin_sp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second choice goes to twoClickListener, and it passes BUTTON_POSITIVE as
                    // well, so the listener object, not the code, tells the two choices apart.
                    twoClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    dialog.dismiss();
                }
            });
            return this;
        }

        /**
         * A y equal to the screen height, full width and wrapped height put the window on the
         * bottom edge; outside taps cancel it.
         */
        public void show() {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = DisplayUtils.getScreenHeight();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.onWindowAttributesChanged(params);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }
}
