/*
 * A list adapter that passes its context and items to BaseListAdapter through bindData and also
 * keeps its own references; getView hands back the convertView it is given without inflating or
 * binding anything.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranevik.hellomeow.adapter.base.BaseListAdapter;

import java.util.List;

public class PlaceholderAdapter extends BaseListAdapter {

    private Context context;
    private List<?> items;

    public PlaceholderAdapter(Context context, List<?> items) {
        this.bindData(context, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    private class PlaceholderViewHolder {
        TextView textView;
    }
}
