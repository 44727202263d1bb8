/*
 * Builds a centred alert-style dialog with an optional title, a message or a custom content view,
 * and up to three buttons. Builder setters only record values; create() inflates dialog_default,
 * applies those values once and returns the dialog. Setter calls made after create() therefore do
 * not change it, except the Builder methods that act on the built dialog directly. The layout
 * switches between a single centre-button row and a left/right button row depending on whether
 * centre text was set. Button clicks only forward to their DialogInterface listeners; none of the
 * handlers here closes the dialog.
 */
package com.dranevik.hellomeow.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;

/**
 * 自定义样式dialog对象
 *
 */

public class DialogDefault extends Dialog {

    public DialogDefault(Context context) {
        super(context);
    }

    public DialogDefault(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        private String title;
        private String centerButtonText;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        /**
         * Assigned by create(); getSureView reads from it, so it is null until then.
         */
        private View layout;
        /**
         * create() applies this one flag to both outside-touch cancel and back-key cancel. It is
         * true by default.
         */
        private boolean isCancel = true;

        /**
         * Keeps the last dialog create() returned, so dismiss, show and the two cancel setters can
         * act on it.
         */
        private DialogDefault dialog;


        private DialogInterface.OnClickListener centerButtonClickListener,
                positiveButtonClickListener,
                negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;

        }


        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // Resolves the string resource through context.getText and stores the result as the
            // message.
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * 点击外部是否关闭弹窗
         */
        public Builder setOnTouch(boolean isCancel) {
            // Has the same effect as setIsCancel; create() also uses the value for back-key
            // cancelling.
            this.isCancel = isCancel;
            return this;
        }

        /**
         * 点击外部是否关闭弹窗
         */
        public Builder setIsCancel(boolean isCancel) {
            this.isCancel = isCancel;
            return this;
        }


        /**
         * 正确按钮
         */
        public Builder setRightButton(int positiveButtonText,
                                      DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 正确按钮
         */
        public Builder setRightButton(String positiveButtonText,
                                      DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setLeftButton(int negativeButtonText,
                                      DialogInterface.OnClickListener listener) {
            // Left button text from a string resource. Its listener receives BUTTON_NEGATIVE.
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 中间按钮
         */
        public Builder setCenterButton(String negativeButtonText,
                                      DialogInterface.OnClickListener listener) {
            // Any non-null text, even an empty string, makes create() use the single-button row.
            this.centerButtonText = negativeButtonText;
            this.centerButtonClickListener = listener;
            return this;
        }


        /**
         * 错误按钮
         */
        public Builder setLeftButton(String negativeButtonText,
                                      DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public void dismiss() {
            // Any exception here is swallowed, including the one from a dialog that create() has
            // not built yet.
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }

        }

        public void show() {
            try {
                // As with dismiss, any failure while showing is ignored.
                dialog.show();
            } catch (Exception e) {
            }
        }

        /**
         * 获取确认按钮
         */
        public View getSureView() {
            // Returns the right button, which is only available after create() has set layout.
            return layout.findViewById(R.id.dialog_right);
        }


        /**
         * Acts on the built dialog, so it must follow create(). It overrides the value create()
         * took from isCancel.
         */
        public void setCanceledOnTouchOutside(Boolean canceledOnTouchOutside) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }

        public void setCancelable(Boolean cancelable) {
            dialog.setCancelable(cancelable);
        }

        /**
         * Applies every recorded value to a freshly inflated layout. The title row is shown only
         * for non-empty text. Each button row is hidden when its text is null. message takes
         * precedence over contentView, and contentView replaces whatever dialog_content held.
         * Finally both cancel settings come from isCancel.
         */
        public DialogDefault create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            dialog = new DialogDefault(context, R.style.MyDialog);
            // 自定义Dialog界面布局
            layout = inflater.inflate(R.layout.dialog_default, null);

            DisplayMetrics dm = new DisplayMetrics();
            dialog.addContentView(layout, new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT));
            // 设置标题，内容等等
            if (!TextUtils.isEmpty(title)) {
                // When the title is empty the title view is left at the layout's own visibility.
                layout.findViewById(R.id.dialog_title).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
            }

            // Non-null centre text shows rel_one and hides rel_two. Null centre text hides the
            // centre button and rel_one and shows rel_two instead.
            if (centerButtonText != null) {
                ((Button) layout.findViewById(R.id.dialog_center))
                        .setText(centerButtonText);
                if (centerButtonClickListener != null) {
                    layout.findViewById(R.id.dialog_center)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The centre button reports BUTTON_POSITIVE, the same which
                                    // value the right button reports.
                                    centerButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }

                layout.findViewById(R.id.rel_one).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.rel_two).setVisibility(View.GONE);
            } else {
                layout.findViewById(R.id.dialog_center).setVisibility(View.GONE);
                layout.findViewById(R.id.rel_one).setVisibility(View.GONE);
                layout.findViewById(R.id.rel_two).setVisibility(View.VISIBLE);
            }

            // Null text hides the right button. Text without a listener leaves the button visible,
            // with no click handler set here.
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.dialog_right))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.dialog_right)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_right).setVisibility(View.GONE);
            }

            // The left button follows the same rules as the right one but reports BUTTON_NEGATIVE.
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.dialog_left))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.dialog_left).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_left).setVisibility(View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.dialog_msg)).setText(message);
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.dialog_content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.dialog_content)).addView(
                        contentView, new WindowManager.LayoutParams(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.MATCH_PARENT));
            }
            // Runs after addContentView above and makes layout the dialog's content once all its
            // views are configured.
            dialog.setContentView(layout);



            // With isCancel false, neither an outside touch nor the back key closes the dialog.
            dialog.setCanceledOnTouchOutside(this.isCancel);
            dialog.setCancelable(this.isCancel);

            // Returns the dialog rather than the Builder; the Builder keeps its own reference for
            // the later calls.
            return dialog;
        }

    }

}
