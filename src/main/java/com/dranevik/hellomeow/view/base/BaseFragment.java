/*
 * Shared base for fragments that belong to a `BaseActivity`. `onAttach` registers the fragment
 * with EventBus and stores the host as `context`, and `onDestroy` unregisters it. It offers
 * logging, Glide image loading, toast helpers and `Start*` launchers built on that context.
 */
package com.dranevik.hellomeow.view.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dranevik.hellomeow.tool.util.AppLogger;
import com.dranevik.hellomeow.tool.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 父类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Holds the host activity. It is null until `onAttach`, so the helpers must not run before it.
     */
    protected BaseActivity context;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
        // The cast fails with `ClassCastException` if the host activity does not extend
        // `BaseActivity`.
        this.context = (BaseActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected void Log(Object msg) {
        AppLogger.logError(msg);
    }

    protected void Log(String tag, Object msg) {
        AppLogger.logErrorWithTag(tag, msg);
    }

    protected void LoadImage(ImageView v, String url) {
        if (!TextUtils.isEmpty(url)) {
            v.setTag(null);
            Glide.with(context)
                    .load(url)
                    .into(v);
        }
    }

    /**
     * Returns false only for a null URL. An empty URL returns true without loading, and unlike the
     * other loaders this one does not clear the view tag.
     */
    protected boolean LoadImage(ImageView view, String imgUrl, int erroImg) {
        if (imgUrl == null) return false;
        if (!TextUtils.isEmpty(imgUrl))
            Glide.with(context)
                    .load(imgUrl)
                    .apply(new RequestOptions().error(erroImg))
                    .into(view);
        return true;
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

    protected void StartActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    protected void StartActivityForResult(Class<?> cls, int code) {
        startActivityForResult(new Intent(context, cls), code);
    }

    protected void StartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void StartActivity(Class<?> cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        // Launches through the host activity, so any result goes to the activity rather than to
        // this fragment.
        context.startActivity(intent);
    }

    protected void StartActivity(Class<?> cls, String key, int value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Subscribe
    public void onEventBus(Object o) {

    }
}
