/*
 * Changes the pay password along the same two paths as the login-password screen. Type 1 asks for
 * the old password; type 2 verifies an SMS code sent to the stored phone before showing the
 * new-password panel. changePass requires the same six-character entry twice and posts it with
 * passType 2. When that request fails with code -2, it offers to open SetPassPayOneActivity. A
 * Timer thread posts countdown ticks to a main-thread Handler that drives the get-code button, and
 * a popup path (pwdInitListener, then setPayPass) collects six characters and posts them to the
 * set-pay-password endpoint.
 */
package com.dranevik.hellomeow.view.activity;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.ActivitySetPwdpayBinding;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.custom.InputPwdPopView;
import com.dranevik.hellomeow.view.dialog.DialogDefault;
import com.dranevik.hellomeow.view.dialog.DialogLoading;

import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class SetPassPayActivity extends BaseActivity implements View.OnClickListener{

    private ActivitySetPwdpayBinding binding;
    /**
     * Sent as "passType"; 2 marks the pay password, while the login-password screen sends 1.
     */
    private int passType = 2;
    private DialogLoading.Builder builder;
    /**
     * A new dialog builder is created each time changePass gets error code -2.
     */
    private DialogDefault.Builder dialog;
    /**
     * Holds the path from the "type" intent extra: 1 is old password, 2 is SMS verification. Any
     * other value shows neither panel, and changePass stops at the blank-password check.
     */
    private int type = 0;
    /**
     * True on the first step, so back closes the screen. setInit2 sets it false on the modify
     * step, so back returns to the code panel.
     */
    private boolean next = false;
    private String typeStr = "";

    /**
     * Set by validSmsCode and sent again with the change request; it stays empty on the
     * old-password path.
     */
    private String smsCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout is used by SetPassPayOneActivity, which shows only its modify panel.
        binding = DataBindingUtil.setContentView(context,R.layout.activity_set_pwdpay);
        builder = new DialogLoading.Builder(context);
        builder.create();
        type = getIntent().getIntExtra("type",0);
        initView();
        initClick();
    }

    private void initView(){
        // setInit hides the phone and old-password panels first, so only the panel for the chosen
        // path is shown.
        if(type==1){
            next = true;
            binding.titleBar.setCenterText("原密码验证");
            setInit();
            binding.llOld.setVisibility(View.VISIBLE);
        }else if(type==2){
            next = true;
            binding.tvPhone.setText(UserSession.getPhone());
            binding.titleBar.setCenterText("手机号验证");
            setInit();
            binding.llPhone.setVisibility(View.VISIBLE);
            binding.llCode.setVisibility(View.VISIBLE);
            binding.llModify.setVisibility(View.GONE);
        }
        // The SMS type used by send-code and validate-code on both paths.
        typeStr = "FORGOT_PAY_PASS";
    }
    private void initClick(){
        binding.tvNext.setOnClickListener(this);
        binding.tvCommit.setOnClickListener(this);
        binding.tvCommit2.setOnClickListener(this);
        binding.tvGetcode.setOnClickListener(this);
        binding.titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the modify step, back re-shows the code panel and sets next, so a second
                // press closes the screen.
                if(next){
                    finish();
                }else{
                    next = true;
                    binding.llCode.setVisibility(View.VISIBLE);
                    binding.llModify.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_commit:
                // Both commit buttons run the same check; the fields are chosen by type, not by
                // which button was pressed.
                changePass(view);
                break;
            case R.id.tv_commit2:
                changePass(view);
                break;
            case R.id.tv_getcode: //获取验证码
                // Disabled before the request so repeated taps cannot start more sends; the
                // countdown, or a failed send, turns it back on.
                binding.tvGetcode.setClickable(false);
                // The countdown starts before the request is sent; onError stops it through
                // closeTimer.
                startTimer();
                TreeMap<String, String> map = new TreeMap<>();
                map.put("type", typeStr);
                map.put("mobile", binding.tvPhone.getText().toString().trim());
                builder.show();
                HttpRequests.postSigned(context, ApiEndpoints.sendSmsUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.HttpCallBack() {
                    @Override
                    public void onResponse(String s, int i, String s1, String s2) {
                        builder.dismiss();
                        Toast(s1);
                    }

                    @Override
                    public void onError(String e, int i) {
                        builder.dismiss();
                        closeTimer();
                    }
                });
                break;
            case R.id.tv_next:
                validSmsCode(); //校验验证码
                break;
        }
    }

    private void validSmsCode(){
        smsCode = binding.etMsgCode.getText().toString().trim();
        // A blank code after trimming returns with a toast and no request.
        if (CommonUtils.isBlank(smsCode)) {
            Toast("验证码不能为空");
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("type", typeStr);
        map.put("mobile", binding.tvPhone.getText().toString().trim());
        map.put("smsCode", smsCode);

        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.validSmsCodeUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.HttpCallBack() {
            @Override
            public void onResponse(String s, int i, String s1, String s2) {
                builder.dismiss();
                Toast(s1);
                // Success moves to the modify step. The "modify" tag is stored in setType.
                setInit2("modify");
            }

            @Override
            public void onError(String e, int i) {
                builder.dismiss();
            }
        });
    }

    /**
     * Assigned only in pwdInitListener; its two click listeners call dismiss on it.
     */
    public InputPwdPopView popView;

    /**
     * The view argument is not read. Checks run in order: old password (type 1 only), new password
     * present, length, confirmation present, equality. The first failure toasts and returns
     * without a request.
     */
    private void changePass(View view){
        String newPass = "";
        String confirmPass="";
        String loginPass = "";
        if(type==1){
            newPass = binding.etNewOld.getText().toString().trim();
            confirmPass = binding.etNewOld2.getText().toString().trim();
            loginPass = binding.etOldPwd.getText().toString().trim();
            if (CommonUtils.isBlank(loginPass)) {
                Toast("原密码不能为空");
                return;
            }
        }else if(type==2){
            newPass = binding.etNewPhone.getText().toString().trim();
            confirmPass = binding.etNewPhone2.getText().toString().trim();
        }
        if (CommonUtils.isBlank(newPass)) {
            Toast("新密码不能为空");
            return;
        }
        // Length is counted after trim and must be exactly 6: "12345" (5) and "1234567" (7) are
        // rejected.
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

        // Both loginPass and smsCode are always sent, and the one that does not apply to the path
        // is an empty string.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("newPass", newPass);
        map.put("passType", passType+"");
        map.put("type", type+"");
        map.put("loginPass", loginPass);
        map.put("smsCode", smsCode);
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.changePassUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.HttpCallBack() {
            @Override
            public void onResponse(String s, int i, String s1, String s2) {
                builder.dismiss();
                Toast(s1);
                // The screen closes only on success; other errors leave it open with the entries
                // kept.
                finish();
            }

            @Override
            public void onError(String e, int i) {
                builder.dismiss();
                // -2: no trade password set yet
                if(i==-2){
                    // Builds a two-button dialog. The left button only closes it; the right button
                    // closes it and opens the set-pay-password screen, while this screen stays
                    // underneath.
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

    private void setInit(){
        binding.llPhone.setVisibility(View.GONE);
        binding.llOld.setVisibility(View.GONE);
    }

    /**
     * Switches to the modify step: stores the tag, clears next so back returns to the code step,
     * and swaps the code panel for the modify panel.
     */
    private void setInit2(String data){
        setType = data;
        next = false;
        binding.llCode.setVisibility(View.GONE);
        binding.llModify.setVisibility(View.VISIBLE);
    }

    /**
     * The popup's password field, looked up after the popup is built so the confirm listener can
     * clear it.
     */
    private EditText pwd;
    /**
     * The last six-character entry typed into the popup, sent by setPayPass.
     */
    private String pwdStr = "";
    /**
     * Set when the popup entry reaches six characters and cleared when confirm uses it, so confirm
     * does nothing before a full entry.
     */
    private boolean isNext = false;

    /**
     * The first listener is confirm, the second cancel, and the third watches typing. Confirm
     * clears the field, closes the popup and posts pwdStr, but only after the watcher has seen six
     * characters.
     */
    private void pwdInitListener() {
        popView = new InputPwdPopView(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNext) {
                    isNext = false;
                    pwd.setText("");
                    popView.dismiss();
                    setPayPass();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popView.dismiss();
            }
        }, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    // Only a length of exactly 6 arms confirm. Deleting back to fewer characters
                    // leaves isNext and pwdStr as they were.
                    if (editable.toString().length() == 6) {
                        isNext = true;
                        pwdStr = editable.toString();
                    }
                }
            }
        });
        // pwd is assigned after the constructor returns; the confirm listener reads it only when
        // clicked.
        pwd = (EditText) popView.getContentView().findViewById(R.id.pwd);
    }

    /**
     * Posts the popup's six characters as "payPass" and only toasts the reply, leaving this screen
     * open; errors are logged with their code.
     */
    private void setPayPass() {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("payPass", pwdStr);

        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.setPayPassUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.HttpCallBack() {
            @Override
            public void onResponse(String s, int i, String s1, String s2) {
                builder.dismiss();
                Toast(s1);
            }

            @Override
            public void onError(String e, int i) {
                builder.dismiss();
                Log(e + "+" + i);
            }
        });
    }

    private String setType;

    /**
     * The null check on timerTask prevents a second countdown. The first tick comes after 100 ms
     * and then once per second, so tick n shows 60 - n and 0 arrives about 59.1 s in.
     */
    private void startTimer() {
        if (null == timerTask) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 101;
                    msg.arg1 = --mTimerId;
                    handler.sendMessage(msg);
                }
            };
            timer = new Timer();
            timer.schedule(timerTask, 100, 1000);
        }
    }

    /**
     * Cancels and clears the Timer and task so startTimer can build new ones, resets the count to
     * 60, and queues 102 to restore the button. It can be called when nothing is running.
     */
    private void closeTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
        mTimerId = 60;
        handler.sendEmptyMessage(102);
    }

    @Override
    protected void onDestroy() {
        // The Timer is stopped first; removeCallbacksAndMessages then drops queued ticks and the
        // 102 just sent, so none reaches the views after destroy.
        closeTimer();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private Timer timer;
    private TimerTask timerTask;

    // 101: countdown tick, 102: countdown reset
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    binding.tvGetcode.setText("(" + msg.arg1 + "s)");
                    // Reaching zero ends the countdown; closeTimer then resets the counter and
                    // queues 102.
                    if (msg.arg1 == 0) {
                        closeTimer();
                        binding.tvGetcode.setClickable(true);
                    }
                    break;
                case 102:
                    binding.tvGetcode.setClickable(true);
                    binding.tvGetcode.setText("获取验证码");
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Seconds left in the countdown; each tick decrements before sending, so the ticks read 59
     * down to 0.
     */
    private int mTimerId = 60;

}
