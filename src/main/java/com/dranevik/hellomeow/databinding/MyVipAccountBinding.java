/*
 * Binds the views of the activity_myvip_account layout: a title bar, amount and withdraw texts,
 * and a ListView inside a SmartRefreshLayout. The constructor resolves each view once from a small
 * id-to-slot table and then requests a first pass. Callers build it through inflate or through
 * bind on a root carrying the layout's tag. A single lock-guarded flag records whether a pass is
 * pending, and each pass does nothing but clear it.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVipAccountBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountText;
    @Nullable
    private static final IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 5; slot 0 is the root LinearLayout.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ListView listView;
    @NonNull
    public final SmartRefreshLayout swipeRefresh;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView withdrawText;
    /**
     * Initialized to all ones, so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.title_bar, 1);
        viewsWithIds.put(R.id.tv_amount, 2);
        viewsWithIds.put(R.id.tv_withdraw, 3);
        viewsWithIds.put(R.id.swipe, 4);
        // R.id.listview in slot 5 becomes listView, and R.id.swipe in slot 4 becomes swipeRefresh.
        viewsWithIds.put(R.id.listview, 5);
    }

    public MyVipAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the five ids above plus the root.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.amountText = (TextView) bindings[2];
        this.listView = (ListView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag means a repeat bind on this view fails the tag check.
        this.mboundView0.setTag(null);
        this.swipeRefresh = (SmartRefreshLayout) bindings[4];
        this.titleBar = (TitleBar) bindings[1];
        this.withdrawText = (TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and asks for a pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called after the lock is released, so a pass that starts at once can take the lock in
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @NonNull
    public static MyVipAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyVipAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (MyVipAccountBinding) DataBindingUtil.inflate(inflater, R.layout.activity_myvip_account, root, attachToRoot, component);
    }

    @NonNull
    public static MyVipAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyVipAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the view is never attached here; bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_myvip_account, null, false), component);
    }

    @NonNull
    public static MyVipAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyVipAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A root with any other tag, or none, is rejected with the RuntimeException below.
        if ("layout/activity_myvip_account_0".equals(view.getTag())) {
            return new MyVipAccountBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true whatever the id, and the value is dropped.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            // The pass consists only of clearing the flags under the lock.
            this.mDirtyFlags = 0;
        }
    }
}
