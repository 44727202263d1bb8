/*
 * Shows income statistics and fan-order figures for a chosen period. onCreate loads both sets:
 * getData fills the statistics fields once, and getFansOrders fetches the order count, brokerage
 * estimate and fee estimate for the current type. Five tabs set type to a value from 1 to 5,
 * restyle themselves through textColor, and fetch the orders again. Both requests share one
 * loading dialog, which each callback dismisses.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.ProfitFormsActivityBinding;
import com.dranevik.hellomeow.entity.ProfitFormsEntity;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;

import java.util.TreeMap;

public class ProfitFormsActivity extends BaseActivity implements View.OnClickListener {


    private ProfitFormsActivityBinding binding;

    /**
     * Period code sent as "type": 1 total, 2 today, 3 yesterday, 4 week, 5 month. It starts at 1,
     * so the first fetch from onCreate is for the total.
     */
    private int type = 1;

    private DialogLoading.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_profitforms);
        builder = new DialogLoading.Builder(context).create();
        initClick();
        getData();
        getFansOrders();
    }

    private void initClick() {
        binding.totalText.setOnClickListener(this);
        binding.todayText.setOnClickListener(this);
        binding.yesterdayText.setOnClickListener(this);
        binding.weekText.setOnClickListener(this);
        binding.monthText.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each tab first resets all five through textColor and then highlights itself. The two
            // end tabs use rounded drawables, and the middle three use a flat profit colour.
            case R.id.tv_total:
                textColor();
                binding.totalText.setBackgroundResource(R.drawable.bg_profit_left_radius);
                binding.totalText.setTextColor(getResources().getColor(R.color.app_color_white));
                type = 1;
                getFansOrders();
                break;
            case R.id.tv_today:
                textColor();
                binding.todayText.setTextColor(getResources().getColor(R.color.app_color_white));
                binding.todayText.setBackgroundColor(getResources().getColor(R.color.app_color_profit));
                type = 2;
                getFansOrders();
                break;
            case R.id.tv_yesterday:
                textColor();
                binding.yesterdayText.setTextColor(getResources().getColor(R.color.app_color_white));
                binding.yesterdayText.setBackgroundColor(getResources().getColor(R.color.app_color_profit));
                type = 3;
                getFansOrders();
                break;
            case R.id.tv_week:
                textColor();
                binding.weekText.setTextColor(getResources().getColor(R.color.app_color_white));
                binding.weekText.setBackgroundColor(getResources().getColor(R.color.app_color_profit));
                type = 4;
                getFansOrders();
                break;
            case R.id.tv_month:
                textColor();
                binding.monthText.setTextColor(getResources().getColor(R.color.app_color_white));
                binding.monthText.setBackgroundResource(R.drawable.bg_profit_right_radius);
                type = 5;
                getFansOrders();
                break;
        }
    }


    /**
     * 收益统计
     */
    private void getData() {
        // The post carries no parameters. Each returned figure is shown as text by concatenating
        // it to an empty string.
        TreeMap<String, String> treeMap = new TreeMap<>();
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.incomeStatisticsUrl, new com.lzy.okgo.i.a_2(), treeMap, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int errCode, String message, String response) {
                builder.dismiss();
                ProfitFormsEntity formsEntity = new Gson().fromJson(response, ProfitFormsEntity.class);
                binding.ableAmountText.setText("" + formsEntity.getData().getAbleAmount());
                binding.directlyFansBrokerageText.setText("" + formsEntity.getData().getDirectlyFansBrokerage());
                binding.otherFansBrokerageText.setText("" + formsEntity.getData().getOtherFansBrokerage());
                binding.directlyFansFeeText.setText("" + formsEntity.getData().getDirectlyFansFee());
                binding.otherFansFeeText.setText("" + formsEntity.getData().getOtherFansFee());
                binding.weekSettleText.setText("" + formsEntity.getData().getWeekSettle());
                binding.monthSettleText.setText("" + formsEntity.getData().getMonthSettle());
                binding.monthBudgetText.setText("" + formsEntity.getData().getMonthBudget());
                binding.lastMonthBudgetText.setText("" + formsEntity.getData().getLastMonthBudget());
                binding.weekSelfBudgetText.setText("" + formsEntity.getData().getWeekSelfBudget());
                binding.monthSelfBudgetText.setText("" + formsEntity.getData().getMonthSelfBudget());
            }

            @Override
            public void onError(String url, int errCode) {
                builder.dismiss();
                Log(url + "+" + errCode);
            }
        });
    }

    private void getFansOrders() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Captures the type at send time. If another tab is tapped before this reply arrives, type
        // has changed and the reply is dropped, so older figures cannot overwrite the newer tab.
        // For example, after tapping today (2) and then week (4), the reply for 2 is ignored,
        // though the dialog is still dismissed first.
        final int requestType = type;
        treeMap.put("type", "" + requestType);
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.fansOrdersUrl, new com.lzy.okgo.i.a_2(), treeMap, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int errCode, String message, String response) {
                builder.dismiss();
                if (requestType != type) {
                    return;
                }
                ProfitFormsEntity profitFormsEntity = new Gson().fromJson(response, ProfitFormsEntity.class);
                binding.payOrderCountText.setText("" + profitFormsEntity.getData().getPayOrderCount());
                binding.brokerageBudgetText.setText("" + profitFormsEntity.getData().getBrokerageBudget());
                binding.feeBudgetText.setText("" + profitFormsEntity.getData().getFeeBudget());
            }

            @Override
            public void onError(String url, int errCode) {
                builder.dismiss();
                Log(url + "+" + errCode);
            }
        });
    }

    /**
     * Resets all five tabs to profit-coloured text on a transparent background, so only the tapped
     * tab ends up highlighted.
     */
    private void textColor() {
        binding.totalText.setTextColor(getResources().getColor(R.color.app_color_profit));
        binding.todayText.setTextColor(getResources().getColor(R.color.app_color_profit));
        binding.yesterdayText.setTextColor(getResources().getColor(R.color.app_color_profit));
        binding.weekText.setTextColor(getResources().getColor(R.color.app_color_profit));
        binding.monthText.setTextColor(getResources().getColor(R.color.app_color_profit));

        binding.totalText.setBackgroundColor(getResources().getColor(R.color.app_color_trans));
        binding.todayText.setBackgroundColor(getResources().getColor(R.color.app_color_trans));
        binding.yesterdayText.setBackgroundColor(getResources().getColor(R.color.app_color_trans));
        binding.weekText.setBackgroundColor(getResources().getColor(R.color.app_color_trans));
        binding.monthText.setBackgroundColor(getResources().getColor(R.color.app_color_trans));

    }


}
