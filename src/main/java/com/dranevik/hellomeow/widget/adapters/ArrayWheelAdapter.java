package com.dranevik.hellomeow.widget.adapters;

import android.content.Context;

/**
 * The items of a WheelView, from an array; each shows as its text.
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItemText(int index) {
        return String.valueOf(items[index]);
    }
}
