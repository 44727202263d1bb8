/*
 * Binds team member records to rows with a circular avatar, login name, grade label, brokerage,
 * training fee and WeChat id. Only members with fansType 1 and a non-empty WeChat id get a copy
 * icon and a visible copy button, which puts the id on the clipboard. Tapping the record area
 * opens the income records screen with the member's logo, grade, name and id in a Bundle.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.base.BaseListAdapter;
import com.dranevik.hellomeow.entity.MyTeamEntity;
import com.dranevik.hellomeow.view.activity.IncomeRecordsActivity;

import java.util.List;

/**
 * @Description 团队列表
 */
public class TeamListAdapter extends BaseListAdapter {

    private List<MyTeamEntity.DataBean.PageInfosBean.RecordsBean> records;
    private Context context;

    public TeamListAdapter(Context context,List<MyTeamEntity.DataBean.PageInfosBean.RecordsBean> records) {
        super.bindData(context, records);
        this.context = context;
        this.records = records;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TeamViewHolder holder;
        View view;
        // A null convertView means a new row: inflate it, cache its views in a holder and store
        // the holder as the view tag.
        if (convertView == null) {
            holder = new TeamViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_team_list, null);
            holder.headImage = (ImageView) convertView.findViewById(R.id.img_head);
            holder.recordLayout = (LinearLayout) convertView.findViewById(R.id.ll_record);
            holder.loginName = (TextView) convertView.findViewById(R.id.tv_loginName);
            holder.grade = (TextView) convertView.findViewById(R.id.tv_grade);
            holder.brokerage = (TextView) convertView.findViewById(R.id.tv_brokerage);
            holder.trainingFee = (TextView) convertView.findViewById(R.id.tv_trainingFee);
            holder.wechat = (TextView) convertView.findViewById(R.id.tv_wechat);
            holder.copyButton = (TextView) convertView.findViewById(R.id.tv_copy);

            view = convertView;
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TeamViewHolder) view.getTag();
        }

        // The default head image resource is supplied for the avatar.
        loadCircleImage(holder.headImage, records.get(position).getLogo(), R.mipmap.ic_head_default);
        holder.loginName.setText(records.get(position).getLoginName());

        String grade = "";
        // Grades 1 to 4 map to titles; any other value leaves the label empty.
        switch (records.get(position).getGrade()){
            case 1:
                grade = "联合创始人";
                break;
            case 2:
                grade = "高级合伙人";
                break;
            case 3:
                grade = "合伙人";
                break;
            case 4:
                grade = "会员";
                break;
        }
        holder.grade.setText(grade);
        holder.brokerage.setText(records.get(position).getBrokerage()+"");
        holder.trainingFee.setText(records.get(position).getTrainingFee()+"");

        // TextUtils.isEmpty treats null and "" alike, so either shows 未绑定.
        String wechat = TextUtils.isEmpty(records.get(position).getWeChat()) ?
                "未绑定":records.get(position).getWeChat();
        holder.wechat.setText("微信号："+wechat);

        // The copy button and icon are reset on every bind so a recycled row does not keep them
        // from an earlier member.
        holder.copyButton.setVisibility(View.GONE);
        holder.wechat.setCompoundDrawables(null,null,null,null);
        if (records.get(position).getFansType() == 1 && !TextUtils.isEmpty(records.get(position).getWeChat())){
            Drawable img = context.getResources().getDrawable(R.mipmap.ic_copy);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without this the icon would have empty bounds.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.wechat.setCompoundDrawables(null, null, img, null);
            holder.copyButton.setVisibility(View.VISIBLE);
        }

        // The listener is set on every row, but the button is visible only when the condition
        // above holds.
        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The WeChat id is read again at click time from the position captured when the
                // row was bound.
                clipboard.setText(records.get(position).getWeChat());
                showToast("复制成功");
            }
        });

        holder.recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keys logo, grade, name and fansUserId carry the member's details to the income
                // records screen.
                Bundle bundle = new Bundle();
                bundle.putString("logo",records.get(position).getLogo());
                bundle.putInt("grade",records.get(position).getGrade());
                bundle.putString("name",records.get(position).getLoginName());
                bundle.putString("fansUserId",records.get(position).getId());
                startActivityWithBundle(IncomeRecordsActivity.class,bundle);
            }
        });

        return view;
    }

    private class TeamViewHolder {
        ImageView headImage;
        LinearLayout recordLayout;
        TextView loginName;
        TextView grade;
        TextView brokerage;
        TextView trainingFee;
        TextView wechat;
        TextView copyButton;
    }
}
