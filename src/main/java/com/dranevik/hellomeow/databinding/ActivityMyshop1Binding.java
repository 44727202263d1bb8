/*
 * Binds the views of the activity_myshop1 layout to typed fields. A static table gives each of 26
 * view ids a slot, and the constructor has mapBindings fill a 27-slot array from the view tree,
 * then casts each slot into its field. The bind factories construct a binding only after checking
 * the root view's tag. A dirty-flag long, read and written under synchronized(this), is set by
 * invalidateAll, tested by hasPendingBindings and cleared by executeBindings.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dranevik.hellomeow.R;

/**
 * Holds view references for activity_myshop1, named after their ids. With no variables or observed
 * fields, executeBindings has nothing to write.
 */
public class ActivityMyshop1Binding extends ViewDataBinding {
    /**
     * Passed to mapBindings as null because nothing is given for included layouts.
     */
    @Nullable
    private static final IncludedLayouts includes = null;
    /**
     * Maps each R.id to its slot in the bindings array; slot 0 is left for the root, so the 26
     * entries use slots 1 to 26.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * The root LinearLayout from slot 0; unlike the id-mapped views, it is private.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView imgCode;
    @NonNull
    public final ImageView imgLogo;
    @NonNull
    public final LinearLayout llMyShop;
    @NonNull
    public final LinearLayout llSort;
    @NonNull
    public final RelativeLayout relAll;
    @NonNull
    public final RelativeLayout relNew;
    @NonNull
    public final RelativeLayout relNum;
    @NonNull
    public final RelativeLayout relPrice;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvCopy;
    @NonNull
    public final TextView tvFans;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvGoods;
    @NonNull
    public final TextView tvNew;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvShopUrl;
    @NonNull
    public final TextView tvWechat;
    @NonNull
    public final View viewAll;
    @NonNull
    public final View viewNew;
    @NonNull
    public final View viewNum;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final View viewPrice;

    /**
     * Starts at -1, all bits set, so the binding counts as pending even before the constructor
     * calls invalidateAll; after that only the value 1 or 0 is stored, and each later read or
     * write holds this object's lock.
     */
    private long mDirtyFlags = -1L;

    static {
        // Each number here must match the index cast in the constructor; a mismatched pair would
        // put the wrong view in a field, and could fail with a ClassCastException when the types
        // differ.
        viewsWithIds.put(R.id.et_search, 1);
        viewsWithIds.put(R.id.img_logo, 2);
        viewsWithIds.put(R.id.tv_nickName, 3);
        viewsWithIds.put(R.id.tv_goods, 4);
        viewsWithIds.put(R.id.tv_fans, 5);
        viewsWithIds.put(R.id.tv_wechat, 6);
        viewsWithIds.put(R.id.tv_copy, 7);
        viewsWithIds.put(R.id.tv_follow, 8);
        viewsWithIds.put(R.id.img_code, 9);
        viewsWithIds.put(R.id.ll_myShop, 10);
        viewsWithIds.put(R.id.tv_shopUrl, 11);
        viewsWithIds.put(R.id.tab_layout, 12);
        viewsWithIds.put(R.id.ll_sort, 13);
        viewsWithIds.put(R.id.rel_all, 14);
        viewsWithIds.put(R.id.tv_all, 15);
        viewsWithIds.put(R.id.view_all, 16);
        viewsWithIds.put(R.id.rel_price, 17);
        viewsWithIds.put(R.id.tv_price, 18);
        viewsWithIds.put(R.id.view_price, 19);
        viewsWithIds.put(R.id.rel_num, 20);
        viewsWithIds.put(R.id.tv_num, 21);
        viewsWithIds.put(R.id.view_num, 22);
        viewsWithIds.put(R.id.rel_new, 23);
        viewsWithIds.put(R.id.tv_new, 24);
        viewsWithIds.put(R.id.view_new, 25);
        viewsWithIds.put(R.id.viewPager, 26);
    }

    public ActivityMyshop1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed local fields, matching onFieldChange, which reacts to
        // none.
        super(bindingComponent, root, 0);
        // The root slot plus 26 mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 27, includes, viewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag once it is captured, so a later bind on the same root sees a
        // null tag and throws.
        this.mboundView0.setTag(null);
        this.etSearch = (EditText) bindings[1];
        this.imgLogo = (ImageView) bindings[2];
        this.tvNickName = (TextView) bindings[3];
        this.tvGoods = (TextView) bindings[4];
        this.tvFans = (TextView) bindings[5];
        this.tvWechat = (TextView) bindings[6];
        this.tvCopy = (TextView) bindings[7];
        this.tvFollow = (TextView) bindings[8];
        this.imgCode = (ImageView) bindings[9];
        this.llMyShop = (LinearLayout) bindings[10];
        this.tvShopUrl = (TextView) bindings[11];
        this.tabLayout = (SlidingTabLayout) bindings[12];
        this.llSort = (LinearLayout) bindings[13];
        this.relAll = (RelativeLayout) bindings[14];
        this.tvAll = (TextView) bindings[15];
        this.viewAll = (View) bindings[16];
        this.relPrice = (RelativeLayout) bindings[17];
        this.tvPrice = (TextView) bindings[18];
        this.viewPrice = (View) bindings[19];
        this.relNum = (RelativeLayout) bindings[20];
        this.tvNum = (TextView) bindings[21];
        this.viewNum = (View) bindings[22];
        this.relNew = (RelativeLayout) bindings[23];
        this.tvNew = (TextView) bindings[24];
        this.viewNew = (View) bindings[25];
        this.viewPager = (ViewPager) bindings[26];
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called after the lock is released, so scheduling runs without holding this object's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Overloads without a component fall back to DataBindingUtil's default component.
     */
    @NonNull
    public static ActivityMyshop1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyshop1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates into the given parent, and its result is cast to this class.
        return (ActivityMyshop1Binding) DataBindingUtil.inflate(inflater, R.layout.activity_myshop1, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyshop1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyshop1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, then binds the new root, so that root
        // must pass the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_myshop1, null, false), component);
    }

    @NonNull
    public static ActivityMyshop1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyshop1Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Comparing from the literal side turns a null tag into false rather than a
        // NullPointerException, so it reaches the throw below.
        if ("layout/activity_myshop1_0".equals(view.getTag())) {
            return new ActivityMyshop1Binding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change can mark the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is what makes hasPendingBindings report false after a pass.
            this.mDirtyFlags = 0;
        }
    }
}
