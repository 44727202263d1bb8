/*
 * Binds the activity_shop layout, whose root is a RelativeLayout, to two typed fields: a
 * FrameLayout content area and a left-hand RelativeLayout. The constructor maps the tree once
 * using a two-entry table from view id to slot, stores the views and requests an initial rebind.
 * All static inflate and bind factories reach that constructor, and bind rejects a view without
 * this layout's tag. No variables or observed fields exist, so the dirty flag only tracks a
 * pending rebind.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dranevik.hellomeow.R;

public class ActivityShopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tabcontent takes slot 1 and rl_left takes slot 2; slot 0 is the root, so three slots are
     * mapped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending; set to 1 by invalidateAll and to 0 by executeBindings,
     * always under the lock on this.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout rlLeft;
    @NonNull
    public final FrameLayout tabContent;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabcontent, 1);
        sViewsWithIds.put(R.id.rl_left, 2);
    }

    public ActivityShopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // With 3 slots, bindings[1] is the FrameLayout found under R.id.tabcontent and bindings[2]
        // is rl_left, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag, which bind compared, once mapping is done.
        this.rootLayout.setTag(null);
        this.rlLeft = (RelativeLayout) bindings[2];
        this.tabContent = (FrameLayout) bindings[1];
        // Registers this binding on the root view so the library can return it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as handled while nothing is stored; the class holds no variable
        // fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resets the flag under the lock; with no expressions, that is all executing the
            // bindings does.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityShopBinding) DataBindingUtil.inflate(inflater, R.layout.activity_shop, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check still runs.
        return bind(inflater.inflate(R.layout.activity_shop, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails this equals instead of throwing, so an untagged view gets the
        // RuntimeException below.
        if ("layout/activity_shop_0".equals(view.getTag())) {
            return new ActivityShopBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
