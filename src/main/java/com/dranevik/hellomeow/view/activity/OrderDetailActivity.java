/*
 * Parses the passed order once for its id, then reloads it from orderDetailUrl on every onResume
 * and redraws everything in showOrder. A return from the pay or refund screens therefore shows the
 * current state. The numeric state code sets the title and decides which action buttons show. One
 * onClick routes them: cancel, delete and confirm go through OrderListFragment.handleOrder, while
 * the shop contact, logistics and pay actions each make their own request or launch. The goods
 * rows come from the inner OrderItemAdapter, which reads the same items list and order field.
 */
package com.dranevik.hellomeow.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.base.BaseListAdapter;
import com.dranevik.hellomeow.databinding.OrderDetailBinding;
import com.dranevik.hellomeow.entity.MsgIndexEntity;
import com.dranevik.hellomeow.entity.OrderListEntity;
import com.dranevik.hellomeow.entity.OrderShopItemList;
import com.dranevik.hellomeow.entity.ProfitFormsEntity;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.dranevik.hellomeow.view.dialog.DialogVip;
import com.dranevik.hellomeow.view.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * An order's detail. The list passes the order as JSON under "orderDetail"; it is loaded again by
 * its id on every resume. Shows the state, the delivery address, the shop, the goods with their
 * refunds (apply: ExchangeActivity; one under way: ExchangeDetailActivity), the numbers, times and
 * prices, and the actions of the state: cancel or delete, contact the shop, the logistics, pay,
 * confirm receipt.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    private OrderDetailBinding binding;
    private DialogLoading.Builder builder;
    /**
     * Replaced as a whole by each reload; the adapter and the click handlers read whatever value
     * it holds at the time.
     */
    private OrderListEntity.DataBean.RecordsBean order;
    /**
     * Shared with OrderItemAdapter and refilled in place by showOrder.
     */
    private List<OrderShopItemList> items = new ArrayList<>();
    private OrderItemAdapter itemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_order_detail);
        builder = new DialogLoading.Builder(context).create();
        // Before the first reload only the id of this parsed copy is used; the screen is drawn
        // from the server's copy.
        order = new Gson().fromJson(getIntent().getStringExtra("orderDetail"), OrderListEntity.DataBean.RecordsBean.class);
        itemAdapter = new OrderItemAdapter();
        binding.listView.setAdapter(itemAdapter);
        binding.linLeft.setOnClickListener(this);
        binding.copyWeChatText.setOnClickListener(this);
        binding.copyOrderNoText.setOnClickListener(this);
        binding.oneText.setOnClickListener(this);
        binding.callMeText.setOnClickListener(this);
        binding.twoText.setOnClickListener(this);
        binding.payText.setOnClickListener(this);
        binding.confirmText.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Reloading here covers both the first showing and every return from another screen.
        super.onResume();
        getData();
    }

    private void getData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("orderId", order.getId());
        builder.show();
        HttpRequests.postParams(context, ApiEndpoints.orderDetailUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int code, String msg, String json) {
                builder.dismiss();
                // The response wraps the order in a "data" member, which is parsed straight into
                // the order type.
                order = new Gson().fromJson(JsonParser.parseString(json).getAsJsonObject().get("data"), OrderListEntity.DataBean.RecordsBean.class);
                showOrder();
            }

            @Override
            public void onError(String msg, int code) {
                builder.dismiss();
                Log(msg + "+" + code);
            }
        });
    }

    private void showOrder() {
        String[] names = {"等待买家付款", "支付中", "等待卖家发货", "卖家已发货", "交易成功", "交易关闭"};
        int state = order.getState();
        // The codes are sorted, so binarySearch returns each code's index into names: state 30
        // gives index 3, "卖家已发货".
        binding.stateText.setText(names[Arrays.binarySearch(new int[]{10, 15, 20, 30, 40, 50}, state)]);
        showLine(binding.closeTimeText, "关闭时间：", order.getCloseTime());
        binding.receivingContactsText.setText("收货人：" + order.getReceivingContacts());
        binding.receivingMobileText.setText("联系电话：" + order.getReceivingMobile());
        binding.receivingAddressText.setText("收货地址：" + order.getReceivingAddress());
        LoadImage(binding.shopLogo, order.getShopLogo());
        binding.shopNameText.setText(order.getShopName());
        // The WeChat row, with its copy button, shows only when the shop has a WeChat id.
        binding.weChatLayout.setVisibility(TextUtils.isEmpty(order.getShopWechat()) ? View.GONE : View.VISIBLE);
        binding.weChatText.setText("店铺微信：" + order.getShopWechat());
        items.clear();
        items.addAll(order.getOrderItemList());
        itemAdapter.notifyDataSetChanged();
        binding.orderNoText.setText("订单编号：" + order.getOrderNo());
        binding.createTimeText.setText("下单时间：" + order.getCreateTime());
        // Pay types 1 and 2 get a name; any other value gives an empty string, which hides the
        // line.
        showLine(binding.payTypeText, "支付方式：", order.getPayType() == 1 ? "支付宝" : order.getPayType() == 2 ? "微信" : "");
        showLine(binding.payTimeText, "付款时间：", order.getPayTime());
        showLine(binding.payNoText, "支付单号：", order.getPayNo());
        showLine(binding.postTimeText, "发货时间：", order.getPostTime());
        binding.priceTotalText.setText("商品总价：¥" + order.getPriceTotal());
        binding.priceTotalFreightText.setText("运费：¥" + order.getPriceTotalFreight());
        binding.priceRealText.setText("实付款：¥" + order.getPriceReal());
        binding.priceReal2Text.setText("¥" + order.getPriceReal());
        // oneText cancels in state 10 and deletes in states 40 and 50. onClick checks the state
        // again to pick the request, matching this label.
        binding.oneText.setVisibility(state == 10 || state == 40 || state == 50 ? View.VISIBLE : View.GONE);
        binding.oneText.setText(state == 10 ? "取消订单" : "删除订单");
        // Logistics show once the order has shipped (30) and after it completes (40). Pay shows
        // only while payment is awaited (10), and confirm receipt only while shipped (30).
        binding.twoText.setVisibility(state == 30 || state == 40 ? View.VISIBLE : View.GONE);
        binding.payText.setVisibility(state == 10 ? View.VISIBLE : View.GONE);
        binding.confirmText.setVisibility(state == 30 ? View.VISIBLE : View.GONE);
    }

    /**
     * The label and the value, or nothing at all when there is no value yet.
     */
    private void showLine(TextView view, String label, String value) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing time or
        // number hides its line.
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        view.setText(label + value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_left:
                finish();
                break;
            case R.id.tv_copyWeChat:
                copy(order.getShopWechat());
                break;
            case R.id.tv_copyOrderNo:
                copy(order.getOrderNo());
                break;
            case R.id.tv_one:
                if (order.getState() == 10) {
                    handleOrder("确定取消该订单吗？", ApiEndpoints.orderCancelUrl);
                } else {
                    handleOrder("确定删除该订单吗？", ApiEndpoints.orderDeleteUrl);
                }
                break;
            case R.id.tv_callMe:
                showCallDialog();
                break;
            case R.id.tv_two:
                getLogistics();
                break;
            case R.id.tv_pay:
                // PayActivity gets the order id and the price already formatted with the ¥ sign.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", order.getId());
                bundle.putString("priceReal", "¥" + order.getPriceReal());
                StartActivity(PayActivity.class, bundle);
                break;
            case R.id.tv_confirm:
                handleOrder("确认已收到商品吗？", ApiEndpoints.orderReceiveUrl);
                break;
        }
    }

    private void copy(String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text);
        Toast("复制成功");
    }

    /**
     * Asks first, as the order list does; once the server has done it this screen reloads, or it
     * closes when the order was deleted.
     */
    private void handleOrder(String question, final String url) {
        OrderListFragment.handleOrder(context, question, url, order.getId(), new Runnable() {
            @Override
            public void run() {
                // A deleted order can't be reloaded, so the screen closes. After a cancel or a
                // confirm it reloads to show the new state.
                if (url.equals(ApiEndpoints.orderDeleteUrl)) {
                    finish();
                } else {
                    getData();
                }
            }
        });
    }

    private void showCallDialog() {
        TreeMap<String, String> params = new TreeMap<>();
        // Asks for a WeChat id and a phone for this order with type "3", and shows them in a
        // DialogVip built with "call". This request shows no loading dialog.
        params.put("type", "3");
        params.put("orderId", order.getId());
        HttpRequests.postParams(context, ApiEndpoints.wechatAndTelUrl, new com.lzy.okgo.i.a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int code, String msg, String json) {
                ProfitFormsEntity entity = new Gson().fromJson(json, ProfitFormsEntity.class);
                DialogVip.Builder vipDialog = new DialogVip.Builder(context, "call");
                vipDialog.setInfo(entity.getData().getWechat(), entity.getData().getTel());
                vipDialog.create();
                vipDialog.show();
            }

            @Override
            public void onError(String msg, int code) {
                Log(msg + "+" + code);
            }
        });
    }

    /**
     * The logistics page of the order (of its first item, lookType 1), opened in the web view.
     */
    private void getLogistics() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("orderItemId", order.getOrderItemList().get(0).getId());
        params.put("lookType", "1");
        builder.show();
        HttpRequests.request(context, ApiEndpoints.lookLogisticsUrl, new com.lzy.okgo.i.a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int code, String msg, String json) {
                builder.dismiss();
                MsgIndexEntity entity = new Gson().fromJson(json, MsgIndexEntity.class);
                // The url in the response's data opens in WebViewActivity under the "url" extra.
                StartActivity(WebViewActivity.class, "url", entity.getData().getUrl());
            }

            @Override
            public void onError(String msg, int code) {
                builder.dismiss();
                Log(msg + "+" + code);
            }
        });
    }

    /**
     * The goods of the order on item_car_child: each with its refund state and its refund button
     * ("退款" while the order is paid or shipped and none is under way, else "退款详情").
     */
    private class OrderItemAdapter extends BaseListAdapter {

        OrderItemAdapter() {
            bindData(OrderDetailActivity.this, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh item_car_child row on each call and hides the listed parts of that
            // layout, keeping the goods and refund area.
            View view = LayoutInflater.from(context).inflate(R.layout.item_car_child, null);
            for (int id : new int[]{R.id.item_chlid_check, R.id.ll_up, R.id.ll_count, R.id.ll_info, R.id.tv_price,
                    R.id.tv_priceReal, R.id.tv_fee, R.id.tv_one, R.id.tv_pay}) {
                view.findViewById(id).setVisibility(View.GONE);
            }
            final OrderShopItemList item = items.get(position);
            loadImage(view.findViewById(R.id.img_pic), item.getGoodsLogo());
            ((TextView) view.findViewById(R.id.tv_goodsName)).setText(item.getGoodsName());
            ((TextView) view.findViewById(R.id.tv_skuName)).setText(item.getSkuName());
            ((TextView) view.findViewById(R.id.tv_skuPriceStock)).setText("¥" + item.getPrice() + "X" + item.getCount());
            // returnState 10 means no refund, 50 a refund that succeeded and 60 one that failed.
            // Any other value is shown as under way, "退款中".
            int returnState = item.getReturnState();
            ((TextView) view.findViewById(R.id.tv_returnStr)).setText(returnState == 50 ? "退款成功" : returnState == 60 ? "退款失败" : returnState == 10 ? "" : "退款中");
            // A refund can be applied for only when none exists yet and the order is paid and
            // awaiting shipment (20) or shipped (30).
            boolean canApply = returnState == 10 && (order.getState() == 20 || order.getState() == 30);
            TextView refund = view.findViewById(R.id.tv_two);
            refund.setText(returnState == 10 ? "退款" : "退款详情");
            // The bottom bar shows when a refund can be started or one already exists. For
            // example, order state 40 with returnState 10 hides it, while returnState 50 shows
            // "退款详情".
            view.findViewById(R.id.rl_orderBottom).setVisibility(canApply || returnState != 10 ? View.VISIBLE : View.GONE);
            refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The refund state is read at tap time: 10 opens the application screen, and
                    // any other value opens the refund detail.
                    Intent intent = new Intent(context, item.getReturnState() == 10 ? ExchangeActivity.class : ExchangeDetailActivity.class);
                    intent.putExtra("orderItemId", item.getId());
                    context.startActivity(intent);
                }
            });
            return view;
        }
    }
}
