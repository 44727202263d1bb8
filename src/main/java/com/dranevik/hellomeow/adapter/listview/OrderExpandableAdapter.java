/*
 * Drives a two-level list in which each group is an order record, shown with its shop logo, name
 * and a colored state label, and each child is one of that order's item lines. Records arrive
 * through setRecords. The last item line of an order also shows the order's bottom section with
 * totals and, depending on listType, either action buttons chosen by order state or an estimated
 * fee. Button taps check the button's current label and go either to the OrderActionListener or to
 * openOrderDetail, which starts OrderDetailActivity with the record serialized by Gson. Group
 * views reuse convertView through a tagged holder, while child views are inflated fresh on every
 * call.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.entity.OrderListEntity;
import com.dranevik.hellomeow.entity.OrderShopItemList;
import com.dranevik.hellomeow.view.activity.OrderDetailActivity;

import java.util.List;

/**
 * 订单二级列表适配器
 */

public class OrderExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Assigned only through setRecords; while it is null, getGroupCount and getChildrenCount
     * return 0 and nothing is drawn.
     */
    private List<OrderListEntity.DataBean.RecordsBean> records;
    /**
     * Set through setListener; the cancel, delete, pay and confirm handlers call it directly when
     * tapped.
     */
    private OrderActionListener listener;
    private int listType;  //订单列表类型：1时显示订单操作按钮，其他显示预估费用

    /**
     * Replaces the whole list reference and then tells the attached view to redraw from it.
     */
    public void setRecords(List<OrderListEntity.DataBean.RecordsBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    public OrderExpandableAdapter(int listType, Context context, List<OrderListEntity.DataBean.RecordsBean>  list) {
        super();
        this.context = context;
        this.listType = listType;
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the group record first and then its item list, so both positions must be within
        // range of the current records.
        return records.get(groupPosition).getOrderItemList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child and group ids are always 0; hasStableIds returns false, so the list does not rely
        // on them.
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // A new child view is inflated on every call instead of reusing convertView. Each holder
        // therefore starts from the constructor defaults (info, bottom, price and all buttons
        // hidden), and the code below only turns on what each case needs.
        View view = LayoutInflater.from(context).inflate(R.layout.item_car_child, null);
        final ChildViewHolder holder = new ChildViewHolder(view, groupPosition, childPosition);

        // Only an order's last item line shows the bottom section, so totals and buttons appear
        // once per order, under its items.
        if (childPosition == records.get(groupPosition).getOrderItemList().size() - 1) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
        }
        holder.upLayout.setVisibility(View.GONE);
        holder.countLayout.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.GONE);
        holder.skuPriceStockText.setVisibility(View.VISIBLE);

        Glide.with(context).load(records.get(groupPosition).getOrderItemList().get(childPosition).getGoodsLogo()).into(holder.picView);
        holder.goodsNameText.setText("" + records.get(groupPosition).getOrderItemList().get(childPosition).getGoodsName());
        holder.skuNameText.setText("" + records.get(groupPosition).getOrderItemList().get(childPosition).getSkuName());
        holder.skuPriceStockText.setText("¥" + records.get(groupPosition).getOrderItemList().get(childPosition).getPrice() + "X" + records.get(groupPosition).getOrderItemList().get(childPosition).getCount());
        // The total counts pieces across all item lines of the order; for example, counts 2 and 3
        // give "共5件商品". The sum is recomputed for every child, though only the last child displays
        // it.
        int allCount = 0;
        for (int i = 0; i < records.get(groupPosition).getOrderItemList().size(); i++) {
            allCount += records.get(groupPosition).getOrderItemList().get(i).getCount();
        }
        holder.priceRealText.setText("共" + allCount + "件商品 合计:¥" + records.get(groupPosition).getPriceReal() + "（含运费¥" + records.get(groupPosition).getPriceTotalFreight() + "）");

        // Stays empty unless one of the refund cases below sets it, and is written into
        // returnStrText even when empty, which clears text left from before.
        String retStr = "";
        if (listType == 1) {  //显示订单操作按钮
            holder.feeText.setVisibility(View.GONE);
            holder.buttonsLayout.setVisibility(View.VISIBLE);
            int state = records.get(groupPosition).getState();
            int returnState = records.get(groupPosition).getOrderItemList().get(childPosition).getReturnState();
            // Any state other than 10, 15, 20, 30, 40 or 50 leaves the buttons area visible but
            // with all three buttons still hidden, as the holder defaults set them.
            switch (state) {
                case 10:  //待付款:可以取消订单，去支付
                    holder.oneButton.setVisibility(View.VISIBLE);
                    holder.oneButton.setText("取消订单");
                    holder.payButton.setVisibility(View.VISIBLE);
                    holder.payButton.setText("去支付");
                    break;
                case 15:  //支付中:正在支付中，按钮无显示
                    holder.buttonsLayout.setVisibility(View.GONE);
                    break;
                case 20:  //待发货:可退款
                    holder.twoButton.setVisibility(View.VISIBLE);
                    holder.twoButton.setText("退款");
                    // For states 20 and 30, any returnState other than 10, 50 or 60 labels the
                    // line "退款中"; for example, returnState 20 gives "退款中", while 10 leaves it
                    // empty.
                    if (returnState != 10 && returnState != 50 && returnState != 60) {
                        retStr = "退款中";
                    }
                    break;
                case 30:  //已发货:查看物流、退款、确认收货
                    holder.oneButton.setVisibility(View.VISIBLE);
                    holder.oneButton.setText("查看物流");
                    holder.twoButton.setVisibility(View.VISIBLE);
                    holder.twoButton.setText("退款");
                    holder.payButton.setVisibility(View.VISIBLE);
                    holder.payButton.setText("确认收货");
                    if (returnState != 10 && returnState != 50 && returnState != 60) {
                        retStr = "退款中";
                    }
                    break;
                case 40:  //交易成功:两个功能（删除订单、查看物流）
                    holder.oneButton.setVisibility(View.VISIBLE);
                    holder.oneButton.setText("删除订单");
                    holder.twoButton.setVisibility(View.VISIBLE);
                    holder.twoButton.setText("查看物流");
                    break;
                case 50:  //交易关闭:可以删除订单
                    holder.oneButton.setVisibility(View.VISIBLE);
                    holder.oneButton.setText("删除订单");
                    break;
            }

            // Runs after the switch for every order state, so returnState 50 or 60 replaces
            // whatever the switch set with the success or failure text.
            if (returnState == 50) {
                retStr = "退款成功 ";
            } else if (returnState == 60) {
                retStr = "退款失败 ";
            }
            holder.returnStrText.setText(retStr);
        } else {  //显示预估费用
            holder.feeText.setVisibility(View.VISIBLE);
            holder.buttonsLayout.setVisibility(View.GONE);
            // Any feeType other than 1 or 2 hides the fee text completely.
            int feeType = records.get(groupPosition).getFeeType();
            if (feeType == 1) {  //1:预估佣金
                holder.feeText.setText("预估佣金：¥" + records.get(groupPosition).getFee());
            } else if (feeType == 2) {  //2:预估培训费
                holder.feeText.setText("预估培训费：¥" + records.get(groupPosition).getFee());
            } else {
                holder.feeText.setVisibility(View.GONE);
            }
        }


        // The buttons act on their displayed text, so the labels checked here must exactly match
        // those set in the switch above; changing one without the other silently turns the action
        // off.
        holder.oneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = holder.oneButton.getText().toString().trim();
                if (s.equals("取消订单")) {
                    listener.cancelListener(records.get(groupPosition).getId());
                } else if (s.equals("查看物流")) {
                    openOrderDetail(records.get(groupPosition));
                } else if (s.equals("删除订单")) {
                    listener.deleteListener(records.get(groupPosition).getId());
                }
                Log.e("tv_one", "" + s);
            }
        });

        holder.twoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = holder.twoButton.getText().toString().trim();
                if (s.equals("退款")) {
                    // Both labels on this button open the order detail; neither calls the
                    // listener.
                    openOrderDetail(records.get(groupPosition));
                } else if (s.equals("查看物流")) {
                    openOrderDetail(records.get(groupPosition));
                }
                Log.e("tv_two", "" + s);
            }
        });

        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = holder.payButton.getText().toString().trim();
                if (s.equals("去支付")) {
                    // doPay receives the id and a price string already prefixed with "¥", built
                    // from getPriceReal.
                    listener.doPay(records.get(groupPosition).getId(), "¥" + records.get(groupPosition).getPriceReal());
                } else if (s.equals("确认收货")) {
                    listener.confirm(records.get(groupPosition).getId());
                }
                Log.e("tv_pay", "" + s);
            }
        });

        // A tap anywhere on the item line opens the same detail screen as the group header.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {  //打开订单详情
            @Override
            public void onClick(View view) {
                openOrderDetail(records.get(groupPosition));
            }
        });

        return view;
    }

    /**
     * The whole record goes as a JSON string under the "orderDetail" extra, not as an object, and
     * starts the activity from the adapter's context.
     */
    private void openOrderDetail(OrderListEntity.DataBean.RecordsBean o) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderDetail", new Gson().toJson(o));
        context.startActivity(intent);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for a null or empty record list instead of indexing into it.
        if (records != null && records.size() > 0) {
            return records.get(groupPosition).getOrderItemList().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return records.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null or empty record list counts as zero groups.
        if (records != null && records.size() > 0) {
            return records.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder holder;
        // Group rows are recycled: the holder is created with a new inflation and afterwards read
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        Glide.with(context).load(records.get(groupPosition).getShopLogo()).into(holder.shopLogo);
        holder.shopName.setText(records.get(groupPosition).getShopName());
        String stateStr = "";
        // Red is the default, so states 10 to 30 share it; only 40 (green) and 50 (gray) change
        // it, and an unlisted state shows empty text in red.
        String colorHex = "#FE2858";  //文字的颜色
        switch (records.get(groupPosition).getState()) {
            case 10:
                stateStr = "待付款";
                break;
            case 15:
                stateStr = "支付中";
                break;
            case 20:
                stateStr = "待发货";
                break;
            case 30:
                stateStr = "已发货";
                break;
            case 40:
                stateStr = "交易成功";
                colorHex = "#66C400";
                break;
            case 50:
                stateStr = "交易关闭";
                colorHex = "#999999";
                break;
        }
        holder.stateText.setText(stateStr);
        // Text and color are both set on every bind, so a recycled header never keeps the state
        // color of another order.
        holder.stateText.setTextColor(Color.parseColor(colorHex));

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {  //打开订单详情
            @Override
            public void onClick(View v) {
                openOrderDetail(records.get(groupPosition));
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false leaves child taps to the listeners that getChildView sets on rootLayout
        // and the buttons.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    /**
     * The constructor also forces stateText visible and bottomLayout hidden; this happens once per
     * inflated header, not on each bind.
     */
    class GroupViewHolder {
        ImageView shopLogo;
        TextView shopName;
        TextView stateText;//订单状态
        LinearLayout itemLayout;
        LinearLayout bottomLayout;

        public GroupViewHolder(View convertView) {
            shopLogo = convertView.findViewById(R.id.img_shopLogo);
            shopName = convertView.findViewById(R.id.tv_shopName);
            stateText = convertView.findViewById(R.id.tv_state);
            itemLayout = convertView.findViewById(R.id.ll_item);
            bottomLayout = convertView.findViewById(R.id.ll_bottom);

            stateText.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the child row's views and hides info, bottom, price and all three buttons.
     * getChildView relies on these hidden defaults, since it turns on only what each order state
     * needs.
     */
    class ChildViewHolder {
        private ImageView checkBox;
        private ImageView picView;
        private TextView goodsNameText;
        private TextView skuNameText;
        private TextView priceText;
        private LinearLayout upLayout;
        private LinearLayout countLayout;
        private TextView priceRealText;
        private TextView skuPriceStockText;
        private TextView feeText;
        private LinearLayout infoLayout;
        private RelativeLayout bottomLayout;
        private LinearLayout buttonsLayout;
        private TextView returnStrText;
        private TextView oneButton;
        private TextView twoButton;
        private TextView payButton;
        private LinearLayout rootLayout;
        private int groupPosition;
        private int childPosition;

        public ChildViewHolder(View view, int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;

            checkBox = view.findViewById(R.id.item_chlid_check);
            picView = view.findViewById(R.id.img_pic);
            goodsNameText = view.findViewById(R.id.tv_goodsName);
            skuNameText = view.findViewById(R.id.tv_skuName);
            priceText = view.findViewById(R.id.tv_price);
            upLayout = view.findViewById(R.id.ll_up);
            countLayout = view.findViewById(R.id.ll_count);
            priceRealText = view.findViewById(R.id.tv_priceReal);
            feeText = view.findViewById(R.id.tv_fee);
            infoLayout = view.findViewById(R.id.ll_info);
            bottomLayout = view.findViewById(R.id.rl_orderBottom);
            skuPriceStockText = view.findViewById(R.id.tv_skuPriceStock);

            infoLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);

            buttonsLayout = view.findViewById(R.id.ll_btns);
            returnStrText = view.findViewById(R.id.tv_returnStr);
            oneButton = view.findViewById(R.id.tv_one);
            twoButton = view.findViewById(R.id.tv_two);
            payButton = view.findViewById(R.id.tv_pay);

            oneButton.setVisibility(View.GONE);
            twoButton.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);

            rootLayout = view.findViewById(R.id.ll_item);
        }


    }

    /**
     * Implemented by the host and registered with setListener; every callback receives the id of
     * the group record whose button was tapped.
     */
    public interface OrderActionListener {
        public void doPay(String orderId, String payPrice);

        public void cancelListener(String id);

        public void deleteListener(String id);

        public void confirm(String id);
    }
}
