/*
 * Builds a themed dialog whose body is an editable text field, with a title and up to three
 * buttons. The nested Builder's chained setters store texts and listeners, and create() reads them
 * once to inflate the layout, pick a button row and wire clicks. create() also keeps the dialog
 * and the text field, so the Builder's dismiss, cancel and getInput methods only work after
 * create(). The message is loaded into the field as editable starting text, and getInput reads
 * back what the user left there, trimmed.
 */
package com.dranevik.hellomeow.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dranevik.hellomeow.R;

/**
 * Adds only constructors; the Builder does the layout work and passes the custom theme through the
 * two-argument constructor.
 */
public class DialogInput extends Dialog {

    public DialogInput(Context context) {
        super(context);
    }

    public DialogInput(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setters only record values, and nothing reaches the views until create() runs; dialog and
     * editText stay null until then.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String title;
        private View contentView;
        private String positiveButtonText;
        private String negativeButtonText;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        private OnClickListener centerButtonClickListener;
        private String centerButtonText;
        private DialogInput dialog;
        private EditText editText;
        private String hint;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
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
         * The right button carries the positive text and listener; setLeftButton fills the
         * negative pair the same way.
         */
        public Builder setRightButton(int positiveButtonText,
                                      OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setRightButton(String positiveButtonText,
                                      OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setLeftButton(int negativeButtonText,
                                     OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * A non-null title here makes create() show the single-button row instead of the
         * two-button row.
         */
        public Builder setCenterButton(String btnTitle, OnClickListener listener) {
            this.centerButtonText = btnTitle;
            this.centerButtonClickListener = listener;
            return this;
        }

        public Builder setLeftButton(String negativeButtonText,
                                     OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public void dismiss() {
            dialog.dismiss();
        }

        /**
         * Acts on the built dialog, so call it after create(); create() itself forces false, so
         * this is the way to change it.
         */
        public void setCanceledOnTouchOutside(Boolean flag) {
            dialog.setCanceledOnTouchOutside(flag);
        }

        public void setCancelable(Boolean flag) {
            dialog.setCancelable(flag);
        }

        /**
         * Read only inside create(), so it must be set before create() to reach the field.
         */
        public void setInputHint(String hint) {
            this.hint = hint;
        }

        @SuppressLint("InflateParams")
        public DialogInput create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new DialogInput(context, R.style.MyDialog);
            // Inflated with a null parent because the window layout params are supplied when the
            // view is added to the dialog.
            View layout = inflater.inflate(R.layout.dialog_input, null);
            DisplayMetrics dm = new DisplayMetrics();
            dialog.addContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            if (!TextUtils.isEmpty(title)) {
                layout.findViewById(R.id.dialog_title).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.dialog_title))
                        .setText(title);
            }
            // Center text present: show rel_one and hide rel_two. Absent: hide the center button
            // and rel_one and show rel_two.
            if (centerButtonText != null) {
                // set the center button
                ((Button) layout.findViewById(R.id.dialog_center))
                        .setText(centerButtonText);
                // With text but no listener the button is shown, and no click handler is attached
                // to it here.
                if (centerButtonClickListener != null) {
                    layout.findViewById(R.id.dialog_center).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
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

            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.dialog_right))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.dialog_right).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_right).setVisibility(View.GONE);
            }
            // set the cancel button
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
            // Kept in a field so getInput() can read the user's text after the dialog is built.
            editText = ((EditText) layout.findViewById(R.id.dialog_msg));

            dialog.setContentView(layout);
            editText.setHint(hint);
            // The message becomes editable starting text rather than a fixed label, and the hint
            // shows only while the field is empty.
            editText.setText(message);
            // Outside taps do not close this dialog unless the caller later passes true to
            // setCanceledOnTouchOutside.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * Trims surrounding whitespace, so "  abc " gives "abc" and a field of only spaces gives
         * "". Needs create() first, because editText is assigned there.
         */
        public String getInput() {
            return editText.getText().toString().trim();
        }
    }
}
