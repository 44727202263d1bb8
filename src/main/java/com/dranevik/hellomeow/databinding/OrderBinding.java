/*
 * Wraps the activity_order layout, exposing its title bar, search text, a sliding tab strip and a
 * ViewPager as typed fields. The constructor resolves those views once through a four-entry id
 * table and then requests a first pass. inflate and bind lead either to DataBindingUtil or to a
 * tag check that throws on a mismatched root. A dirty flag guarded by this object's lock tracks
 * pending passes, which only reset it.
 */
package com.dranevik.hellomeow.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class OrderBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    /**
     * R.id.view_pager maps to slot 4 and R.id.pager_tab to slot 3; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final SlidingTabLayout pagerTab;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView searchText;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final ViewPager viewPager;
    /**
     * All bits set at start, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.title_bar, 1);
        viewsWithIds.put(R.id.tv_search, 2);
        viewsWithIds.put(R.id.pager_tab, 3);
        viewsWithIds.put(R.id.view_pager, 4);
    }

    public OrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 5 is the four id slots plus the root slot.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        // The tab strip and the pager are separate fields; nothing here links them.
        this.pagerTab = (SlidingTabLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With its layout tag cleared, this root no longer passes the check in bind.
        this.mboundView0.setTag(null);
        this.titleBar = (TitleBar) bindings[1];
        this.searchText = (TextView) bindings[2];
        this.viewPager = (ViewPager) bindings[4];
        setRootTag(root);
        // Raises the dirty flag and schedules the first pass.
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
    public static OrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates activity_order into root, attaching only when attachToRoot is
        // true.
        return (OrderBinding) DataBindingUtil.inflate(inflater, R.layout.activity_order, root, attachToRoot, component);
    }

    @NonNull
    public static OrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent, then relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_order, null, false), component);
    }

    @NonNull
    public static OrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any root whose tag differs from this layout tag, null included, is rejected.
        if ("layout/activity_order_0".equals(view.getTag())) {
            return new OrderBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            // Clears the pending state under the lock; no view is touched.
            this.mDirtyFlags = 0;
        }
    }
}
