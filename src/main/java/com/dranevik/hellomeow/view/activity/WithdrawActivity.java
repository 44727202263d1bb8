/*
 * Withdraws the balance passed in as "amount" to the user's first bound payout account. onCreate
 * shows the amount and the minimum, loads the account list, wires the commit button and builds the
 * six-digit password popup. Commit first calls checkWithDrawOrderUrl. On success it opens the
 * popup, and on error code -2 it offers to set a trade password. A six-character entry followed by
 * the popup's confirm click posts confirmWithDrawUrl and finishes the activity on success.
 */
package com.dranevik.hellomeow.view.activity;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.databinding.ActivityWithdrawBinding;
import com.dranevik.hellomeow.entity.UserBankListEntity;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.custom.InputPwdPopView;
import com.dranevik.hellomeow.view.dialog.DialogDefault;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.lzy.okgo.i.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {
    private ActivityWithdrawBinding binding;
    private DialogDefault.Builder dialog;
    /**
     * Accounts from the server. Commit is blocked while this list is empty.
     */
    private List<UserBankListEntity.DataBean> list = new ArrayList<>();
    /**
     * One loading dialog is shared by every request. It is shown before each post and dismissed in
     * both callbacks.
     */
    private DialogLoading.Builder builder;
    public InputPwdPopView popView;
    private String amount;
    private String withdrawAmount;
    /**
     * Stays empty until the list loads, then holds the id of the first account.
     */
    private String bindCardId = "";//收款账户id
    private int isSet = 0;
    private String pwdStr = "";
    /**
     * True only while the password field holds exactly six characters. The popup's confirm click
     * checks it.
     */
    private boolean isNext = false;
    private EditText pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_withdraw);
        builder = new DialogLoading.Builder(context);
        // create() runs once here, so later show and dismiss calls reuse the same dialog.
        builder.create();
        amount = getIntent().getStringExtra("amount");
        withdrawAmount = getIntent().getStringExtra("withdrawAmount");
        binding.tvMoney.setText(amount);
        // For example, a withdrawAmount of "100" shows "满100元可提现".
        binding.tvStr.setText("满"+withdrawAmount+"元可提现");
        getUserBankList();
        initClick();
        // Must run before any commit, since the success callback in withdrawCommit shows popView.
        pwdInitListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initClick() {
        binding.tvCommit.setOnClickListener(this);
        // tvRecord gets this listener too, but onClick only handles tv_commit, so its clicks do
        // nothing.
        binding.tvRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                if (list.size() <=0){
                    Toast("请先在设置里绑定收款账户");
                    return;
                }
                withdrawCommit(v);
                break;
        }
    }

    /**
     * 获取收款账户
     */
    private void getUserBankList() {
        TreeMap<String, String> params = new TreeMap<>();
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.userBankListUrl, new a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String tip, int code, String msg, String data) {
                builder.dismiss();
                // Every returned account is appended, and only the first is shown and used. A
                // bankType of 1 shows the bank name; any other value shows a fixed label.
                UserBankListEntity userBankListEntity = new Gson().fromJson(data, UserBankListEntity.class);
                list.addAll(userBankListEntity.getData());
                if (list.size() > 0) {
                    String bankTypeStr = "";
                    if (list.get(0).getBankType() == 1) {
                        bankTypeStr = list.get(0).getBankName();
                    }else{
                        bankTypeStr = "支付宝";
                    }
                    bindCardId = list.get(0).getId();
                    binding.tvType.setText(bankTypeStr);
                    binding.tvCardNo.setText(list.get(0).getCardNo());
                }
            }

            @Override
            public void onError(String msg, int code) {
                builder.dismiss();
                Log(msg + "+" + code);
            }
        });
    }

    /**
     * 提交
     */
    private void withdrawCommit(View v) {
        // Sends the same amount and account id that confirmWithDraw sends later.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("amount", amount);
        params.put("bindCardId", bindCardId);
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.checkWithDrawOrderUrl, new a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String tip, int code, String msg, String data) {
                builder.dismiss();
                isSet = 1;
                    // Opens the password popup at the screen center, moved up by 100, and toggles
                    // the soft keyboard for typing.
                    popView.showAtLocation(v, Gravity.CENTER, 0, -100);
                    CommonUtils.toggleKeyboard(v.getContext());
            }

            @Override
            public void onError(String msg, int code) {
                builder.dismiss();
                Log(msg + "+" + code);
                // Code -2 is treated as "no trade password set" and leads to the password setup
                // screen.
                if (code == -2){
                    dialog = new DialogDefault.Builder(context);
                    dialog.setTitle("未设置交易密码");
                    dialog.setMessage("请先设置交易密码，即可支付");
                    dialog.setLeftButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setRightButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            StartActivity(SetPassPayOneActivity.class);
                        }
                    });
                    dialog.create();
                    dialog.show();
                }
            }
        });
    }
    /**
     * 输入密码框点击
     */
    private void pwdInitListener() {
        popView = new InputPwdPopView(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only after six characters are entered. Clearing the field fires
                // afterTextChanged, which resets isNext again, before the popup closes and the
                // request is sent.
                if (isNext){
                    isNext = false;
                    pwd.setText("");
                    popView.dismiss();
                    confirmWithDraw();

                }

            }
        }, v -> popView.dismiss(),new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                isNext = false;
                if (!TextUtils.isEmpty(s.toString())) {
                    // For example, "12345" leaves isNext false, while "123456" sets it true and
                    // stores pwdStr as "123456".
                    if (s.toString().length() == 6) {
                        isNext = true;
                        pwdStr = s.toString();
                    }
                }
            }
        });
        pwd = (EditText) popView.getContentView().findViewById(R.id.pwd);
    }

    /**
     * 提交设置交易密码
     */
    private void setPayPass() {
        // Sends pwdStr as the payment password and shows the server message on success.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("payPass", pwdStr);
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.setPayPassUrl, new a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String tip, int code, String msg, String data) {
                builder.dismiss();
                Toast(msg);
            }

            @Override
            public void onError(String msg, int code) {
                builder.dismiss();
                Log(msg + "+" + code);
            }
        });
    }
    /**
     * 确认提现
     */
    private void confirmWithDraw() {
        // Final withdrawal request, carrying the password from the popup along with the amount and
        // account id.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("amount", amount);
        params.put("bindCardId", bindCardId);
        params.put("payPass", pwdStr);
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.confirmWithDrawUrl, new a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String tip, int code, String msg, String data) {
                builder.dismiss();
                // The screen closes only on success. On error it stays open, and the popup has
                // already been dismissed.
                finish();
            }

            @Override
            public void onError(String msg, int code) {
                builder.dismiss();
                Log(msg + "+" + code);
            }
        });
    }
}
