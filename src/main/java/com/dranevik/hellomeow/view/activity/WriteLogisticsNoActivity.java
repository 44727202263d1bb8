/*
 * Shows a form for submitting the courier company and tracking number on a return. The company
 * list comes from an `ExchangeEntity` passed as JSON in the intent's "entity" extra, and the item
 * id comes from the "orderItemId" extra. Tapping the company label opens a picker over that list
 * and writes the chosen name into the label. Confirm reads both fields back, checks them, and
 * posts them with a loading dialog that is shown before the request and dismissed in either
 * callback.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.ActivityWriteLogisticsnoBinding;
import com.dranevik.hellomeow.entity.ExchangeEntity;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 填写物流单号
 */
public class WriteLogisticsNoActivity extends BaseActivity implements View.OnClickListener {

    private ActivityWriteLogisticsnoBinding binding;
    /**
     * One loading dialog is created in `onCreate` and reused by every submit.
     */
    private DialogLoading.Builder builder;
    /**
     * Replaced in `initView` by the "orderItemId" intent extra, so this empty default does not
     * reach the request.
     */
    private String orderItemId = "";
    private ExchangeEntity entity;
    /**
     * The picker's source and the index space for its selection callback; it stays empty when the
     * entity has no list.
     */
    private ArrayList<String> logisticsList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_write_logisticsno);
        builder = new DialogLoading.Builder(context).create();
        initView();
        initClick();
    }

    private void initView() {
        orderItemId = getIntent().getStringExtra("orderItemId");
        // The entity arrives as a JSON string rather than a parcelable, so it is rebuilt here with
        // Gson.
        entity = new Gson().fromJson(getIntent().getStringExtra("entity"), ExchangeEntity.class);
        if(entity.getData().getLogisticsList()!=null){
            logisticsList.addAll(entity.getData().getLogisticsList());
        }
    }

    private void initClick() {
        binding.tvLogisticsName.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm://确定
                refundCommit();
                break;
            case R.id.tv_logisticsName:
                // With no companies the label tap does nothing, so the user can never fill the
                // company field and confirm keeps failing its first check.
                if(logisticsList.size()>0){
                    selectState();
                }
                break;
        }
    }

    /**
     * 物流公司
     */
    private void selectState() {

        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The first-column index maps straight into `logisticsList`, so the picker must be
                // fed this same list.
                String name=logisticsList.get(options1);
                binding.tvLogisticsName.setText(name);
            }
        }).c("物流公司")
                .a(1.8f)
                .a(Color.parseColor("#FE1363"))
                .b(Color.parseColor("#333333"))
                .j(Color.GRAY)
                .k(Color.BLACK)
                .e(Color.WHITE)
                .l(Color.parseColor("#cccccc"))
                .h(15)
                .i(14)
                .g(14)
                .a();
        pickerView.a(logisticsList);
        pickerView.d();
    }

    /**
     * 申请
     */
    private void refundCommit() {
        // Both values are trimmed, so a field holding only spaces counts as empty.
        String name=binding.tvLogisticsName.getText().toString().trim();
        String no=binding.etLogisticsNo.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            Toast("请选择物流公司");
            return;
        }
        if(TextUtils.isEmpty(no)){
            Toast("请输入运单编号");
            return;
        }
        // A `TreeMap` keeps the keys in sorted order, giving logisticsName, logisticsNo,
        // orderItemId.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("orderItemId", orderItemId);
        params.put("logisticsName", name);
        params.put("logisticsNo", no);
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.refundLogisticsUrl, new com.lzy.okgo.i.a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String response, int code, String msg, String url) {
                // Any response closes the screen after showing the server's message.
                builder.dismiss();
                Toast(msg);
                finish();
            }

            @Override
            public void onError(String message, int code) {
                // On failure the screen stays open for a retry, and the error is only logged, as
                // in "timeout+500".
                builder.dismiss();
                Log(message+"+"+code);
            }

        });
    }

}
