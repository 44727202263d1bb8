/*
 * Runs the user settings screen. Most rows open another screen; the bank row picks its target from
 * the isBankCard intent extra. The cache size is measured on a worker thread and handed through a
 * main-thread Handler to the label, because views may only be touched on the UI thread. Clearing
 * the cache and logging out each go through a confirmation dialog. Logout posts a signed request
 * and, on a response, clears the local session, analytics profile and stored user info before
 * opening the home and login screens and closing this one.
 */
package com.dranevik.hellomeow.view.activity;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.view.View;

import com.dranevik.hellomeow.MyApplication;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.ActivitySettingBinding;
import com.dranevik.hellomeow.tool.CacheManager;
import com.dranevik.hellomeow.tool.util.PrefsManager;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogDefault;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.umeng.analytics.MobclickAgent;

import java.util.TreeMap;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private ActivitySettingBinding binding;
    /**
     * Rebuilt on each cache-clear or logout click, so each holds only the listeners of the dialog
     * last opened.
     */
    private DialogDefault.Builder dialog;
    /**
     * Loading dialog built once in onCreate. Both logout callbacks dismiss it.
     */
    private DialogLoading.Builder builder;
    private int isBankCard;
    /**
     * Created while the activity is being built on the main thread, so messages are handled on
     * that thread's looper. what == 1 carries the cache size text for tvCe.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                binding.tvCe.setText(msg.obj.toString());
            }
        }
    };

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_setting);
        builder = new DialogLoading.Builder(context).create();
        // Read once at creation. 0, which is also the value when the extra is absent, sends the
        // bank row to the binding screen; any other value sends it to the account screen.
        isBankCard = getIntent().getIntExtra("isBankCard", 0);
        // Measuring the cache can be slow, so it runs off the UI thread. The result returns
        // through the handler instead of setting tvCe here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fallback text. It is still posted when getCacheSize throws, because the empty
                // catch leaves this value in place.
                String letah = "暂无缓存";
                try {
                    CacheManager aCache = CacheManager.getInstance();
                    letah = aCache.getCacheSize(context);
                } catch (Exception e) {
                }
                android.os.Message msg = new android.os.Message();
                msg.what = 1;
                msg.obj = letah;
                handler.sendMessage(msg);
            }
        }).start();
        initClick();
    }

    private void initClick() {
        binding.relInfo.setOnClickListener(this);
        binding.relAddress.setOnClickListener(this);
        binding.relBank.setOnClickListener(this);
        binding.relPwd.setOnClickListener(this);
        binding.relFeedBack.setOnClickListener(this);
        binding.relClearCe.setOnClickListener(this);
        binding.relAbout.setOnClickListener(this);
        binding.tvOutLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_info://信息

                StartActivity(PersonalInfoActivity.class);
                break;
            case R.id.rel_address://地址

                StartActivity(UserAddressActivity.class, "set");
                break;
            case R.id.rel_bank://账户
                // Same 0 / nonzero split as when the extra was read: with no card, open the
                // binding flow, otherwise open the existing account.
                if (isBankCard == 0) {
                    StartActivity(BindingAccountActivity.class);
                } else {
                    StartActivity(MyAccountActivity.class, "back");
                }
                break;
            case R.id.rel_pwd://密码
                StartActivity(SetPassWordActivity.class);
                break;
            case R.id.rel_feedBack://反馈
                StartActivity(FeedBackActivity.class);
                break;
            case R.id.rel_clearCe://缓存
                dialog = new DialogDefault.Builder(context);
                dialog.setMessage("确定清除缓存？");
                dialog.setLeftButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                dialog.setRightButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            CacheManager aCache = CacheManager.getInstance();
                            aCache.clearCache(context);
                            // Shows whatever size remains right after clearing. The lines after
                            // the catch replace this text anyway.
                            binding.tvCe.setText(aCache.getCacheSize(context));
                        } catch (Exception e) {
                            Log(e.getMessage());
                        }
                        // Runs whether or not the clear threw, because it sits outside the try.
                        // The message and the no-cache text appear in both cases.
                        Toast("缓存已清除");
                        binding.tvCe.setText("暂无缓存");
                        dialogInterface.dismiss();
                    }
                });
                dialog.create().show();
                break;
            case R.id.rel_about://关于

                StartActivity(AboutUsActivity.class);
                break;
            case R.id.tv_outLogin:
                dialog = new DialogDefault.Builder(context);
                dialog.setTitle("确定要退出登录吗？");
                dialog.setLeftButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton(" 确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        logout();
                    }
                });
                // The builder is created first and then shown through the builder itself, not
                // through the object create() returns.
                dialog.create();
                dialog.show();
                break;
        }
    }

    /**
     * Sends no parameters besides whatever postSigned adds. Local sign-out happens only in
     * onResponse, which does not look at errno. On onError the session stays as it was and only
     * the loading dialog is dismissed and the error logged.
     */
    private void logout() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        HttpRequests.postSigned(context, ApiEndpoints.logoutUrl,
                new com.lzy.okgo.i.a_2(),
                params,
                new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String url, int errno, String msg, String response) {
                        builder.dismiss();
                        // Sets this stored flag back to true on every logout, before the session
                        // is cleared.
                        PrefsManager.getInstance().putBoolean("isFirstfabu", true);
                        UserSession.logout();
                        MyApplication.getInstance().clearUserInfo();
                        // Home is started before login, so the login screen is the last one
                        // launched before this activity finishes.
                        StartActivity(HomeMainActivity.class);
                        StartActivity(LoginActivity.class);
                        // Ends the signed-in user profile in the Umeng analytics SDK so later
                        // events are not tied to the old account.
                        MobclickAgent.onProfileSignOff();
                        finish();
                    }

                    @Override
                    public void onError(String msg, int errno) {
                        builder.dismiss();
                        Log(msg + "+" + errno);
                    }
                });
    }
}
