/*
 * Shows one of two message kinds in the same row layout, chosen for the whole list by role: user
 * messages with an expandable text body, or logistics messages with goods, order and tracking
 * details. Because rows are recycled, getView switches visibility between the two sub-layouts on
 * every bind. For user messages, the expanded or collapsed flag is stored on each record and
 * flipped by a tap, and notifyDataSetChanged then re-binds the rows. Collapsed rows call
 * measureTextHeight to decide whether the text needs more than two lines.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.base.BaseListAdapter;
import com.dranevik.hellomeow.entity.MsgListEntity;

import java.util.List;

/**
 * 消息列表
 */
public class MsgListAdapter extends BaseListAdapter {

    private Context context;
    /**
     * role is compared with equals on every bind, so it must not be null; any value other than
     * "user" selects the logistics branch.
     */
    private String role; //user: 用户消息，其他: 物流消息
    private List<MsgListEntity.DataBean.RecordsBean> records;

    /**
     * Holds the line count of the user message bound most recently; it is read only within the
     * same getView call.
     */
    private int lineCount;
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    public MsgListAdapter(String role, Context context, List<MsgListEntity.DataBean.RecordsBean> records) {
        bindData(context, records);
        this.context = context;
        this.records = records;
        this.role = role;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MsgViewHolder holder;
        if (convertView == null) {
            holder = new MsgViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_list, null);
            holder.logisticsLayout = (RelativeLayout) convertView.findViewById(R.id.rel_logistics);
            holder.userMsgLayout = (RelativeLayout) convertView.findViewById(R.id.rel_userMsg);
            holder.clickLayout = (RelativeLayout) convertView.findViewById(R.id.rel_click);
            holder.userInfoText = (TextView) convertView.findViewById(R.id.tv_userInfo);
            holder.userTimeText = (TextView) convertView.findViewById(R.id.tv_userTime);
            holder.closeText = (TextView) convertView.findViewById(R.id.tv_close);
            holder.openText = (TextView) convertView.findViewById(R.id.tv_open);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.picture = (ImageView) convertView.findViewById(R.id.img_pic);
            holder.goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
            holder.orderNo = (TextView) convertView.findViewById(R.id.tv_orderNo);
            holder.logisticsNo = (TextView) convertView.findViewById(R.id.tv_logisticsNo);
            holder.tipsText = (TextView) convertView.findViewById(R.id.tv_tips);
            holder.copyText = (TextView) convertView.findViewById(R.id.tv_copy);

            convertView.setTag(holder);
        } else {
            holder = (MsgViewHolder) convertView.getTag();
        }

