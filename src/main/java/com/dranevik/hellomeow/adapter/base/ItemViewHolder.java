/*
 * Plain RecyclerView holder that keeps only the row view; binders find child views themselves.
 */
package com.dranevik.hellomeow.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
