/*
 * Sets a first pay password on the layout shared with SetPassPayActivity, with only the modify
 * panel visible. The commit button checks that the same six-character entry was typed twice, then
 * posts it as "payPass" and closes the screen once the server accepts it.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.ActivitySetPwdpayBinding;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;

import java.util.TreeMap;

public class SetPassPayOneActivity extends BaseActivity {

    private ActivitySetPwdpayBinding binding;
    private DialogLoading.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context,R.layout.activity_set_pwdpay);
        builder = new DialogLoading.Builder(context);
        builder.create();
        initView();
        initClick();
    }

    private void initView(){
        binding.titleBar.setCenterText("设置交易密码");
        binding.llPhone.setVisibility(View.GONE);
        binding.llOld.setVisibility(View.GONE);
        binding.llCode.setVisibility(View.GONE);
        // The phone, old-password and code panels stay hidden, so only the new and confirm fields
        // are used.
        binding.llModify.setVisibility(View.VISIBLE);
    }
    private void initClick(){
        binding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPayPass();
            }
        });
    }

    /**
     * The first failing check shows a toast and returns, so no request is sent until both entries
     * are non-blank, six characters long and equal.
     */
    private void setPayPass() {
        String newPass = binding.etNewPhone.getText().toString().trim();
        String confirmPass = binding.etNewPhone2.getText().toString().trim();

        if (CommonUtils.isBlank(newPass)) {
            Toast("新密码不能为空");
            return;
        }
        // Length is counted after trim: "12345" is rejected, and "123456" passes if the
        // confirmation matches.
        if (newPass.length()!=6) {
            Toast("支付密码由6位数字组成");
            return;
        }
        if (CommonUtils.isBlank(confirmPass)) {
            Toast("请再次输入新密码");
            return;
        }

        if (!newPass.equals(confirmPass)) {
            Toast("2次输入密码不一致");
            return;
        }

        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("payPass", newPass);

        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.setPayPassUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.HttpCallBack() {
            @Override
            public void onResponse(String s, int i, String s1, String s2) {
                builder.dismiss();
                Toast(s1);
                // The screen closes only on success; on error the code is logged and the entries
                // stay for another try.
                finish();
            }

            @Override
            public void onError(String e, int i) {
                builder.dismiss();
                Log(e + "+" + i);
            }
        });
    }
}
