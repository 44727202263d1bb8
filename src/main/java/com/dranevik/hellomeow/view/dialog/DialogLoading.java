/*
 * Shows a loading dialog with an optional message line, and it can dismiss itself after a delay.
 * The Builder builds the dialog in create() and then controls it through show, dismiss and cancel
 * methods. show(true) starts a Timer whose background task posts message 1 to a Handler, and that
 * Handler then dismisses the dialog.
 */
package com.dranevik.hellomeow.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dranevik.hellomeow.R;

import java.util.Timer;
import java.util.TimerTask;

public class DialogLoading extends Dialog {

    public DialogLoading(Context context) {
        super(context);
    }

    public DialogLoading(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private DialogLoading dialog;
        private String msg;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The null check allows calls before create() or repeated calls, and any exception from
         * dismissing is caught and dropped.
         */
        public void dismiss() {
            try {
                if (dialog != null)
                    dialog.dismiss();
            } catch (Exception E) {

            }
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        @SuppressLint("InflateParams")
        public Builder create() {
            // instantiate the dialog with the custom Theme
            dialog = new DialogLoading(context, R.style.MyDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            dialog.setContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
            TextView textView = (TextView) layout.findViewById(R.id.msg);
            // A null message hides the text view, leaving only the loading content of the layout.
            if (msg != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(msg);
            } else {
                textView.setVisibility(View.GONE);
            }
            dialog.setCanceledOnTouchOutside(false);
            return this;
        }

        public void setCanCancel(boolean cancel) {
            dialog.setCancelable(cancel);
        }

        public boolean isShow() {
            return dialog.isShowing();
        }

        public void show() {
            // The context is cast to Activity, so the Builder must be given an Activity; no window
            // is shown while it is finishing.
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }

        /**
         * Built without a Looper argument, this Handler is bound to the thread that creates the
         * Builder, so the timed dismiss runs on that thread and not on the Timer thread.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    dismiss();//延时10秒后取消加载
                }
                super.handleMessage(msg);
            }
        };

        /**
         * Holds the most recent Timer so a later show(true) can cancel it.
         */
        private Timer timer;

        /**
         * With false the dialog is only shown, and any earlier timed dismiss is left as it is.
         */
        public void show(boolean time) {
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
            if (time) {
                // Each call cancels the previous Timer and any pending dismiss, then starts a new
                // Timer that cancels itself once it fires. After 10000 ms it dismisses the dialog.
                if (timer != null) {
                    timer.cancel();
                }
                handler.removeMessages(1);
                final Timer current = new Timer();
                timer = current;
                current.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                        current.cancel();
                    }
                }, 10000); // 延时10秒
            }
        }
    }
}
