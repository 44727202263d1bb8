/*
 * Shows income records using a time-list row layout, hiding its header block and name and showing
 * only the record block with a date, a brokerage amount and a training fee. Rows reuse a view
 * holder, and every visibility and text is set on each bind.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.base.BaseListAdapter;
import com.dranevik.hellomeow.entity.IncomeRecordsEntity;

import java.util.List;

/**
 * @Description 收益记录
 */
public class IncomeRecordsAdapter extends BaseListAdapter {

    private List<IncomeRecordsEntity.DataBean.RecordsBean> records;
    private Context context;

    public IncomeRecordsAdapter(Context context, List<IncomeRecordsEntity.DataBean.RecordsBean> records) {
        super.bindData(context, records);
        this.context = context;
        this.records = records;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final IncomeViewHolder holder;
        View view;
        // A null convertView means a new row: inflate it, cache its views in a holder and store
        // the holder as the view tag.
        if (convertView == null) {
            holder = new IncomeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_time_list, null);
            holder.homeTimeLayout = (LinearLayout) convertView.findViewById(R.id.ll_homeTime);
            holder.recordLayout = (LinearLayout) convertView.findViewById(R.id.ll_record);

            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.createTime = (TextView) convertView.findViewById(R.id.tv_createTime);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.withdrawState = (TextView) convertView.findViewById(R.id.tv_withdrawState);

            view = convertView;
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (IncomeViewHolder) view.getTag();
        }

        // Visibilities are set on every bind so a recycled row always ends up with the header and
        // name hidden and the record block shown.
        holder.homeTimeLayout.setVisibility(View.GONE);
        holder.name.setVisibility(View.GONE);
        holder.recordLayout.setVisibility(View.VISIBLE);
        // Keeps the first ten characters of the income time; the string must be non-null and at
        // least ten characters long, or substring throws.
        holder.createTime.setText(records.get(position).getIncomeTime().substring(0, 10));
        // Numbers are turned into text by string concatenation, so they use Java's default
        // formatting.
        holder.amount.setText(records.get(position).getBrokerage() + "");
        // The withdrawState view receives the training fee, and its colour is forced to black on
        // every bind.
        holder.withdrawState.setText(records.get(position).getTrainingFee() + "");
        holder.withdrawState.setTextColor(Color.parseColor("#000000"));


        return view;
    }

    private class IncomeViewHolder {

        LinearLayout homeTimeLayout;
        LinearLayout recordLayout;

        /* 内容布局 */
        TextView name;
        TextView createTime;
        TextView amount;
        TextView withdrawState;

    }
}
