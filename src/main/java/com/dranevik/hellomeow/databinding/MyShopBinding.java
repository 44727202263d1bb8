/*
 * Gives typed access to the views of the activity_myshop layout: the app bar with its collapsing
 * toolbar, a sliding tab strip with a ViewPager, sort options with dividers, and text fields for
 * counts and contact details. The constructor resolves all views once from a static id-to-slot
 * table and then requests a first pass. The static inflate and bind methods all end in either
 * DataBindingUtil or the tag-checked bind, and a lock-guarded dirty flag records whether a pass is
 * still pending. The layout binds no variables, so each pass only clears that flag.
 */
package com.dranevik.hellomeow.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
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

public class MyShopBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView background;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ImageView codeImage;
    @NonNull
    public final NestedScrollView contentScrollView;
    @NonNull
    public final View fourthDivider;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView allText;
    @NonNull
    public final RelativeLayout allLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView copyText;
    @NonNull
    public final TextView fansText;
    @NonNull
    public final TextView followText;
    @NonNull
    public final TextView goodsText;
    @NonNull
    public final RelativeLayout leftLayout;
    @NonNull
    public final RelativeLayout newLayout;
    @NonNull
    public final TextView newText;
    @NonNull
    public final TextView nickNameText;
    @NonNull
    public final TextView numText;
    @NonNull
    public final RelativeLayout numLayout;
    @NonNull
    public final SlidingTabLayout pagerTab;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final RelativeLayout priceLayout;
    @NonNull
    public final LinearLayout shopNetLayout;
    @NonNull
    public final TextView shopNetText;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final View thirdDivider;
    @NonNull
    public final EditText titleEdit;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final RelativeLayout topRelLayout;
    @NonNull
    public final TextView weChatText;
    @NonNull
    public final TextView wxStrText;
    /**
     * All bits set at construction so hasPendingBindings is true from the start; invalidateAll
     * narrows it to 1 and executeBindings to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.rel_top, 1);
        // R.id.bac lands in slot 2 and becomes the background field, and R.id.rel_top in slot 1
        // becomes topRelLayout.
        viewsWithIds.put(R.id.bac, 2);
        viewsWithIds.put(R.id.et_title, 3);
        viewsWithIds.put(R.id.appbar, 4);
        viewsWithIds.put(R.id.collapsingToolbar, 5);
        viewsWithIds.put(R.id.rel_content, 6);
        viewsWithIds.put(R.id.tv_nickName, 7);
        viewsWithIds.put(R.id.tv_goods, 8);
        viewsWithIds.put(R.id.tv_fans, 9);
        viewsWithIds.put(R.id.tv_wxStr, 10);
        viewsWithIds.put(R.id.tv_wechat, 11);
        viewsWithIds.put(R.id.tv_copy, 12);
        viewsWithIds.put(R.id.img_logo, 13);
        viewsWithIds.put(R.id.tv_follow, 14);
        viewsWithIds.put(R.id.img_code, 15);
        viewsWithIds.put(R.id.ll_shopNet, 16);
        viewsWithIds.put(R.id.tv_shopNet, 17);
        viewsWithIds.put(R.id.pager_tab, 18);
        viewsWithIds.put(R.id.ll_top, 19);
        viewsWithIds.put(R.id.rel_all, 20);
        viewsWithIds.put(R.id.tv_all, 21);
        // The four divider ids take slots 22, 25, 28 and 31, which the constructor assigns to
        // firstDivider, secondDivider, thirdDivider and fourthDivider in that order.
        viewsWithIds.put(R.id.view_1, 22);
        viewsWithIds.put(R.id.rel_price, 23);
        viewsWithIds.put(R.id.tv_price, 24);
        viewsWithIds.put(R.id.view_2, 25);
        viewsWithIds.put(R.id.rel_num, 26);
        viewsWithIds.put(R.id.tv_num, 27);
        viewsWithIds.put(R.id.view_3, 28);
        viewsWithIds.put(R.id.rel_new, 29);
        viewsWithIds.put(R.id.tv_new, 30);
        viewsWithIds.put(R.id.view_4, 31);
        viewsWithIds.put(R.id.nestedScrollView, 32);
        viewsWithIds.put(R.id.viewPager, 33);
        // Slot 34 is the highest, so the array passed to mapBindings needs 35 entries.
        viewsWithIds.put(R.id.rl_left, 34);
    }

    public MyShopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 35 entries means 34 id slots plus slot 0 for the root; adding a view id to the table
        // also means raising this count to cover its slot.
        Object[] bindings = mapBindings(bindingComponent, root, 35, includes, viewsWithIds);
        this.appBar = (AppBarLayout) bindings[4];
        this.background = (ImageView) bindings[2];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[5];
        this.codeImage = (ImageView) bindings[15];
        // R.id.nestedScrollView is slot 32; it and R.id.viewPager in slot 33 are exposed as
        // contentScrollView and pager.
        this.contentScrollView = (NestedScrollView) bindings[32];
        this.fourthDivider = (View) bindings[31];
        this.firstDivider = (View) bindings[22];
        this.logoImage = (ImageView) bindings[13];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Slot 0 is the root; clearing its layout tag means the same root cannot pass the check in
        // bind a second time.
        this.mboundView0.setTag(null);
        this.allText = (TextView) bindings[21];
        this.allLayout = (RelativeLayout) bindings[20];
        this.contentLayout = (RelativeLayout) bindings[6];
        this.copyText = (TextView) bindings[12];
        this.fansText = (TextView) bindings[9];
        this.followText = (TextView) bindings[14];
        this.goodsText = (TextView) bindings[8];
        this.leftLayout = (RelativeLayout) bindings[34];
        this.newLayout = (RelativeLayout) bindings[29];
        this.newText = (TextView) bindings[30];
        this.nickNameText = (TextView) bindings[7];
        this.numText = (TextView) bindings[27];
        this.numLayout = (RelativeLayout) bindings[26];
        // The tab strip from slot 18 and the ViewPager from slot 33 are separate fields; pairing
        // them is left to the caller.
        this.pagerTab = (SlidingTabLayout) bindings[18];
        this.pager = (ViewPager) bindings[33];
        this.priceText = (TextView) bindings[24];
        this.priceLayout = (RelativeLayout) bindings[23];
        this.shopNetLayout = (LinearLayout) bindings[16];
        this.shopNetText = (TextView) bindings[17];
        this.secondDivider = (View) bindings[25];
        this.thirdDivider = (View) bindings[28];
        // R.id.et_title is an EditText, so the cast here depends on the layout declaring that
        // widget type under the id.
        this.titleEdit = (EditText) bindings[3];
        this.topLayout = (LinearLayout) bindings[19];
        this.topRelLayout = (RelativeLayout) bindings[1];
        this.weChatText = (TextView) bindings[11];
        this.wxStrText = (TextView) bindings[10];
        // Registers this binding on the root view, then invalidateAll raises the dirty flag and
        // requests the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because the layout binds no variables that would need their own
            // flags.
            this.mDirtyFlags = 1;
        }
        // The request happens outside the lock so the scheduled pass can take the lock itself in
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the lock so it sees the latest write from invalidateAll or
            // executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @NonNull
    public static MyShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates activity_myshop and builds the binding; the cast relies on that
        // layout mapping to this class.
        return (MyShopBinding) DataBindingUtil.inflate(inflater, R.layout.activity_myshop, root, attachToRoot, component);
    }

    @NonNull
    public static MyShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached, with no parent, then wraps the result through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_myshop, null, false), component);
    }

    @NonNull
    public static MyShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyShopBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root tagged with exactly this string is accepted; a null or different tag ends in
        // the RuntimeException, which reports the tag it found.
        if ("layout/activity_myshop_0".equals(view.getTag())) {
            return new MyShopBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because nothing in this binding is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Answers true for any variable id and keeps nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flags ends the pending state; no view is updated since there are no
            // binding expressions.
            long j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
