/*
 * Base for ListView adapters: subclasses pass their context and list to bindData, and the count,
 * item and id methods then read that list. The image, toast, log and activity helpers run through
 * the same stored context, so bindData must run before any of them.
 */
package com.dranevik.hellomeow.adapter.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dranevik.hellomeow.tool.util.AppLogger;
import com.dranevik.hellomeow.tool.util.ToastUtils;

import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {
    /**
     * Set only by bindData; every Glide call and Intent below uses it.
     */
    protected Context context;
    private List<?> items;

    /**
     * Stores both references as given; subclasses call it from their constructors.
     */
    protected void bindData(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view can be shown before data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list directly, without the null check that getCount makes.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids change when the list changes.
        return position;
    }

    protected void logObject(Object obj) {
        AppLogger.logError(obj);
    }

    protected void logKeyValue(String key, Object value) {
        AppLogger.logErrorWithTag(key, value);
    }

    /**
     * Returns false only for a null URL; an empty string returns true but starts no load, leaving
     * the view's current image.
     */
    protected boolean loadImage(ImageView image, String picUrl) {
        if (picUrl == null) {
            return false;
        }
        if (!TextUtils.isEmpty(picUrl)) {
            Glide
                    .with(context)
                    .load(picUrl)
                    .into(image);
        }
        return true;
    }

    /**
     * The resource id is passed to error(), so it shows when the load fails, not while it runs;
     * null and empty URLs behave as in loadImage.
     */
    protected boolean loadImageWithPlaceholder(ImageView image, String picUrl, int loadingImagePlaceholderResId) {
        if (picUrl == null) {
            return false;
        }
        if (!TextUtils.isEmpty(picUrl)) {
            Glide
                    .with(context)
                    .load(picUrl)
                    .apply(new RequestOptions()
                            .error(loadingImagePlaceholderResId)
                    )
                    .into(image);
        }
        return true;
    }

    protected void loadCircleImage(ImageView image, String picUrl, int defaultImageId){
        if (!TextUtils.isEmpty(picUrl)) {
            // Clears any tag on the view before Glide targets it, because Glide's view target
            // stores its request in that tag.
            image.setTag(null);
            Glide
                    .with(context)
                    .load(picUrl)
                    .apply(RequestOptions.circleCropTransform()
                            .error(defaultImageId)
                    )
                    .into(image);
        }
    }



    protected void showToast(String toastMessage) {
        ToastUtils.show(toastMessage);
    }

    protected void startActivity(Class<?> targetActivityClz) {
        Intent intent = new Intent(context, targetActivityClz);
        context.startActivity(intent);
    }

    protected void startActivityWithBundle(Class<?> targetActivityClz, Bundle bundle) {
        Intent intent = new Intent(context, targetActivityClz);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    protected void startActivityWithExtra(Class<?> targetActivityClz, String param, String value) {
        Intent intent = new Intent(context, targetActivityClz);
        intent.putExtra(param, value);
        context.startActivity(intent);
    }

}
