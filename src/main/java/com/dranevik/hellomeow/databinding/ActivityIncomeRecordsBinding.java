/*
 * Binds the activity_income_records layout to 11 typed views, including a SmartRefreshLayout and a
 * ListView, under a private LinearLayout root. It has no data variables. The id table gives slots
 * 1 to 11, the constructor casts mapBindings' result into the fields, and every static inflate or
 * bind path leads there. Only mDirtyFlags changes after construction, under the instance lock, and
 * it never drives any view update.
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
import android.widget.ListView;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityIncomeRecordsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven ids take slots 1 to 11 in order, so no index is skipped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.img_head, 2);
        sViewsWithIds.put(R.id.tv_loginName, 3);
        sViewsWithIds.put(R.id.tv_grade, 4);
        sViewsWithIds.put(R.id.tv_1, 5);
        sViewsWithIds.put(R.id.tv_startTime, 6);
        sViewsWithIds.put(R.id.tv_and, 7);
        sViewsWithIds.put(R.id.tv_endTime, 8);
        sViewsWithIds.put(R.id.tv_confirm, 9);
        sViewsWithIds.put(R.id.swipe, 10);
        sViewsWithIds.put(R.id.listview, 11);
    }

    // views
    @NonNull
    public final ImageView imgHead;
    /**
     * Read from slot 11, which is R.id.listview.
     */
    @NonNull
    public final ListView listView;
    /**
     * Read from slot 10, which is R.id.swipe, and cast to SmartRefreshLayout, so the view with
     * that id must be that class.
     */
    @NonNull
    public final SmartRefreshLayout swipeRefresh;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tvAnd;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvGrade;
    @NonNull
    public final TextView tvLoginName;
    @NonNull
    public final TextView tvStartTime;

    /**
     * The root here must be a LinearLayout, because slot 0 is cast to that type.
     */
    @NonNull
    private final LinearLayout rootLayout;
    // runtime flags
    private long mDirtyFlags = -1L;

    public ActivityIncomeRecordsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // 12 covers root slot 0 plus the highest mapped slot, 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.imgHead = (ImageView) bindings[2];
        this.listView = (ListView) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the layout tag means bind() on the same root again would throw.
        this.rootLayout.setTag(null);
        this.swipeRefresh = (SmartRefreshLayout) bindings[10];
        this.titleBar = (TitleBar) bindings[1];
        this.tv1 = (TextView) bindings[5];
        this.tvAnd = (TextView) bindings[7];
        this.tvConfirm = (TextView) bindings[9];
        this.tvEndTime = (TextView) bindings[8];
        this.tvGrade = (TextView) bindings[4];
        this.tvLoginName = (TextView) bindings[3];
        this.tvStartTime = (TextView) bindings[6];
        setRootTag(root);
        // Called after all fields are set, so the queued rebind runs against a finished object.
        invalidateAll();
    }

    /**
     * Sets the flag under the lock before requesting the rebind, so a concurrent executeBindings
     * cannot miss it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings zeroes the flags; the initial -1 makes a fresh binding report
        // pending work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and its value ignored, since there is no field to hold it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed, so no rebind results from a field change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and resets the flags in one locked step; no view depends on them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityIncomeRecordsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIncomeRecordsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityIncomeRecordsBinding)DataBindingUtil.inflate(inflater, R.layout.activity_income_records,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityIncomeRecordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIncomeRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_income_records, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityIncomeRecordsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIncomeRecordsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the "layout/activity_income_records_0" tag passes. A mismatch or null throws, and
        // the message shows the tag actually found.
        if (!"layout/activity_income_records_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIncomeRecordsBinding(bindingComponent, view);
    }
}
