/*
 * Stand-in for Android-PickerView's OptionsPickerView (not served): a(list) gives the options,
 * d() shows them in a list dialog; the option tapped is reported to the listener and the dialog
 * closes.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {

    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private CharSequence[] options = new CharSequence[0];

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public void a(List<?> options) {
        this.options = new CharSequence[options.size()];
        for (int i = 0; i < options.size(); i++) {
            this.options[i] = String.valueOf(options.get(i));
        }
    }

    public void d() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionsSelect(which, 0, 0, null);
                    }
                })
                .show();
    }
}