        if (this.role.equals("user")) {
            holder.tipsText.setVisibility(View.GONE);
            //用戶消息
            holder.userMsgLayout.setVisibility(View.VISIBLE);
            holder.logisticsLayout.setVisibility(View.GONE);

            holder.userInfoText.setText(records.get(position).getInfo());
            holder.userTimeText.setText(records.get(position).getCreateTime());

            // The expanded flag lives on the record, not on the view, so the choice survives row
            // recycling.
            if (records.get(position).isTvOpen()) {
                //显示全文
                holder.userInfoText.setMaxLines(999);
                holder.openText.setVisibility(View.GONE);
                holder.closeText.setVisibility(View.VISIBLE);
            } else {
                //显示两行
                int singleHeight = holder.userInfoText.getLineHeight();
                // The width available for the text: screen width, minus the view's left and right
                // padding, minus a further 159 pixels.
                int textWidth = context.getResources().getDisplayMetrics().widthPixels - holder.userInfoText.getPaddingLeft() - holder.userInfoText.getPaddingRight() - 159;

                // The text is measured off screen in that width, so its wrapped height does not
                // depend on the row's current layout.
                int txtHeight = measureTextHeight(holder.userInfoText.getText().toString(), 13, textWidth);

                displayMetrics = context.getResources().getDisplayMetrics();
                float screenWidth = displayMetrics.widthPixels;
                float paddingLeft = holder.userInfoText.getPaddingLeft();
                float paddingRight = holder.userInfoText.getPaddingRight();
                lineCount = (int) Math.ceil(holder.userInfoText.getPaint().measureText(holder.userInfoText.getText().toString()) / (screenWidth - paddingLeft - paddingRight - 159));

                // The line count is the measured height divided by one line's height, rounded up.
                // A height of 95 with lines of 40 gives 2 with remainder 15, so 3 lines, and the
                // row collapses.
                if (txtHeight % singleHeight > 0) {
                    lineCount = (int) (txtHeight / singleHeight) + 1;
                } else {
                    lineCount = (int) (txtHeight / singleHeight);
                }

                // Only text longer than two lines gets the expand control; shorter text shows in
                // full with neither control.
                if (lineCount > 2) {
                    holder.userInfoText.setMaxLines(2);
                    holder.closeText.setVisibility(View.GONE);
                    holder.openText.setVisibility(View.VISIBLE);

                } else {

                    holder.userInfoText.setMaxLines(999);
                    holder.openText.setVisibility(View.GONE);
                    holder.closeText.setVisibility(View.GONE);
                }

            }

            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Flips the stored flag and re-binds the visible rows, which then take the
                    // expanded or collapsed branch above.
                    if (records.get(position).isTvOpen()) {
                        records.get(position).setTvOpen(false);
                    } else {
                        records.get(position).setTvOpen(true);
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            //物流消息
            holder.tipsText.setVisibility(View.GONE);
            // The tips label appears only above the first logistics message; it is hidden just
            // before this so recycled rows drop it.
            if (position == 0) {
                holder.tipsText.setVisibility(View.VISIBLE);
            }
            holder.userMsgLayout.setVisibility(View.GONE);
            holder.logisticsLayout.setVisibility(View.VISIBLE);

            // States 1, 2 and 3 each set their own status label; any other value sets no label
            // here.
            switch (records.get(position).getState()) {
                case 1:
                    holder.stateText.setText("订单已发货");
                    break;
                case 2:
                    holder.stateText.setText("已签收");
                    break;
                case 3:
                    holder.stateText.setText("已退款");
                    break;
            }
            loadImage(holder.picture, records.get(position).getGoodsLogo());
            holder.timeText.setText(records.get(position).getCreateTime());
            holder.goodsName.setText(records.get(position).getGoodsName());
            holder.orderNo.setText("订单编号:" + records.get(position).getOrderNo());
            holder.logisticsNo.setText(records.get(position).getLogisticsName() + ":" + records.get(position).getLogisticsNo());
            // Copies only the tracking number, without the carrier name shown beside it, to the
            // system clipboard, then confirms with a toast.
            holder.copyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(records.get(position).getLogisticsNo());
                    showToast("复制成功");
                }
            });
        }


        return convertView;
    }


    /**
     * @param str：内容
     * @param size：字体大小（像素）
     * @param textWidth： 控件的宽度
     * @return 返回值就是内容的高度
     */
    private int measureTextHeight(String str, int size, int textWidth) {
        // A separate TextView built from the same context is measured and then dropped, so the
        // visible row is not changed by the measuring.
        TextView NoticeContent = new TextView(context);
        NoticeContent.setText(str);
        // The size is applied in raw pixels, not scaled units, so the 13 passed from getView means
        // 13 pixels.
        NoticeContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        int specMode = View.MeasureSpec.AT_MOST;
        int specSize = textWidth;
        // AT_MOST lets the text wrap within textWidth. The zero height spec has mode 0, which is
        // UNSPECIFIED, so the view grows to fit every line.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(specSize, specMode);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        NoticeContent.measure(widthMeasureSpec, heightMeasureSpec);//计算控件宽高
        int contentHeight = NoticeContent.getMeasuredHeight();//获取内容的高度


        return contentHeight;
    }

    /**
     * One holder type serves both sub-layouts; after the first bind, only the fields of the branch
     * chosen by role are used.
     */
    private class MsgViewHolder {
        RelativeLayout logisticsLayout; //物流layout
        RelativeLayout userMsgLayout; //用戶消息layout
        TextView stateText;
        TextView timeText;
        ImageView picture;
        TextView goodsName;
        TextView orderNo;
        TextView logisticsNo;
        TextView tipsText;
        TextView copyText;

        TextView userInfoText;
        TextView userTimeText;
        RelativeLayout clickLayout;
        TextView closeText;
        TextView openText;
    }
}
