/*
 * Binds the order-team list screen to typed view fields: a title bar, a top row of five selectable
 * types with underline views, a refreshable list and an empty view. There are no data variables.
 * The static block assigns each view id a slot, and the constructor has mapBindings fill a 25-slot
 * array and casts each slot into its field. The static inflate and bind entry points load
 * activity_order_team or check the root tag. mDirtyFlags, guarded by the object's lock, only
 * records whether a rebind is pending.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.view.custom.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderTeamBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Read by mapBindings to decide which slot each id-bearing view goes into. It is filled once
     * in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ListView listView;
    @NonNull
    public final LinearLayout topLayout;
    /**
     * This is the root view in slot 0. Callers reach it through getRoot().
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout rlAll;
    @NonNull
    public final RelativeLayout barLayout;
    @NonNull
    public final RelativeLayout emptyView;
    @NonNull
    public final RelativeLayout rlType2;
    @NonNull
    public final RelativeLayout rlType3;
    @NonNull
    public final RelativeLayout rlType4;
    @NonNull
    public final RelativeLayout rlType5;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView tvType2;
    @NonNull
    public final TextView tvType3;
    @NonNull
    public final TextView tvType4;
    @NonNull
    public final TextView tvType5;
    @NonNull
    public final View lineAll;
    @NonNull
    public final View divider0;
    @NonNull
    public final View lineType2;
    @NonNull
    public final View lineType3;
    @NonNull
    public final View lineType4;
    @NonNull
    public final View lineType5;
    /**
     * Goes from -1 to 1 during construction and back to 0 on each executeBindings pass.
     * hasPendingBindings reads it.
     */
    private long mDirtyFlags = -1L;

    public OrderTeamBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields are registered, so onFieldChange never has work.
        super(bindingComponent, root, 0);
        // 25 slots: 0 is the root and 1 to 24 come from sViewsWithIds. For example, R.id.listview
        // maps to 22 and becomes listView.
        Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        listView = (ListView) bindings[22];
        topLayout = (LinearLayout) bindings[4];
        rootLayout = (LinearLayout) bindings[0];
        // Slot 0 is the root view, so clearing its tag here means bind, which tests that tag,
        // rejects the same view afterwards.
        rootLayout.setTag(null);
        rlAll = (RelativeLayout) bindings[5];
        barLayout = (RelativeLayout) bindings[1];
        // The empty-state container and its text sit in slots 23 and 24, from rl_empty and
        // tv_empty.
        emptyView = (RelativeLayout) bindings[23];
        rlType2 = (RelativeLayout) bindings[8];
        rlType3 = (RelativeLayout) bindings[11];
        rlType4 = (RelativeLayout) bindings[14];
        rlType5 = (RelativeLayout) bindings[17];
        // refreshLayout and titleBar are cast to SmartRefreshLayout and TitleBar. The layout must
        // declare exactly those classes at these ids, or the cast fails here.
        refreshLayout = (SmartRefreshLayout) bindings[21];
        titleBar = (TitleBar) bindings[2];
        tvAll = (TextView) bindings[6];
        emptyText = (TextView) bindings[24];
        tvSearch = (TextView) bindings[3];
        tvType2 = (TextView) bindings[9];
        tvType3 = (TextView) bindings[12];
        tvType4 = (TextView) bindings[15];
        tvType5 = (TextView) bindings[18];
        // Divider numbers do not follow the id suffixes. lineAll is view_1 at slot 7, while
        // divider0 is view1 at slot 20. When renaming an id, check both the slot here and the put
        // below.
        lineAll = (View) bindings[7];
        divider0 = (View) bindings[20];
        lineType2 = (View) bindings[10];
        lineType3 = (View) bindings[13];
        lineType4 = (View) bindings[16];
        lineType5 = (View) bindings[19];
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the dirty bit under the lock, then requests the rebind once the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flags, because all three methods
     * share this lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Swaps the flags to zero under the lock. There are no variables, so nothing else is applied.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static OrderTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true, DataBindingUtil adds the inflated layout to root. Either way, it
     * returns the binding for the layout.
     */
    @NonNull
    public static OrderTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OrderTeamBinding)DataBindingUtil.inflate(inflater, com.dranevik.hellomeow.R.layout.activity_order_team, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OrderTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses a null parent, so no parent LayoutParams are made for the root, then validates the
     * result through bind.
     */
    @NonNull
    public static OrderTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.dranevik.hellomeow.R.layout.activity_order_team, null, false), bindingComponent);
    }
    @NonNull
    public static OrderTeamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a view whose tag is this layout's root marker passes. Any other tag, including null,
     * throws RuntimeException.
     */
    @NonNull
    public static OrderTeamBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_order_team_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderTeamBinding(bindingComponent, view);
    }

    static {
        // The ids are used as spelled in the layout, so rl_tpye2 goes to slot 8 and becomes
        // rlType2. Keep each number unique and within 1 to 24, matching the casts above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.rl_bar, 1);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.title_bar, 2);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_search, 3);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.ll_top, 4);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.rl_all, 5);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_all, 6);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.view_1, 7);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.rl_tpye2, 8);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_tpye2, 9);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.view_2, 10);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.rl_tpye3, 11);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_tpye3, 12);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.view_3, 13);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.rl_tpye4, 14);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_tpye4, 15);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.view_4, 16);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.rl_tpye5, 17);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_tpye5, 18);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.view_5, 19);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.view1, 20);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.swipe, 21);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.listview, 22);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.rl_empty, 23);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_empty, 24);
    }
}
