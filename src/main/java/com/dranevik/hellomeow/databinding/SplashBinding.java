/*
 * Wraps the splash screen's inflated view tree and exposes its two images, a banner layout and a
 * text view as typed fields. mapBindings fills a five-slot array guided by the static id table,
 * and the constructor casts each slot to its field. Each static inflate and bind path ends in that
 * constructor, after bind checks the root's layout tag. No variables are bound, so the dirty flags
 * only record whether a rebind pass is queued.
 */
package com.dranevik.hellomeow.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;

public class SplashBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Resource id to slot table read by mapBindings; slot 0 is the root, which is matched by its
     * layout tag instead of an id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView adBannerImage;
    @NonNull
    public final ImageView splashImage;
    @NonNull
    public final RelativeLayout adBannerLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView adNumText;

    /**
     * Starts as -1 so a new binding reports pending work before its first pass.
     */
    private long dirtyFlags = -1L;

    public SplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the four ids at 1 through 4; for example,
        // R.id.rl_ad_banner is put at 2 and becomes adBannerLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.adBannerImage = (ImageView) bindings[3];
        this.splashImage = (ImageView) bindings[1];
        this.adBannerLayout = (RelativeLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The layout tag is no longer needed once mapping is done; setRootTag then links the root
        // view to this binding.
        this.rootLayout.setTag(null);
        this.adNumText = (TextView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.im_splash, 1);
        sViewsWithIds.put(R.id.rl_ad_banner, 2);
        sViewsWithIds.put(R.id.im_ad_banner, 3);
        sViewsWithIds.put(R.id.tv_ad_num, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag bit is set, from construction until executeBindings clears them.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value and returns true without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock; nothing is bound, so resetting the flags is
        // all this pass does.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SplashBinding)DataBindingUtil.inflate(inflater, R.layout.activity_splash, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so no parent layout params apply; bind below rejects the view
        // if its tag is wrong.
        return bind(inflater.inflate(R.layout.activity_splash, null, false), bindingComponent);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SplashBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for the splash layout passes; otherwise the exception shows the tag
        // it found, which may be null.
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SplashBinding(bindingComponent, view);
    }
}
