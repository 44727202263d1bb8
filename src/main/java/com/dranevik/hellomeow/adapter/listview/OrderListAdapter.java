/*
 * Renders a list of orders as group rows, each with a shop logo, a shop name and a colored status
 * label, plus a nested non-scrolling list of that order's goods built by the inner
 * OrderItemAdapter. The inner adapter looks up its parent order in the outer records list by
 * parentPosition, so both adapters share that list and the int type that picks the mode. With type
 * 1, rows open the detail screen and action buttons send their clicks to OrderActionListener. With
 * any other type the buttons are hidden and a fee label shows depending on feeType, and with type
 * 2 a contact button posts a request and shows a dialog with the returned WeChat id and phone.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.base.BaseListAdapter;
import com.dranevik.hellomeow.entity.OrderListEntity;
import com.dranevik.hellomeow.entity.OrderShopItemList;
import com.dranevik.hellomeow.entity.ProfitFormsEntity;
import com.dranevik.hellomeow.view.activity.OrderDetailActivity;
import com.dranevik.hellomeow.view.custom.NoScrollListView;
import com.dranevik.hellomeow.view.dialog.DialogVip;

import java.util.List;
import java.util.TreeMap;

public class OrderListAdapter extends BaseListAdapter {

    /**
     * Orders shown by this adapter and read by every child adapter through parentPosition, so it
     * must not shrink while rows still hold old positions.
     */
    private List<OrderListEntity.DataBean.RecordsBean> records;
    private Activity activity;
    /**
     * Display mode: 1 enables row clicks and the action buttons, 2 reveals the contact button, and
     * any other value only shows fees.
     */
    private int type;

    /**
     * Must be set before a type 1 list is used, because the button handlers call it directly on
     * click.
     */
    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    private OrderActionListener listener;
    /**
     * Each callback receives the order id. doPay also receives the real price already prefixed
     * with "¥".
     */
    public interface OrderActionListener{
        void doPay(String orderId,String priceRe);
        void confirm(String orderId);
        void cancelListener(String orderId);
        void deleteListener(String orderId);
    }

    /**
     * The list is handed to the base class and also kept here so getView can index it by position.
     */
    public OrderListAdapter(int type,Activity activity, List<OrderListEntity.DataBean.RecordsBean> records) {
        super.bindData(activity, records);
        this.activity = activity;
        this.records = records;
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the row is built fresh and later reused through the
            // tag set below.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_car_group, null);
            holder.imgShopLogo = (ImageView) convertView.findViewById(R.id.img_shopLogo);
            holder.tvShopName = (TextView) convertView.findViewById(R.id.tv_shopName);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            holder.llBottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
            holder.listView = (NoScrollListView) convertView.findViewById(R.id.listview);
            holder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.tvCallMe = (TextView) convertView.findViewById(R.id.tv_callMe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Recycled rows may carry any earlier state, so the status and bottom area are made
        // visible again on every bind.
        holder.tvState.setVisibility(View.VISIBLE);
        holder.llBottom.setVisibility(View.VISIBLE);
        if (type==2){
            holder.tvCallMe.setVisibility(View.VISIBLE);
        }
        loadImage(holder.imgShopLogo, records.get(position).getShopLogo());
        holder.tvShopName.setText(""+records.get(position).getShopName());
        int state = records.get(position).getState();
        String stringState = "";
        // The default red-pink applies to states 10, 15, 20 and 30 and to any unlisted state. Only
        // 40 (trade succeeded) turns green and 50 (trade closed) turns gray.
        String c = "#FE2858";
        // Maps the order state to its label: 10 awaiting payment, 15 paying, 20 awaiting shipment,
        // 30 shipped, 40 succeeded, 50 closed. An unlisted state leaves the label empty.
        switch (state){
            case 10:
                stringState = "待付款";
                break;
            case 15:
                stringState = "支付中";
                break;
            case 20:
                stringState = "待发货" ;
                break;
            case 30:
                stringState = "已发货"  ;
                break;
            case 40:
                stringState = "交易成功" ;
                c = "#66C400";
                break;
            case 50:
                stringState = "交易关闭" ;
                c = "#999999";
                break;
        }
        holder.tvState.setText(stringState);
        holder.tvState.setTextColor(Color.parseColor(c));
        try {
            // A new child adapter is built on every bind. It gets this row's position so it can
            // read the parent order's state, price and fee, and any exception thrown while
            // building it is swallowed.
            holder.listView.setAdapter(new OrderItemAdapter(activity, position, records.get(position).getOrderItemList()));
        } catch (Exception e) {

        }
        // Only in mode 1 does tapping the order header open the detail screen.
        if (type == 1){
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(records.get(position));
                }
            });
        }

        // The handler is attached in every mode, but the button is only made visible when type is
        // 2.
        holder.tvCallMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallDialog(records.get(position).getId());
            }
        });



        return convertView;
    }


    /**
     * Passes the whole order to OrderDetailActivity as a Gson JSON string under the "orderDetail"
     * extra, so that screen must parse the same RecordsBean shape.
     */
    private void openDetail(OrderListEntity.DataBean.RecordsBean data){
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        String o = new Gson().toJson(data);
        intent.putExtra("orderDetail",o);
        activity.startActivity(intent);
    }

    /**
     * Posts type "3" with the order id; the TreeMap keeps the parameters in key order. On success
     * the response data is parsed and a "call" DialogVip shows the WeChat id and phone.
     */
    private void showCallDialog(String orderId){
        TreeMap<String, String> params = new TreeMap<>();
        params.put("type","3");
        params.put("orderId",orderId);
        HttpRequests.postParams(activity, ApiEndpoints.wechatAndTelUrl, new com.lzy.okgo.i.a_2() , params,
                new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String tag, int code, String msg, String data) {
                        // Assumes data is JSON matching ProfitFormsEntity with a non-null data
                        // part, because getData() is dereferenced right after.
                        ProfitFormsEntity entity = new Gson().fromJson(data,ProfitFormsEntity.class);

                        DialogVip.Builder builder = new DialogVip.Builder(activity, "call");
                        builder.setInfo(entity.getData().getWechat(),entity.getData().getTel());
                        builder.create();
                        builder.show();

                    }

                    @Override
                    public void onError(String tag, int code) {
                        // Failures only log the tag and code joined by "+", and no dialog is
                        // shown.
                        logObject(tag+"+"+code);
                    }
                });
    }

    /**
     * One holder type serves both the group rows and the goods rows. Each adapter fills only the
     * fields of its own layout, and the others stay null.
     */
    private class ViewHolder {
        ImageView imgShopLogo, imgCheck, imgPic;
        TextView tvCallMe,tvState, tvShopName, tvGoodsName, tvSkuName,tvPrice;
        LinearLayout llItem, llBottom, llBtns, llUp, llCount,llInfo;
        NoScrollListView listView;
        TextView tvSkuPriceStock, tvPriceReal,tvFee,tvReturnStr,tvOne,tvTwo,tvPay;
        RelativeLayout rlOrderBottom;
    }

    /**
     * A non-static inner class, so it can reach the outer records, type, listener and openDetail.
     */
    public class OrderItemAdapter extends BaseListAdapter {

        private Context context;
        private List<OrderShopItemList> items;
        private int parentPosition;

        public OrderItemAdapter(Context context, int position , List<OrderShopItemList> items) {
            super.bindData(context, items);
            this.context = context;
            this.items = items;
            this.parentPosition = position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_car_child, null);
                holder.imgCheck = (ImageView) convertView.findViewById(R.id.item_chlid_check);
                holder.imgPic = (ImageView) convertView.findViewById(R.id.img_pic);
                holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
                holder.tvSkuName = (TextView) convertView.findViewById(R.id.tv_skuName);
                holder.tvSkuPriceStock = (TextView) convertView.findViewById(R.id.tv_skuPriceStock);
                holder.llUp = (LinearLayout) convertView.findViewById(R.id.ll_up);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
                holder.llCount = (LinearLayout) convertView.findViewById(R.id.ll_count);
                holder.llInfo = (LinearLayout) convertView.findViewById(R.id.ll_info);
                holder.rlOrderBottom = (RelativeLayout) convertView.findViewById(R.id.rl_orderBottom);
                holder.tvPriceReal = (TextView) convertView.findViewById(R.id.tv_priceReal);
                holder.tvFee = (TextView) convertView.findViewById(R.id.tv_fee);
                holder.tvReturnStr = (TextView) convertView.findViewById(R.id.tv_returnStr);
                holder.llBtns = (LinearLayout) convertView.findViewById(R.id.ll_btns);
                holder.tvOne = (TextView) convertView.findViewById(R.id.tv_one);
                holder.tvTwo = (TextView) convertView.findViewById(R.id.tv_two);
                holder.tvPay = (TextView) convertView.findViewById(R.id.tv_pay);
                holder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every optional part is hidden first because rows are recycled. The steps below
            // reveal only what this item, order state and mode need.
            holder.llInfo.setVisibility(View.GONE);
            holder.rlOrderBottom.setVisibility(View.GONE);
            holder.tvPrice.setVisibility(View.GONE);
            holder.tvOne.setVisibility(View.GONE);
            holder.tvTwo.setVisibility(View.GONE);
            holder.tvPay.setVisibility(View.GONE);
            holder.llUp.setVisibility(View.GONE);
            holder.llCount.setVisibility(View.GONE);
            holder.imgCheck.setVisibility(View.GONE);
            holder.tvSkuPriceStock.setVisibility(View.VISIBLE);
            holder.tvFee.setVisibility(View.GONE);
            // Only the last goods row of an order shows the bottom summary and buttons, so each
            // order gets one set of actions.
            if (position == items.size()-1){
                holder.rlOrderBottom.setVisibility(View.VISIBLE);
            }
            loadImage(holder.imgPic, items.get(position).getGoodsLogo());
            holder.tvGoodsName.setText(""+items.get(position).getGoodsName());
            holder.tvSkuName.setText(""+items.get(position).getSkuName());
            // Shows unit price times count, for example price 12.5 and count 2 give "¥12.5X2".
            holder.tvSkuPriceStock.setText("¥"+items.get(position).getPrice()+"X"+items.get(position).getCount());
            // Adds up the counts of all goods in the order, not just this row. For example, counts
            // 2 and 3 give 5, which fills the "共5件商品" part of the summary.
            int totalPriece = 0;
                for (int j =0 ;j<items.size() ;j++){
                    totalPriece+=items.get(j).getCount();
            }

            // This text is built for every row but only seen on the last one, whose bottom area is
            // visible.
            holder.tvPriceReal.setText("共"+totalPriece+"件商品 合计:¥"+records.get(parentPosition).getPriceReal()+"（含运费¥"+records.get(parentPosition).getPriceTotalFreight()+"）");

            int state = records.get(parentPosition).getState();
            String stringReturn = "";
            // Reads the refund state of this same goods item through the parent order's item list.
            int returnState = records.get(parentPosition).getOrderItemList().get(position).getReturnState();
            // Chooses which buttons appear and their labels from the order state. The click
            // handlers below dispatch on these exact label texts, so changing a label means
            // changing its handler too.
            switch (state){
                case 10:
                    //取消订单 去支付
                    holder.tvOne.setVisibility(View.VISIBLE);
                    holder.tvOne.setText("取消订单");
                    holder.tvPay.setVisibility(View.VISIBLE);
                    holder.tvPay.setText("去支付");
                    break;
                case 15:
                    // State 15 reveals no button. In mode 1 the container is shown again below,
                    // but with all three buttons left hidden.
                    holder.llBtns.setVisibility(View.GONE);

                    break;
                case 20:
                    //退款
                    holder.tvTwo.setVisibility(View.VISIBLE);
                    holder.tvTwo.setText("退款");
                    // For awaiting shipment, any refund state other than 10, 50 or 60 is labeled
                    // as a refund in progress. State 30 repeats this rule below.
                    if (returnState!=10&&returnState!=50&&returnState!=60) {
                        stringReturn = "退款中";
                    }
                    break;
                case 30:
                    //退款 查看物流 确认收货
                    holder.tvOne.setVisibility(View.VISIBLE);
                    holder.tvOne.setText("查看物流");
                    holder.tvTwo.setVisibility(View.VISIBLE);
                    holder.tvTwo.setText("退款");
                    holder.tvPay.setVisibility(View.VISIBLE);
                    holder.tvPay.setText("确认收货");

                    if (returnState!=10&&returnState!=50&&returnState!=60) {
                        stringReturn = "退款中";
                    }
                    break;
                case 40:
                    //删除订单 查看物流
                    holder.tvOne.setVisibility(View.VISIBLE);
                    holder.tvOne.setText("删除订单");
                    holder.tvTwo.setVisibility(View.VISIBLE);
                    holder.tvTwo.setText("查看物流");
                    break;
                case 50:
                    //删除订单
                    holder.tvOne.setVisibility(View.VISIBLE);
                    holder.tvOne.setText("删除订单");
                    break;
            }

        // Refund success (50) and refund failure (60) set their labels whatever the order state
        // is, replacing the empty default.
        if (returnState == 50){
            stringReturn = "退款成功 ";
        }else if (returnState == 60){
            stringReturn = "退款失败 ";
        }
        holder.tvReturnStr.setText(stringReturn);

            if (type == 1){
                holder.llBtns.setVisibility(View.VISIBLE);
                // Keeps a final reference to the holder so the click handlers can read each
                // button's label when clicked.
                final ViewHolder finalHolder = holder;
                holder.tvOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action comes from the visible label: cancel and delete go to the
                        // listener, while logistics opens the detail screen.
                        String cc = finalHolder.tvOne.getText().toString().trim();
                        if (cc.equals("取消订单")){
                            listener.cancelListener(records.get(parentPosition).getId());
                        }else if (cc.equals("查看物流")){
                            openDetail(records.get(parentPosition));
                        }else if (cc.equals("删除订单")){
                            listener.deleteListener(records.get(parentPosition).getId());
                        }
                        Log.e("tv_one",""+cc);
                    }
                });
                holder.tvTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String cc = finalHolder.tvTwo.getText().toString().trim();
                        // Refund and view logistics both open the detail screen for the parent
                        // order.
                        if (cc.equals("退款")){
                            openDetail(records.get(parentPosition));
                        }else if (cc.equals("查看物流")){
                            openDetail(records.get(parentPosition));
                        }

                        Log.e("tv_two",""+cc);
                    }
                });
                holder.tvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String cc = finalHolder.tvPay.getText().toString().trim();
                        if (cc.equals("去支付")){
                            // Pay sends the order id with the real price prefixed by "¥", and
                            // confirm receipt sends only the id.
                            listener.doPay(records.get(parentPosition).getId(),"¥"+records.get(parentPosition).getPriceReal());
                        }else if (cc.equals("确认收货")) {
                            listener.confirm(records.get(parentPosition).getId());
                        }
                        Log.e("tv_pay",""+cc);
                    }
                });


                // Tapping any goods row in mode 1 opens the same detail screen as its order
                // header.
                holder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetail(records.get(parentPosition));
                    }
                });

                // Mode 1 always labels the fee as an estimated commission, without checking
                // feeType.
                holder.tvFee.setVisibility(View.VISIBLE);
                holder.tvFee.setText("预估佣金：¥"+records.get(parentPosition).getFee());
            }else{
                holder.tvFee.setVisibility(View.VISIBLE);
                holder.llBtns.setVisibility(View.GONE);
                // Outside mode 1, feeType picks the label: 1 is an estimated commission and 2 is
                // an estimated training fee, both followed by the same fee value.
                int feeType = records.get(parentPosition).getFeeType();
                // A feeType other than 1 or 2 shows an empty fee label.
                if (feeType == 1) {
                    holder.tvFee.setText("预估佣金：¥" + records.get(parentPosition).getFee());
                }else if (feeType ==2){
                    holder.tvFee.setText("预估培训费：¥" + records.get(parentPosition).getFee());
                }else{
                    holder.tvFee.setText("");
                }
            }

            return convertView;
        }
    }
}
