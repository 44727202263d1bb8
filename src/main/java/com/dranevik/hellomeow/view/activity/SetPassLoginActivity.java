/*
 * Lets the user change the login password along one of two paths, picked by the "type" intent
 * extra. Type 1 shows the old-password panel. Type 2 shows the stored phone number and an SMS-code
 * step that must pass before the new-password panel appears. Both paths end in changePass, which
 * checks the two entries and posts them, with passType 1, to the change-password endpoint. The
 * `next` flag records which step is on screen, so the title bar's back button either closes the
 * screen or steps back. A Timer thread drives a resend countdown by posting messages to a
 * main-thread Handler, which updates the get-code button.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.ActivitySetPwdtwoBinding;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;

import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class SetPassLoginActivity extends BaseActivity implements View.OnClickListener{

    private ActivitySetPwdtwoBinding binding;
    /**
     * Sent as "passType" in the change request: 1 on this screen, 2 on the pay-password screen.
     */
    private int passType = 1;
    private DialogLoading.Builder builder;
    /**
     * Holds the path from the intent extra: 1 is old password, 2 is SMS verification. Any other
     * value shows neither panel and leaves changePass with empty entries, so it stops at the
     * blank-password check.
     */
    private int type = 0;
    /**
     * True while the first step is showing, so back closes the screen. False once the SMS code is
     * accepted and the modify panel is up, so back returns to the code panel.
     */
    private boolean next = false;
    private String typeStr = "";

    /**
     * Filled by validSmsCode and sent again with the change request; it stays empty on the
     * old-password path.
     */
    private String smsCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and initClick run, because both read its views.
        binding = DataBindingUtil.setContentView(context,R.layout.activity_set_pwdtwo);
        builder = new DialogLoading.Builder(context);
        // The loading dialog is built once here, then shown and dismissed around each request.
        builder.create();
        type = getIntent().getIntExtra("type",0);
        initView();
        initClick();
    }

    private void initView(){
        // Old-password path: setInit hides both panels, then only the old-password panel is shown
        // again. The code and modify panels keep the layout's own visibility.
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
        // Both paths share this SMS type, which is sent by the send-code and validate-code
        // requests.
        typeStr = "FORGOT_PASS";
    }
    private void initClick(){
        binding.tvNext.setOnClickListener(this);
        binding.tvCommit.setOnClickListener(this);
        binding.tvCommit2.setOnClickListener(this);
        binding.tvGetcode.setOnClickListener(this);
        binding.titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes the success step of validSmsCode: it shows the code panel again and sets
                // next, so a second back press closes the screen.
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
            // Both commit buttons run the same method; changePass picks its fields by type, not by
            // which button was pressed.
            case R.id.tv_commit:
                changePass();
                break;
            case R.id.tv_commit2:
                changePass();
                break;
            case R.id.tv_getcode: //获取验证码
                // Disabled before the request so repeated taps cannot start more sends; the
                // countdown, or a failed send, turns it back on.
                binding.tvGetcode.setClickable(false);
                // The countdown starts before the request goes out, so the button begins counting
                // while the loading dialog is still up.
                startTimer();
                // TreeMap keeps the request parameters ordered by key.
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
        // An empty or whitespace-only code stops here without any request.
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
                // Moves to the modify step; with next false, the back button returns to this code
                // step instead of closing.
                next = false;
                binding.llCode.setVisibility(View.GONE);
                binding.llModify.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String e, int i) {
                builder.dismiss();
            }
        });


    }

    /**
     * Checks run in order: old password (type 1 only), new password present, length, confirmation
     * present, then equality. The first failure shows a toast and returns without a request.
     */
    private void changePass(){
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
        // Length is counted after trim. For example, "abcde" (5) and a 21-character entry are
        // rejected, while "abcdef" (6) passes.
        if (newPass.length()<6||newPass.length()>20) {
            Toast("新密码必须在6-20位字符之间");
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

        // loginPass and smsCode are both sent on every path, and the one that does not apply is an
        // empty string. passType and type go as decimal strings such as "1".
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
                // The screen closes only after a successful response; on error the entries stay
                // for another try.
                finish();
            }

            @Override
            public void onError(String e, int i) {
                builder.dismiss();
            }
        });

    }

    /**
     * Hides the phone and old-password panels, so initView can then show just the one for its
     * path.
     */
    private void setInit(){
        binding.llPhone.setVisibility(View.GONE);
        binding.llOld.setVisibility(View.GONE);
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
                    // Reaching zero ends the countdown. closeTimer resets the counter and queues
                    // 102, which restores the button label.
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
     * Seconds left in the countdown. Each tick decrements before sending, so the ticks read 59,
     * 58, down to 0.
     */
    private int mTimerId = 60;

    /**
     * The null check on timerTask keeps a running countdown from being started twice. The first
     * tick comes 100 ms after scheduling and then one per second, so tick n shows 60 - n and 0
     * arrives about 59.1 s in.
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
     * Cancels the Timer and clears the task so the next startTimer builds new ones, then resets
     * the count to 60. It can be called when no countdown is running.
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
        // closeTimer stops the Timer thread first; removeCallbacksAndMessages then drops any
        // queued tick and the 102 just sent, so none reaches the views after destroy.
        closeTimer();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
