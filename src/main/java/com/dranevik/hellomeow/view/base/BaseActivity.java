/*
 * Shared base for the app's activities. `onCreate` registers with EventBus, stores the activity as
 * `context`, adds it to the application's activity list, sets a white status bar with translucency
 * cleared, and builds the message dialog builder. Subclasses must call `super.onCreate` before
 * using `context`, the toast and dialog helpers, or the `Start*` launchers. `getResources` pins
 * the font scale so system font size does not change layout text. EventBus is unregistered in
 * `onDestroy`, and Umeng page stats are reported from `onResume` and `onPause`.
 */
package com.dranevik.hellomeow.view.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.githang.statusbar.StatusBarCompat;
import com.dranevik.hellomeow.MyApplication;
import com.dranevik.hellomeow.tool.util.AppLogger;
import com.dranevik.hellomeow.tool.util.ToastUtils;
import com.dranevik.hellomeow.view.dialog.DialogDefault;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 父类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The activity itself, kept in a field so subclasses and anonymous callbacks can use it; it is
     * set in `onCreate`.
     */
    protected FragmentActivity context;
    /**
     * One builder is reused by every `showMsg` call.
     */
    private DialogDefault.Builder msgBuild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a subscriber that has no `@Subscribe` method, which is why the empty
        // `EventBus(Object)` handler exists; this registration is paired with the unregister in
        // `onDestroy`.
        EventBus.getDefault().register(this);
        this.context = this;
        MyApplication.getInstance().addActivity(context);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        setTranslucentStatus(false);
        msgBuild = new DialogDefault.Builder(context);
    }

    @TargetApi(19)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public Resources getResources() {
        Resources resource = super.getResources();
        Configuration config = resource.getConfiguration(); //获取设置对象
        DisplayMetrics dm = resource.getDisplayMetrics();
        if (resource != null && config.fontScale != 1.0f) {
            config.fontScale = 1.0f;   //将字体大小固定为默认，使改变系统字体大小对APP字体大小没有影响
            if (Build.VERSION.SDK_INT >= 17) {
                Context configurationContext = createConfigurationContext(config);
                resource = configurationContext.getResources();
                // With `fontScale` forced to 1.0, `scaledDensity` equals `density`, so sp sizes
                // render like dp. For example, a density of 3.0 gives 3.0 even when the system
                // scale was 1.3.
                dm.scaledDensity = dm.density * config.fontScale;
            } else {
                // Before API 17 the shared `Resources` object is changed in place instead.
                resource.updateConfiguration(config, dm);
            }
        }
        return resource;
    }

    @Subscribe
    public void EventBus(Object object) {

    }


    /**
     * Each call sets a new title and message on the shared builder and creates a fresh dialog
     * whose single button dismisses it.
     */
    public void showMsg(String msg) {
        msgBuild.setTitle("提示")
                .setMessage(msg)
                .setCenterButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    protected void Log(Object msg) {
        AppLogger.logError(msg);
    }

    protected void Log(String tag, Object msg) {
        AppLogger.logErrorWithTag(tag, msg);
    }

    protected void LoadImage(ImageView v, String url) {
        // A null or empty URL leaves the view untouched, so it keeps whatever image it had.
        if (!TextUtils.isEmpty(url)) {
            // Glide keeps its request in the view tag and fails on a tag it did not set, so any
            // other tag is cleared first.
            v.setTag(null);
            Glide.with(context).load(url).into(v);
        }
    }

    protected void LoadImage(ImageView v, String url, int id) {
        if (!TextUtils.isEmpty(url)) {
            v.setTag(null);
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().error(id))
                    .into(v);
        }
    }

    protected void LoadImageRadius(ImageView v, String url, int id) {
        if (!TextUtils.isEmpty(url)) {
            v.setTag(null);
            Glide.with(context).load(url)
                    .apply(RequestOptions.circleCropTransform().error(id))
                    .into(v);
        }
    }

    protected void Toast(String text) {
        ToastUtils.show(text);
    }

    protected void Toast(int id) {
        ToastUtils.showById(id);
    }

    protected void StartActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    protected void StartActivityForResult(Class<?> cls, int code) {
        startActivityForResult(new Intent(context, cls), code);
    }

    protected void StartActivityForResult(Class<?> cls, int code, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("info", value);
        startActivityForResult(intent, code);
    }

    protected void StartActivityForResult(Class<?> cls, int code, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        startActivityForResult(intent, code);
    }

    protected void StartActivityForResult(Class<?> cls, int code, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, code);
    }

    protected void StartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void StartActivity(Class<?> cls, String key) {
        Intent intent = new Intent(context, cls);
        // Despite its name, `key` is the value; it is stored under the fixed extra name "info".
        intent.putExtra("info", key);
        startActivity(intent);
    }

    protected void StartActivity(Class<?> cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    protected void StartActivity(Class<?> cls, String key, int value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    /**
     * Only sets the result; the caller must still call `finish()` for it to be delivered.
     */
    protected void SetResult(int code, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(code, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);//友盟统计使用，页面执行onResume时调用
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);//友盟统计使用，页面执行onPause时调用
    }
}
