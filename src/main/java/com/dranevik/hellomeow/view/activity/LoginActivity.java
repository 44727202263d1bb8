/*
 * Collects a phone number and password, checks them locally and posts them to the login endpoint;
 * taps on register or forgot password open RegisterActivity instead. On success the response
 * fields are saved through UserSession, a "LOGIN" string is posted on the default EventBus for
 * other screens, the sign-in is reported to the analytics agent and the screen closes. On failure
 * the screen stays open: the loading dialog is removed and the error is logged.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.ActivityLoginBinding;
import com.dranevik.hellomeow.entity.LoginEntity;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.umeng.analytics.MobclickAgent;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ActivityLoginBinding binding;
    private DialogLoading.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_login);
        binding.titleBar.setHideLine();
        builder = new DialogLoading.Builder(context);
        builder.create();
        initClick();
    }

    private void initClick() {
        binding.register.setOnClickListener(this);
        binding.forgetPwd.setOnClickListener(this);
        binding.login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Register and forgot password open the same RegisterActivity with request code 0 and
        // differ only in the string passed along.
        switch (v.getId()) {
            case R.id.tv_register:
                StartActivityForResult(RegisterActivity.class, 0, "REGISTER");
                break;
            case R.id.tv_forgetPwd:
                StartActivityForResult(RegisterActivity.class, 0, "FORGOT_PASS");
                break;
            case R.id.tv_login:
                checkLogin();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty phone, phone shorter
     * than 11 characters, empty password. Only the length is checked, so any 11-character text
     * passes.
     */
    private void checkLogin() {
        String phone = binding.phoneEdit.getText().toString().trim();
        String pwd = binding.passwordEdit.getText().toString().trim();
        if (CommonUtils.isBlank(phone)) {
            Toast(R.string.reg_01);
            return;
        }
        if (phone.length() < 11) {
            Toast("请输入正确的手机号");
            return;
        }
        if (CommonUtils.isBlank(pwd)) {
            Toast(R.string.reg_04);
            return;
        }

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("loginName", phone);
        treeMap.put("loginPwd", pwd);
        builder.show();
        HttpRequests.postParams(context, ApiEndpoints.loginUrl, new com.lzy.okgo.i.a_2(), treeMap,
                new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String code, int tid, String msg, String result) {
                        builder.dismiss();
                        // The server's message is shown before the result is parsed.
                        Toast(msg);
                        LoginEntity entity = new Gson().fromJson(result, LoginEntity.class);
                        // Marks the session logged in, then stores the user id, phone, invitation
                        // code and agent user id from the response.
                        UserSession.login();
                        UserSession.setUserId(entity.getData().getId());
                        UserSession.setPhone(entity.getData().getLoginName());
                        UserSession.setInvitationCode(entity.getData().getInviteCode());
                        UserSession.setAgentUserId(entity.getData().getAgentUserId1());
                        // Subscribers to String events receive "LOGIN" once the session fields are
                        // already set.
                        EventBus.getDefault().post("LOGIN");
                        MobclickAgent.onProfileSignIn(entity.getData().getLoginName());
                        finish();
                    }

                    @Override
                    public void onError(String code, int tid) {
                        builder.dismiss();
                        Log(code + "+" + tid);
                    }
                });
    }
}
