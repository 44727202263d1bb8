package com.dranevik.hellomeow.view.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dranevik.hellomeow.R;

/**
 * Popup for entering the six-digit trade password (R.id.pwd). The watcher sees every change of
 * the entry; the first listener is the confirm button, the second the close button.
 */
public class InputPwdPopView extends PopupWindow {

    public InputPwdPopView(Context context, View.OnClickListener confirmListener,
                           View.OnClickListener closeListener, TextWatcher watcher) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_input_pwd, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        ((EditText) view.findViewById(R.id.pwd)).addTextChangedListener(watcher);
        view.findViewById(R.id.tv_confirm).setOnClickListener(confirmListener);
        view.findViewById(R.id.tv_close).setOnClickListener(closeListener);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }
}
