/*
 * Stand-in for Android-PickerView's OptionsPickerBuilder (not served): builds the options picker
 * with its title; a() makes it. The look the callers give (c: title; a(float): line spacing;
 * a, b, e, j, k, l: colours; g, h, i: text sizes) is taken, but the picker here is a plain list
 * dialog in the platform's look.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder c(String title) {
        this.title = title;
        return this;
    }

    public OptionsPickerBuilder a(float lineSpacing) {
        return this;
    }

    public OptionsPickerBuilder a(int color) {
        return this;
    }

    public OptionsPickerBuilder b(int color) {
        return this;
    }

    public OptionsPickerBuilder e(int color) {
        return this;
    }

    public OptionsPickerBuilder j(int color) {
        return this;
    }

    public OptionsPickerBuilder k(int color) {
        return this;
    }

    public OptionsPickerBuilder l(int color) {
        return this;
    }

    public OptionsPickerBuilder g(int textSize) {
        return this;
    }

    public OptionsPickerBuilder h(int textSize) {
        return this;
    }

    public OptionsPickerBuilder i(int textSize) {
        return this;
    }

    public OptionsPickerView a() {
        return new OptionsPickerView(context, title, listener);
    }
}
