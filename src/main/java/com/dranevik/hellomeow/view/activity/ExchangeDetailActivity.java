/*
 * Shows the detail of one refund or return request for an order item and lets the user act on it.
 * onCreate reads the orderItemId extra, wires the click handlers and fetches the contact details
 * once. onResume fetches the refund detail again each time the activity returns to the foreground,
 * and convertData redraws the screen from the result. getData and getLogistics show the shared
 * loading dialog before their request and dismiss it in both callbacks. The click handler reuses
 * orderItemId, the parsed entity and the contact fields that those responses fill in.
 */
package com.dranevik.hellomeow.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.ExchangeDetailBinding;
import com.dranevik.hellomeow.entity.ExchangeEntity;
import com.dranevik.hellomeow.entity.MsgIndexEntity;
import com.dranevik.hellomeow.entity.ProfitFormsEntity;
import com.dranevik.hellomeow.tool.util.DateUtils;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.dranevik.hellomeow.view.dialog.DialogVip;
import com.lzy.okgo.i.a_2;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TreeMap;

public class ExchangeDetailActivity extends BaseActivity implements View.OnClickListener {

    private ExchangeDetailBinding binding;
    /**
     * Replaced on every successful getData response. convertData reads it, and the write-number
     * click passes it on as JSON.
     */
    private ExchangeEntity entity;
    private String orderItemId;
    /**
     * One loading dialog, built once in onCreate and shown and dismissed by both getData and
     * getLogistics.
     */
    private DialogLoading.Builder builder;
    /**
     * Filled asynchronously by getWechatAndTel. They stay null until that response arrives, or for
     * good if it fails.
     */
    private String weChat, tel;
    /**
     * A new builder is made on each call-me click, so this field only holds the most recent one.
     */
    private DialogVip.Builder vipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_exchange_detail);
        // create() is called once here, so later requests only toggle show and dismiss on the same
        // dialog.
        builder = new DialogLoading.Builder(context).create();
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FE2858"), true);
        orderItemId = getIntent().getStringExtra("orderItemId");
        initClick();
        // Contact details are requested only once per creation, while the refund detail is
        // reloaded in onResume.
        getWechatAndTel();
    }

    private void initClick() {
        binding.linLeftLayout.setOnClickListener(this);
        binding.writeNoText.setOnClickListener(this);
        binding.logisticsLayout.setOnClickListener(this);
        binding.callMeText.setOnClickListener(this);
        binding.againText.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first display too, right after onCreate, and again whenever the user comes
        // back from a screen opened here.
        getData();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.lin_left:
                finish();
                break;

            case R.id.rl_logistics:
                getLogistics();
                break;
            case R.id.tv_again:
                // Opens ExchangeActivity with request code 1 and the same orderItemId, then
                // finishes this screen.
                StartActivityForResult(ExchangeActivity.class, 1, "orderItemId",orderItemId);
                finish();
                break;
            case R.id.tv_writeNo:
                intent = new Intent(context,WriteLogisticsNoActivity.class);
                intent.putExtra("orderItemId",orderItemId);
                // The whole current refund detail travels to the next screen as one JSON string
                // extra.
                intent.putExtra("entity",new Gson().toJson(entity));
                context.startActivity(intent);
                break;
            case R.id.tv_callMe:
                // The "call" mode string is passed to the dialog builder, and setInfo receives
                // whatever weChat and tel hold at click time.
                vipDialog = new DialogVip.Builder(context, "call");
                vipDialog.setInfo(weChat,tel);
                vipDialog.create();
                vipDialog.show();
                break;
        }
    }

    private void getWechatAndTel() {
        final TreeMap<String, String> params = new TreeMap<>();
        params.put("type", "4");
        params.put("orderId", "");
        HttpRequests.request(context, ApiEndpoints.wechatAndTelUrl, new a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int state, String msg, String response) {
                // A failed request only logs in onError, so weChat and tel keep their previous
                // values.
                ProfitFormsEntity entity = new Gson().fromJson(response, ProfitFormsEntity.class);
                weChat = entity.getData().getWechat();
                tel = entity.getData().getTel();
            }

            @Override
            public void onError(String error, int code) {
                Log(error + "+" + code);
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // TreeMap keeps the request parameters ordered by key.
        final TreeMap<String, String> params = new TreeMap<>();
        params.put("orderItemId",orderItemId);
        // The dialog is dismissed in both onResponse and onError, so it does not stay on screen
        // after either outcome.
        builder.show();
        HttpRequests.request(context, ApiEndpoints.refundDetailUrl, new a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int state, String msg, String response) {
                builder.dismiss();
                // The field is swapped for the new response before convertData runs, so the redraw
                // always uses the latest data.
                entity = new Gson().fromJson(response, ExchangeEntity.class);
                convertData();
            }

            @Override
            public void onError(String error, int code) {
                builder.dismiss();
                Log(error + "+" + code);
            }
        });
    }

    private void convertData() {
        // When the order item is absent, these views keep whatever text they showed before.
        if (entity.getData().getOrderItem() != null) {
            LoadImage(binding.picImage, entity.getData().getOrderItem().getGoodsLogo());
            binding.goodsNameText.setText(entity.getData().getOrderItem().getGoodsName());
            binding.skuNameText.setText(entity.getData().getOrderItem().getSkuName());
            // For example, price 9.9 and count 2 produce "¥9.9X2".
            binding.priceText.setText("¥" + entity.getData().getOrderItem().getPrice() + "X" + entity.getData().getOrderItem().getCount());
        }

        // Stays 0 when there is no refund detail, which sends the method into the final else
        // branch that hides the address layout.
        int state = 0;
        if (entity.getData().getRefundDetail() != null) {
            String reason = ";";
            // Cause codes 1 to 4 map to fixed labels. Any other code leaves the initial ";" in the
            // text.
            switch (entity.getData().getRefundDetail().getRefundCause()) {
                case 1:
                    reason = "商品损坏";
                    break;
                case 2:
                    reason = "不想要了";
                    break;
                case 3:
                    reason = "发错货";
                    break;
                case 4:
                    reason = "其他";
                    break;
            }
            binding.refundCauseText.setText("退款原因：" + reason);
            binding.createTimeText.setText("申请时间："+entity.getData().getRefundDetail().getCreateTime());
            binding.refundPriceText.setText("退款金额：¥" + entity.getData().getRefundDetail().getPrice());
            binding.refundPrice2Text.setText("¥" + entity.getData().getRefundDetail().getPrice());

            // Both a null and an empty remark hide the remark view entirely.
            if (TextUtils.isEmpty(entity.getData().getRefundDetail().getRemark())) {
                binding.remarkText.setVisibility(View.GONE);
            }else{
                binding.remarkText.setVisibility(View.VISIBLE);
                binding.remarkText.setText("问题描述："+entity.getData().getRefundDetail().getRemark());
            }

            // Reset to the base state before the state switch below turns on only the parts that
            // state needs.
            binding.priceLayout.setVisibility(View.GONE);
            binding.logisticsLayout.setVisibility(View.GONE);
            binding.btnsLayout.setVisibility(View.GONE);
            binding.tips2Text.setVisibility(View.VISIBLE);
            binding.tipLayout.setVisibility(View.GONE);
            binding.tipLayout2.setVisibility(View.GONE);
            binding.addressLayout.setVisibility(View.GONE);
            binding.writeNoText.setVisibility(View.GONE);

            // The same state value drives both the switch below and the address block after it.
            state = entity.getData().getRefundDetail().getRefundState();
            String refundState = "";
            String refundTips = "";
            switch (state) {
                case 1:
                    refundState = "等待商家处理";
                    refundTips = "我们将在5天内处理您的退款申请";
                    binding.tipLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:  //等待买家发回商品
                    refundState = "请寄回退货商品";
                    refundTips = "请在";
                    // The return deadline is the shop processing time, parsed in yyyy-MM-dd
                    // HH:mm:ss, plus 7 days. A processing time on day 10 gives a deadline on day
                    // 17 at the same hour.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    ParsePosition pos = new ParsePosition(0);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(sdf.parse(entity.getData().getRefundDetail().getShopProcessingTime(), pos));
                    calendar.add(Calendar.DATE, 7);
                    Log(DateUtils.formatDate(calendar.getTime()));
                    // The span text that DateUtils.timeSpanText builds between now and the
                    // deadline is placed between the "请在" prefix and the "寄回退货商品" suffix.
                    refundTips += DateUtils.timeSpanText(DateUtils.nowDateTime(),DateUtils.formatDateTime(calendar.getTime()));
                    refundTips +="寄回退货商品";
                    binding.addressLayout.setVisibility(View.VISIBLE);
                    binding.tipLayout2.setVisibility(View.VISIBLE);
                    break;
                case 3:  //等待商家确认收货
                    refundState = "等待商家确认收货";
                    refundTips ="还剩";
                    // Same parsing steps as state 2, but with a 15-day window before the automatic
                    // confirmation. A processing time on day 10 gives day 25.
                    SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    ParsePosition pos3 = new ParsePosition(0);
                    Calendar calendar3 = Calendar.getInstance();
                    calendar3.setTime(sdf3.parse(entity.getData().getRefundDetail().getShopProcessingTime(), pos3));
                    calendar3.add(Calendar.DATE, 15);
                    Log(DateUtils.formatDate(calendar3.getTime()));
                    refundTips += DateUtils.timeSpanText(DateUtils.nowDateTime(),DateUtils.formatDateTime(calendar3.getTime()));
                    refundTips +="自动确认";
                    binding.addressLayout.setVisibility(View.VISIBLE);
                    binding.logisticsLayout.setVisibility(View.VISIBLE);
                    // Shows the carrier name and the tracking number, joined by a full-width
                    // colon.
                    binding.logisticsNameText.setText(entity.getData().getRefundDetail().getLogisticsName()+"："+entity.getData().getRefundDetail().getLogisticsNo());
                    break;
                case 4:
                    refundState = "退款中";
                    refundTips = "退款金额将原路退回您的账户";
                    // States 4 and 5 show the same tip text and open only the price section.
                    binding.priceLayout.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    refundState = "退款成功";
                    refundTips ="退款金额将原路退回您的账户";
                    binding.priceLayout.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    refundState = "退款失败";
                    refundTips ="";
                    // Failure shows the tip layout without its second line and reveals the button
                    // row.
                    binding.tipLayout.setVisibility(View.VISIBLE);
                    binding.tips2Text.setVisibility(View.GONE);
                    binding.btnsLayout.setVisibility(View.VISIBLE);
                    break;
            }
            // An unknown state leaves both texts empty, and only the reset layout applies.
            binding.refundStateText.setText(refundState);
            binding.closeTimeText.setText(refundTips);
        }
        // The address is filled only for states 2 and 3, and only when the response includes one.
        // The write-number button appears only in state 2, once the address is known.
        if (state == 2 || state == 3) {
            if (entity.getData().getRefundAddress() != null) {
                binding.linkNameText.setText("收货人：" + entity.getData().getRefundAddress().getLinkName() + "  " + entity.getData().getRefundAddress().getMobile());
                binding.fullAddressText.setText(entity.getData().getRefundAddress().getFullAddress());
                if(state==2){
                    binding.writeNoText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // When there is no refund detail the reset block never ran, so this is the only place
            // the address layout gets hidden in that case.
            binding.addressLayout.setVisibility(View.GONE);
        }
    }




    /**
     * 发起网络请求，获取物流信息
     */
    private void getLogistics() {
        // Uses the same orderItemId as the detail request, plus a fixed lookType value.
        final TreeMap<String, String> params = new TreeMap<>();
        params.put("orderItemId", orderItemId);
        params.put("lookType", "2");
        builder.show();
        HttpRequests.request(context, ApiEndpoints.lookLogisticsUrl, new a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int state, String msg, String response) {
                builder.dismiss();
                // This local entity shadows the field, so the refund detail stays unchanged. The
                // response's URL is then opened in WebViewActivity.
                MsgIndexEntity entity = new Gson().fromJson(response, MsgIndexEntity.class);
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", entity.getData().getUrl());
                startActivity(intent);
            }

            @Override
            public void onError(String error, int code) {
                builder.dismiss();
                // Errors are only logged after the dialog closes, so the user gets no message and
                // no page opens.
                Log(error + "+" + code);
            }
        });
    }



}
