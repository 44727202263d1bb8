/*
 * Shows the paid amount after a payment and offers two exits. Home closes every activity through
 * the application, then opens HomeMainActivity. View order opens OrderActivity with type 1 only
 * when the incoming type extra is 0, and otherwise just closes this screen.
 */
package com.dranevik.hellomeow.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.dranevik.hellomeow.MyApplication;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.databinding.PaySuccessBinding;
import com.dranevik.hellomeow.view.base.BaseActivity;

/**
 * 支付成功
 */

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    private PaySuccessBinding binding;
    private String priceReal="";

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(context,R.layout.activity_paysuccess);

        Bundle bundle = getIntent().getExtras();
        // getInt gives 0 when the extra is missing; PayActivity sends 1, so coming from there the
        // order button only closes this screen.
        type = bundle.getInt("type");
        priceReal = bundle.getString("priceReal");
        binding.priceText.setText(priceReal);

        initView();
        initClick();
    }

    private void initClick() {
        //查看订单
        binding.orderText.setOnClickListener(this);
        //回首页
        binding.homeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home:
                //清理所有activity
                MyApplication.getInstance().finishAllActivities();
                StartActivity(HomeMainActivity.class);
                finish();
                break;
            case R.id.tv_order:
                if (type == 0) {
                    Intent intent = new Intent(context, OrderActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                // Runs for every type, so this screen always closes, whether or not OrderActivity
                // was opened.
                finish();
                break;
        }
    }

    private void initView() {
    }
}
