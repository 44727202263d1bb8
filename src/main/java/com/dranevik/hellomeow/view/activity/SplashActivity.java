/*
 * Runs the launch screen: each time it resumes, it posts a version check, saves two agreement URLs
 * from the reply, and then does one of three things. It shows a forced-update dialog, offers an
 * optional update, or waits two seconds before opening the home screen. The skip tap, the "later"
 * button, the failure path and the delayed Handler message all end in jumpToMain, which does
 * nothing once the activity is finishing. Both update buttons pass the stored download_path to
 * downLoadApk, which opens it with an ACTION_VIEW intent.
 */
package com.dranevik.hellomeow.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.SplashBinding;
import com.dranevik.hellomeow.entity.CheckVersionEntity;
import com.dranevik.hellomeow.tool.util.AppUtils;
import com.dranevik.hellomeow.tool.util.PrefsManager;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogDefault;
import com.dranevik.hellomeow.view.dialog.DialogLoading;

import java.util.TreeMap;

public class SplashActivity extends BaseActivity {
    private SplashBinding binding;
    /**
     * The message code that the delay thread and onError send to handler; handleMessage acts only
     * on this value.
     */
    private final int MSG_LOGIN_SUCCESS = 100;
    private final int UPDATE_TEAY_TIME = 103;
    private int delayTime = 2;
    private DialogLoading.Builder loading;
    private com.dranevik.hellomeow.view.dialog.DialogDefault.Builder dialog;
    /**
     * Set from the version reply before either dialog is built; showOneDialog reads its title, so
     * it relies on onResponse having run first.
     */
    private CheckVersionEntity.DataBean dataBean;
    /**
     * Download link from the latest version reply; both update buttons pass it to downLoadApk.
     */
    private String download_path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_splash);
        loading = new DialogLoading.Builder(context);
        loading.create();
        initClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, not only at first launch, so coming back from the
        // download page asks the server again and can show the update dialog again.
        checkVersion();
    }


    private void initClick() {
        // Tapping the countdown text skips the wait; if the delayed message arrives afterwards,
        // jumpToMain returns early because finish() has already been called.
        binding.adNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMain();
            }
        });
    }

    private void checkVersion() {
        // TreeMap keeps the two parameters ordered by key, so "type" comes before "versions".
        TreeMap<String, String> param = new TreeMap<>();
        param.put("type", "2");
        param.put("versions", AppUtils.getVersionName(context));
        HttpRequests.postSigned(context, ApiEndpoints.checkVersionUrl, new com.lzy.okgo.i.a_2(), param, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int code, String msg, String response) {
                CheckVersionEntity checkVersionEntity = new Gson().fromJson(response, CheckVersionEntity.class);
                // download_path and dataBean are stored before any branch runs, so the dialogs and
                // their buttons can read them later.
                download_path = checkVersionEntity.getData().getUrl();
                dataBean = checkVersionEntity.getData();
                // Both agreement URLs are written to preferences on every successful reply,
                // whatever the update outcome.
                PrefsManager.getInstance().putString("publishProtocalUrl",dataBean.getPublishProtocalUrl());
                PrefsManager.getInstance().putString("registerProtocalUrl",dataBean.getRegisterProtocalUrl());
                // coerce is tested before needUp, so a forced update wins and this path never
                // calls jumpToMain.
                if (checkVersionEntity.getData().isCoerce()) {
                    showOneDialog();
                } else if (checkVersionEntity.getData().isNeedUp()) {
                    // Optional update: the left button continues to home and the right button
                    // opens the download link; cancel and outside touch are off, so the user must
                    // press one of the two.
                    dialog = new DialogDefault.Builder(context);
                    dialog.setMessage(checkVersionEntity.getData().getTitle());
                    dialog.setLeftButton("稍后更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            jumpToMain();
                            dialog.dismiss();
                        }
                    });
                    dialog.setRightButton("立刻更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            downLoadApk(download_path);
                            dialog.dismiss();
                        }
                    });
                    dialog.setIsCancel(false);
                    dialog.setOnTouch(false);
                    dialog.create();
                    dialog.show();
                } else {
                    // No update: a background thread sleeps 2000 ms and then posts
                    // MSG_LOGIN_SUCCESS, so jumpToMain runs on the main thread through handler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2 * 1000);
                                handler.sendEmptyMessage(MSG_LOGIN_SUCCESS);
                            } catch (Exception e) {

                            }
                        }
                    }).start();

                }
            }

            @Override
            public void onError(String message, int code) {
                // A failed check does not block startup; it goes home at once, without the
                // two-second wait.
                handler.sendEmptyMessage(MSG_LOGIN_SUCCESS);
                Log(message + "+" + code);
            }
        });
    }


    /**
     * Created with the no-argument constructor while the activity is being constructed, so it
     * binds to the main looper and its messages can start activities.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == MSG_LOGIN_SUCCESS) {
                jumpToMain();
            }
        }
    };

    /**
     * finish() removes the splash, so pressing back on the home screen does not return here. Once
     * it is finishing, a later call (the wait ending after a tap on skip) opens nothing.
     */
    private void jumpToMain() {
        if (isFinishing()) {
            return;
        }
        StartActivity(HomeMainActivity.class);
        finish();
    }

    public void showOneDialog() {
        // Fill-parent params, applied below when the inflated layout replaces the dialog's
        // content.
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT
                , ViewGroup.LayoutParams.FILL_PARENT);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View listItemView = LayoutInflater.from(this).inflate(
                R.layout.dialog_oneclick, null);
        TextView yes = (TextView) listItemView.findViewById(R.id.yes);
        TextView text1 = (TextView) listItemView.findViewById(R.id.text1);
        text1.setText(dataBean.getTitle());
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.getWindow().setBackgroundDrawableResource(
                R.color.app_color_trans);
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
        // The custom layout is set after show(), once the dialog window has laid out its own
        // content, so it takes over the whole window.
        mAlertDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mAlertDialog.getWindow().setContentView(listItemView, para);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes after the link opens; when the user returns, onResume checks
                // again and shows the forced dialog anew.
                downLoadApk(download_path);
                mAlertDialog.dismiss();
            }
        });
    }
    /**
     * A URL without a scheme gets "https://". URLs starting with either host prefix open with
     * ACTION_VIEW in a new task. Any other URL, an ".apk" link too, opens with ACTION_VIEW in this
     * task.
     */
    private void downLoadApk(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }
        if (url.startsWith("http://a.app.qq.com") || url.startsWith("https://a.app.qq.com")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task instead of on top of the
            // splash.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent1 = new Intent();
            intent1.setData(Uri.parse(url));
            intent1.setAction(Intent.ACTION_VIEW);
            startActivity(intent1);
        }
    }

}
