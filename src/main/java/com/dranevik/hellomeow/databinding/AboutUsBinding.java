/*
 * Holds typed references to the views of the activity_about_us layout so callers reach them
 * without findViewById. Static inflate and bind methods either inflate that layout or wrap an
 * already inflated root, and the constructor resolves every view once from an id-to-slot table. A
 * long dirty flag tracks whether a rebind is pending: invalidateAll raises it, executeBindings
 * clears it and hasPendingBindings reports it. No variables or observable fields are bound, so a
 * rebind changes no view.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class AboutUsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    /**
     * Maps each layout view id to its slot in the array built by mapBindings; slot 0 is reserved
     * for the root view.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView image;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView companyName;
    @NonNull
    public final TextView companyNameEn;
    @NonNull
    public final TextView copyText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final LinearLayout telLayout;
    @NonNull
    public final TextView telText;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView weChatText;
    /**
     * Starts with every bit set, so a fresh binding reports pending bindings; it is read and
     * written only under this object's lock.
     */
    private long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.title_bar, 1);
        viewsWithIds.put(R.id.img, 2);
        viewsWithIds.put(R.id.tv_version, 3);
        viewsWithIds.put(R.id.tv_desc, 4);
        viewsWithIds.put(R.id.tv_weChat, 5);
        viewsWithIds.put(R.id.tv_copy, 6);
        viewsWithIds.put(R.id.ll_tel, 7);
        viewsWithIds.put(R.id.tv_tel, 8);
        viewsWithIds.put(R.id.tv_companyName, 9);
        viewsWithIds.put(R.id.tv_companyNameEn, 10);
    }

    public AboutUsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 11 is the ten id slots plus the root; for example R.id.img sits in slot 2 and
        // is cast to ImageView below.
        Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        this.image = (ImageView) bindings[2];
        this.telLayout = (LinearLayout) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checks, so calling bind a second time on this same root
        // would not match and would throw.
        this.mboundView0.setTag(null);
        this.titleBar = (TitleBar) bindings[1];
        this.companyName = (TextView) bindings[9];
        this.companyNameEn = (TextView) bindings[10];
        this.copyText = (TextView) bindings[6];
        this.descText = (TextView) bindings[4];
        this.telText = (TextView) bindings[8];
        this.versionText = (TextView) bindings[3];
        this.weChatText = (TextView) bindings[5];
        // Attaches this binding to the root view before invalidateAll schedules the first binding
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Hands inflation to DataBindingUtil, which attaches the new tree to root only when
        // attachToRoot is true.
        return (AboutUsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_about_us, root, attachToRoot, component);
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_about_us, null, false), component);
    }

    @NonNull
    public static AboutUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutUsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The root must carry exactly this layout tag; any other tag, null included, falls through
        // to the exception.
        if ("layout/activity_about_us_0".equals(view.getTag())) {
            return new AboutUsBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Taking and zeroing the flags under one lock means an invalidateAll that runs
            // afterwards leaves a new pending bit rather than being lost.
            long j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
