/*
 * Runs a two-step password settings menu inside one screen. The first panel (llOne) picks the
 * login or the payment password and records the choice in passType. The second panel (llTwo) picks
 * the way to verify, by old password or by phone, and records that in type. goToAct then opens the
 * login or payment screen and passes type as the "type" extra. The title bar's back button reads
 * passType: from the second panel it returns to the first panel, and from the first panel it
 * closes the screen.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.databinding.ActivitySetPwdBinding;
import com.dranevik.hellomeow.view.base.BaseActivity;

public class SetPassWordActivity extends BaseActivity implements View.OnClickListener {
    private ActivitySetPwdBinding binding;
    /**
     * A nonzero value means the second panel is showing. The back button relies on that, so every
     * path that returns to the first panel must reset it to 0.
     */
    private int passType = 0;//0外层   1修改登录密码  2修改支付密码
    /**
     * Not cleared on back, but both verification buttons overwrite it before goToAct reads it, so
     * a stale value is never sent.
     */
    private int type = 0;//0外层   1原密码修改  2手机验证修改


    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_set_pwd);
        initView();
        initClick();
    }

    private void initView() {
        binding.titleBar.setCenterText("密码设置");
        binding.titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Undoes what the login/payment clicks did: hides both panels, resets the mode,
                // restores the first title and shows the first panel again.
                if (passType != 0) {
                    setInit();
                    passType = 0;
                    binding.titleBar.setCenterText("密码设置");
                    binding.llOne.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }

            }
        });
    }

    private void initClick() {
        binding.relLogin.setOnClickListener(this);
        binding.relTrade.setOnClickListener(this);
        binding.relPhone.setOnClickListener(this);
        binding.relOldPwd.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_login://登陆密码
                binding.titleBar.setCenterText("身份验证");
                passType = 1;
                // Hides both panels first so that exactly one panel is visible after llTwo is
                // shown.
                setInit();
                binding.llTwo.setVisibility(View.VISIBLE);
                break;
            case R.id.rel_trade://支付密码
                binding.titleBar.setCenterText("身份验证");
                passType = 2;
                setInit();
                binding.llTwo.setVisibility(View.VISIBLE);
                break;

            case R.id.rel_oldPwd://原密码修改
                type = 1;
                goToAct();
                break;
            case R.id.rel_phone://手机修改
                type = 2;
                goToAct();
                break;
        }
    }

    /**
     * Only passType 1 opens the login-password screen; every other value opens the payment one.
     * For example, passType 2 with type 1 starts SetPassPayActivity with "type" = 1.
     */
    private void goToAct() {
        if (passType == 1) {//修改登陆密码
            StartActivity(SetPassLoginActivity.class, "type", type);
        } else {//修改支付密码
            StartActivity(SetPassPayActivity.class, "type", type);
        }
    }


    private void setInit() {
        binding.llOne.setVisibility(View.GONE);
        binding.llTwo.setVisibility(View.GONE);
    }
}
