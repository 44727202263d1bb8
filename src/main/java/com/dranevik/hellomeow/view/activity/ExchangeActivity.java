/*
 * Shows one ordered item and the after-sale options allowed for its order state, loaded with a
 * signed request keyed by the orderItemId extra. Each option opens ExchangeWriteActivity for a
 * result, with refundType 1 or 2. When that screen reports result code 1, this one returns result
 * code 2 to its own caller and closes.
 */
package com.dranevik.hellomeow.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.ExchangeBinding;
import com.dranevik.hellomeow.entity.ExchangeEntity;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.lzy.okgo.i.a_2;

import java.util.TreeMap;

public class ExchangeActivity extends BaseActivity {
    private ExchangeBinding binding;
    private DialogLoading.Builder builder;
    private String orderItemId;
    /**
     * Taken from the response; only 20 and 30 change which option layouts are visible.
     */
    private int orderState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_exchange);
        builder = new DialogLoading.Builder(context).create();
        orderItemId = getIntent().getStringExtra("orderItemId");
        initClick();
        getData();
    }

    private void initClick() {
        binding.type01Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderItemId", orderItemId);
                bundle.putInt("refundType", 1);
                // Both options use request code 0, and onActivityResult checks only the result
                // code.
                StartActivityForResult(ExchangeWriteActivity.class, 0, bundle);
            }
        });

        binding.type02Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderItemId", orderItemId);
                bundle.putInt("refundType", 2);
                StartActivityForResult(ExchangeWriteActivity.class, 0, bundle);
            }
        });
    }

    private void getData() {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("orderItemId", orderItemId);
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.exchangeUrl, new a_2(), param, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int what, String status, String result) {
                builder.dismiss();
                ExchangeEntity tempEntity = new Gson().fromJson(result, ExchangeEntity.class);
                orderState = tempEntity.getData().getOrderState();
                // Both layouts are hidden first, so any state other than 20 or 30 leaves no option
                // visible. State 20 shows only type 1, and state 30 shows both.
                binding.type01Layout.setVisibility(View.GONE);
                binding.type02Layout.setVisibility(View.GONE);
                if (orderState == 20) {
                    binding.type01Layout.setVisibility(View.VISIBLE);
                } else if (orderState == 30) {
                    binding.type01Layout.setVisibility(View.VISIBLE);
                    binding.type02Layout.setVisibility(View.VISIBLE);
                }

                LoadImage(binding.picImage, tempEntity.getData().getOrderItem().getGoodsLogo());
                binding.goodsNameText.setText(tempEntity.getData().getOrderItem().getGoodsName());
                binding.skuNameText.setText(tempEntity.getData().getOrderItem().getSkuName());
                // Builds the price and quantity line, e.g. price 12.5 and count 2 give "¥12.5X2".
                binding.priceText.setText("¥" + tempEntity.getData().getOrderItem().getPrice() + "X" + tempEntity.getData().getOrderItem().getCount());
            }

            @Override
            public void onError(String error, int state) {
                builder.dismiss();
                Log(error + "+" + state);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from ExchangeWriteActivity means the request went through; other codes,
        // including a back press, leave this screen open.
        if (resultCode == 1) {
            setResult(2);
            finish();
        }
    }
}
