/*
 * Binds the activity_home_main layout to 17 typed view references plus a private root; it has no
 * data variables or expressions. The static id table assigns slots 1 to 17. The constructor hands
 * that table to mapBindings and casts each slot into a field, and every inflate or bind path ends
 * in that constructor. mDirtyFlags, guarded by the instance lock, is set by invalidateAll, cleared
 * by executeBindings and read by hasPendingBindings.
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
import com.dranevik.hellomeow.view.custom.NoScrollViewPager;

public class ActivityHomeMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * After viewpager and lin, the slots come in groups of three: each re_ container, then its iv_
     * and tv_ ids. For example, re_main is 3, iv_main is 4 and tv_main is 5, and the fifth group
     * ends at tv_my, 17.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.lin, 2);
        sViewsWithIds.put(R.id.re_main, 3);
        sViewsWithIds.put(R.id.iv_main, 4);
        sViewsWithIds.put(R.id.tv_main, 5);
        sViewsWithIds.put(R.id.re_two, 6);
        sViewsWithIds.put(R.id.iv_two, 7);
        sViewsWithIds.put(R.id.tv_two, 8);
        sViewsWithIds.put(R.id.re_find, 9);
        sViewsWithIds.put(R.id.iv_find, 10);
        sViewsWithIds.put(R.id.tv_find, 11);
        sViewsWithIds.put(R.id.re_four, 12);
        sViewsWithIds.put(R.id.iv_four, 13);
        sViewsWithIds.put(R.id.tv_four, 14);
        sViewsWithIds.put(R.id.re_my, 15);
        sViewsWithIds.put(R.id.iv_my, 16);
        sViewsWithIds.put(R.id.tv_my, 17);
    }

    // views
    @NonNull
    public final ImageView ivFind;
    @NonNull
    public final ImageView ivFour;
    @NonNull
    public final ImageView ivMain;
    @NonNull
    public final ImageView ivMy;
    @NonNull
    public final ImageView ivTwo;
    @NonNull
    public final LinearLayout lin;
    @NonNull
    public final RelativeLayout reFind;
    @NonNull
    public final RelativeLayout reFour;
    @NonNull
    public final RelativeLayout reMain;
    @NonNull
    public final RelativeLayout reMy;
    @NonNull
    public final RelativeLayout reTwo;
    @NonNull
    public final TextView tvFind;
    @NonNull
    public final TextView tvFour;
    @NonNull
    public final TextView tvMain;
    @NonNull
    public final TextView tvMy;
    @NonNull
    public final TextView tvTwo;
    /**
     * Read from slot 1, which holds R.id.viewpager, and cast to NoScrollViewPager, so the view
     * with that id must be that class.
     */
    @NonNull
    public final NoScrollViewPager viewPager;

    @NonNull
    private final RelativeLayout rootLayout;
    // runtime flags
    private long mDirtyFlags = -1L;

    public ActivityHomeMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // The array size 18 is the highest slot, 17, plus slot 0 for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.ivFind = (ImageView) bindings[10];
        this.ivFour = (ImageView) bindings[13];
        this.ivMain = (ImageView) bindings[4];
        this.ivMy = (ImageView) bindings[16];
        this.ivTwo = (ImageView) bindings[7];
        this.lin = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removing the layout tag means a repeated bind() on this root fails the check and throws.
        this.rootLayout.setTag(null);
        this.reFind = (RelativeLayout) bindings[9];
        this.reFour = (RelativeLayout) bindings[12];
        this.reMain = (RelativeLayout) bindings[3];
        this.reMy = (RelativeLayout) bindings[15];
        this.reTwo = (RelativeLayout) bindings[6];
        this.tvFind = (TextView) bindings[11];
        this.tvFour = (TextView) bindings[14];
        this.tvMain = (TextView) bindings[5];
        this.tvMy = (TextView) bindings[17];
        this.tvTwo = (TextView) bindings[8];
        this.viewPager = (NoScrollViewPager) bindings[1];
        // Both steps follow the field assignments so the binding is fully built before the view
        // refers to it or a rebind is queued.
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
        // Starts true because the flags begin at -1, and stays true until executeBindings zeroes
        // them.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id because there is no variable to store; the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the dirty state atomically under the lock; no view is updated because nothing is
        // bound.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityHomeMainBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeMainBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityHomeMainBinding)DataBindingUtil.inflate(inflater, R.layout.activity_home_main,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to verify the root's tag before
        // constructing.
        return bind(inflater.inflate(R.layout.activity_home_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHomeMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged "layout/activity_home_main_0"; anything else, including null,
        // throws with the actual tag in the message.
        if (!"layout/activity_home_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeMainBinding(bindingComponent, view);
    }
}
