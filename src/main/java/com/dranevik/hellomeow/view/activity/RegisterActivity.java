/*
 * One screen handles both account registration and password reset, chosen by the "info" string
 * extra: "FORGOT_PASS" selects reset mode, in which the registration-only views are hidden and the
 * submit button calls changePass instead of register. Asking for an SMS code posts the phone
 * number and mode to the send-SMS endpoint and starts a 60-second countdown. A Timer counts on its
 * own thread, and a main-thread Handler updates the button. The agreement link opens a WebView on
 * a URL cached in PrefsManager; when none is cached, checkVersion fetches and stores it. Every
 * request goes through HttpRequests.postSigned with a TreeMap of parameters and shows the shared
 * loading dialog until its callback runs.
 */
package com.dranevik.hellomeow.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.RegisterActivityBinding;
import com.dranevik.hellomeow.entity.CheckVersionEntity;
import com.dranevik.hellomeow.tool.util.AppUtils;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.tool.util.PrefsManager;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;

import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private RegisterActivityBinding binding;

    /**
     * Mode string from the "info" extra; initView and onClick compare it with "FORGOT_PASS", so
     * any other value means registration mode.
     */
    private String typeStr = "";
    /**
     * Loading dialog shared by every request on this screen; each callback dismisses it on both
     * success and error.
     */
    private DialogLoading.Builder builder;
    /**
     * Agreement URL handed to the WebView; read from preferences in onCreate and replaced by
     * checkVersion's response when that cached value was empty.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_register);
        binding.titleBar.setHideLine();
        builder = new DialogLoading.Builder(context);
        builder.create();
        typeStr = getIntent().getStringExtra("info");
        url = PrefsManager.getInstance().getString("registerProtocalUrl");
        // An empty cached URL triggers a version check, whose response also caches it for later
        // launches; until it answers, url keeps the value read on the line above.
        if (TextUtils.isEmpty(url)) {
            checkVersion();
        }
        initView();
        initClick();
    }

    private void initView() {
        // Reset mode needs only phone, code and new password; both branches set every visibility
        // explicitly, so the layout's defaults do not matter.
        if (typeStr.equals("FORGOT_PASS")) {
            binding.titleText.setText("修改密码");
            binding.registerText.setText("确认修改");
            binding.wechatInput.setVisibility(View.GONE);
            binding.inviteCodeInput.setVisibility(View.GONE);
            binding.tipLayout.setVisibility(View.GONE);
            binding.loginText.setVisibility(View.GONE);
        } else {
            binding.titleText.setText("注册");
            binding.registerText.setText("注册并登录");
            binding.wechatInput.setVisibility(View.VISIBLE);
            binding.inviteCodeInput.setVisibility(View.VISIBLE);
            binding.tipLayout.setVisibility(View.VISIBLE);
            binding.loginText.setVisibility(View.VISIBLE);
        }
    }

    private void initClick() {
        binding.loginText.setOnClickListener(this);
        binding.getCodeText.setOnClickListener(this);
        binding.registerText.setOnClickListener(this);
        binding.checkText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                finish();
                break;
            case R.id.tv_getcode:
                // Only blankness and length are checked: any trimmed value of 11 or more
                // characters passes, while a 10-character number is refused with a toast and no
                // request.
                String phoneStr = binding.phoneInput.getText().toString().trim();
                if (CommonUtils.isBlank(phoneStr)) {
                    Toast(R.string.reg_01);
                } else if (phoneStr.length() < 11) {
                    Toast("请输入正确的手机号");
                } else {
                    // The button stays unclickable for the countdown. The handler makes it
                    // clickable again when the count reaches 0 or the request fails.
                    binding.getCodeText.setClickable(false);
                    startTimer();
                    TreeMap<String, String> params = new TreeMap<>();
                    // The current mode goes to the server as "type", so the same request serves
                    // both registration and reset.
                    params.put("type", typeStr);
                    params.put("mobile", phoneStr);
                    builder.show();
                    HttpRequests.postSigned(context, ApiEndpoints.sendSmsUrl, new com.lzy.okgo.i.a_2(), params, new HttpRequests.ResponseCallback() {
                        @Override
                        public void onResponse(String tag, int code, String message, String data) {
                            // Success only shows the server message; the countdown keeps running
                            // until it reaches 0.
                            builder.dismiss();
                            Toast(message);
                        }

                        @Override
                        public void onError(String msg, int error_code) {
                            builder.dismiss();
                            // closeTimer cancels the countdown, resets it to 60 and posts message
                            // 102, which makes the button clickable again and restores its label.
                            closeTimer();
                        }
                    });
                }
                break;
            case R.id.tv_register:
                if (typeStr.equals("FORGOT_PASS")) {
                    changePass();
                } else {
                    register();
                }
                break;
            case R.id.tv_check:
                Intent intent = new Intent(context, WebViewActivity.class);
                // Uses whatever url holds at click time, which checkVersion may have replaced
                // since onCreate.
                intent.putExtra("url", url);
                startActivity(intent);
                break;
        }
    }

    /**
     * Fields are checked in a fixed order and only the first failure is toasted: a 5-character
     * password with an empty invite code reports the password error. Unlike changePass, all five
     * fields are required, and "source" is always sent as "3".
     */
    private void register() {
        String phoneStr = binding.phoneInput.getText().toString().trim();
        String codeStr = binding.msgCodeInput.getText().toString().trim();
        String passwordStr = binding.passwordInput.getText().toString().trim();
        String wechatStr = binding.wechatInput.getText().toString().trim();
        String inviteStr = binding.inviteCodeInput.getText().toString().trim();
        if (CommonUtils.isBlank(phoneStr)) {
            Toast(R.string.reg_01);
        } else if (phoneStr.length() < 11) {
            Toast(R.string.reg_02);
        } else if (CommonUtils.isBlank(codeStr)) {
            Toast(R.string.reg_03);
        } else if (CommonUtils.isBlank(passwordStr)) {
            Toast(R.string.reg_04);
        } else if (passwordStr.length() < 6) {
            Toast(R.string.reg_05);
        } else if (CommonUtils.isBlank(wechatStr)) {
            Toast(R.string.reg_08);
        } else if (CommonUtils.isBlank(inviteStr)) {
            Toast(R.string.reg_06);
        } else {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("mobile", phoneStr);
            params.put("smsCode", codeStr);
            params.put("inviteCode", inviteStr);
            params.put("password", passwordStr);
            params.put("wechat", wechatStr);
            params.put("source", "3");
            builder.show();
            HttpRequests.postSigned(context, ApiEndpoints.registerUrl, new com.lzy.okgo.i.a_2(), params, new HttpRequests.ResponseCallback() {
                @Override
                public void onResponse(String tag, int code, String message, String data) {
                    builder.dismiss();
                    Toast(message);
                    // Only an accepted registration gets here (a refusal goes to onError and the
                    // screen stays), so the screen closes and returns to the caller.
                    finish();
                }

                @Override
                public void onError(String msg, int error_code) {
                    // A failed request only closes the dialog, leaving the inputs filled for
                    // another try.
                    builder.dismiss();
                }
            });
        }
    }

    /**
     * Reset mode sends the new password as "newPass" with the phone and SMS code; on success the
     * screen closes, as it does after registering.
     */
    private void changePass() {
        String phoneStr = binding.phoneInput.getText().toString().trim();
        String codeStr = binding.msgCodeInput.getText().toString().trim();
        String passwordStr = binding.passwordInput.getText().toString().trim();
        if (CommonUtils.isBlank(phoneStr)) {
            Toast(R.string.reg_01);
        } else if (phoneStr.length() < 11) {
            Toast(R.string.reg_02);
        } else if (CommonUtils.isBlank(codeStr)) {
            Toast(R.string.reg_03);
        } else if (CommonUtils.isBlank(passwordStr)) {
            Toast(R.string.reg_04);
        } else if (passwordStr.length() < 6 || passwordStr.length() > 20) {
            Toast("密码必须在6-20位字符之间");
        } else {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("newPass", passwordStr);
            params.put("mobile", phoneStr);
            params.put("smsCode", codeStr);
            builder.show();
            HttpRequests.postSigned(context, ApiEndpoints.changeLoginPassUrl, new com.lzy.okgo.i.a_2(), params, new HttpRequests.ResponseCallback() {
                @Override
                public void onResponse(String tag, int code, String message, String data) {
                    builder.dismiss();
                    Toast(message);
                    finish();
                }

                @Override
                public void onError(String msg, int error_code) {
                    builder.dismiss();
                }
            });

        }
    }

    /**
     * Non-null while a countdown runs; startTimer checks timerTask, so a second code request
     * cannot start a second timer, and closeTimer clears both.
     */
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Seconds left in the countdown; decremented on the timer thread before each tick is posted
     * and reset to 60 by closeTimer.
     */
    private int mTimerId = 60;
    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views, while the timer thread only sends it messages. Message 101 carries the remaining
     * seconds in arg1; message 102 restores the idle button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    binding.getCodeText.setText("(" + msg.arg1 + "s)");
                    // At 0 the countdown ends; closeTimer also posts 102, which replaces the
                    // "(0s)" label with the default text.
                    if (msg.arg1 == 0) {
                        /*结束定时器*/
                        closeTimer();
                        binding.getCodeText.setClickable(true);
                    }
                    break;
                case 102:
                    binding.getCodeText.setClickable(true);
                    binding.getCodeText.setText("获取验证码");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 启动定时器
     */
    private void startTimer() {
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 101;
                    // Decrementing before sending makes arg1 run 59, 58, … 0 rather than starting
                    // at 60.
                    --mTimerId;
                    msg.arg1 = mTimerId;
                    handler.sendMessage(msg);
                }
            };

            timer = new Timer();
            // First tick after 100 ms, then every 1000 ms: the label shows 59 at 0.1 s and reaches
            // 0 at about 59.1 s.
            timer.schedule(timerTask, 100, 1000);
        }
    }

    /**
     * 关闭定时器
     */
    private void closeTimer() {
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, so both references are dropped and the
            // next startTimer builds a fresh pair.
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
        mTimerId = 60;
        // Posting 102 even when no timer was running still leaves the button clickable and
        // labelled.
        handler.sendEmptyMessage(102);

    }

    @Override
    protected void onDestroy() {
        closeTimer();
        // Runs after closeTimer so that the 102 it just posted, and any tick already queued, are
        // discarded before the views go away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Sends type "2" and the installed version name; from the response, only the two agreement
     * URLs are used. Both are cached in PrefsManager, and the register URL also goes into url.
     * Errors are ignored, leaving url unchanged.
     */
    private void checkVersion() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("type", "2");
        params.put("versions", AppUtils.getVersionName(context));
        HttpRequests.postSigned(context, ApiEndpoints.checkVersionUrl, new com.lzy.okgo.i.a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String tag, int code, String message, String data) {
                CheckVersionEntity entity = new Gson().fromJson(data, CheckVersionEntity.class);
                PrefsManager.getInstance().putString("publishProtocalUrl", entity.getData().getPublishProtocalUrl());
                PrefsManager.getInstance().putString("registerProtocalUrl", entity.getData().getRegisterProtocalUrl());
                url = entity.getData().getRegisterProtocalUrl();
            }

            @Override
            public void onError(String msg, int error_code) {

            }
        });
    }
}
