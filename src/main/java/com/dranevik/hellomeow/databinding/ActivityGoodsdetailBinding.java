/*
 * Binds the activity_goodsdetail layout to typed view fields; it has no data variables or binding
 * expressions. A static table gives each view id a slot number. The constructor passes that table
 * to mapBindings, which walks the inflated tree once, and then casts each array slot into its
 * public field. Every static inflate or bind overload ends in that constructor, either directly or
 * through DataBindingUtil.inflate. The only mutable state is mDirtyFlags: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it, each under the instance lock.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.CommodityImageCycleView;
import com.dranevik.hellomeow.view.custom.MyScrollView;
import com.dranevik.hellomeow.view.custom.TitleBar;

/**
 * Holds one final reference per view that has an id, so callers reach views without calling
 * findViewById; the references are fixed once the constructor returns.
 */
public class ActivityGoodsdetailBinding extends ViewDataBinding {

    /**
     * No include layouts are declared, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 54 with no gaps or repeats. Slot 0 is reserved for the root,
     * which mapBindings finds by its layout tag rather than by id. Changing a number here means
     * changing the matching bindings[] index in the constructor, or a field gets the wrong view or
     * a ClassCastException.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.rel_bar01, 3);
        sViewsWithIds.put(R.id.tv1, 4);
        sViewsWithIds.put(R.id.view_1, 5);
        sViewsWithIds.put(R.id.rel_bar02, 6);
        sViewsWithIds.put(R.id.tv2, 7);
        sViewsWithIds.put(R.id.view_2, 8);
        // R.id.rl_car takes slot 9 and is read into relCar; each rl_ id below likewise feeds a
        // field with a rel prefix.
        sViewsWithIds.put(R.id.rl_car, 9);
        sViewsWithIds.put(R.id.tv_shopCarCount, 10);
        sViewsWithIds.put(R.id.rl_news, 11);
        sViewsWithIds.put(R.id.tv_unReadCount, 12);
        // R.id.scroll takes slot 13, and the constructor reads it into the field named scrollView.
        sViewsWithIds.put(R.id.scroll, 13);
        sViewsWithIds.put(R.id.rl_banner, 14);
        sViewsWithIds.put(R.id.imageCycleView, 15);
        sViewsWithIds.put(R.id.img_follow, 16);
        sViewsWithIds.put(R.id.rl_limited, 17);
        sViewsWithIds.put(R.id.ll_time, 18);
        sViewsWithIds.put(R.id.tv_time, 19);
        sViewsWithIds.put(R.id.tv_time01, 20);
        sViewsWithIds.put(R.id.tv_time02, 21);
        sViewsWithIds.put(R.id.tv_time03, 22);
        sViewsWithIds.put(R.id.tv_time04, 23);
        sViewsWithIds.put(R.id.progressBar, 24);
        sViewsWithIds.put(R.id.tv_outAmount, 25);
        sViewsWithIds.put(R.id.tv_priceMin, 26);
        sViewsWithIds.put(R.id.tv_priceMarket, 27);
        sViewsWithIds.put(R.id.ll_up, 28);
        sViewsWithIds.put(R.id.tv_shareIncome, 29);
        sViewsWithIds.put(R.id.tv_upIncome, 30);
        sViewsWithIds.put(R.id.tv_goodsName, 31);
        sViewsWithIds.put(R.id.tv_sellAmount, 32);
        sViewsWithIds.put(R.id.tv_amount, 33);
        sViewsWithIds.put(R.id.rl_more, 34);
        sViewsWithIds.put(R.id.tv_moreDiscover, 35);
        sViewsWithIds.put(R.id.rl_discover, 36);
        sViewsWithIds.put(R.id.img_userLogo, 37);
        sViewsWithIds.put(R.id.tv_nickName, 38);
        sViewsWithIds.put(R.id.tv_createTime, 39);
        sViewsWithIds.put(R.id.tv_content, 40);
        sViewsWithIds.put(R.id.img_01, 41);
        sViewsWithIds.put(R.id.img_02, 42);
        sViewsWithIds.put(R.id.img_03, 43);
        sViewsWithIds.put(R.id.tv_bottom, 44);
        sViewsWithIds.put(R.id.frameContent, 45);
        sViewsWithIds.put(R.id.webContent, 46);
        sViewsWithIds.put(R.id.tv_no, 47);
        sViewsWithIds.put(R.id.rl_bottom, 48);
        sViewsWithIds.put(R.id.ll_addCar, 49);
        sViewsWithIds.put(R.id.tv_addCar, 50);
        sViewsWithIds.put(R.id.ll_share, 51);
        sViewsWithIds.put(R.id.tv_income, 52);
        sViewsWithIds.put(R.id.ll_buy, 53);
        sViewsWithIds.put(R.id.tv_income2, 54);
    }

    // views
    @NonNull
    public final RelativeLayout bar;
    @NonNull
    public final LinearLayout frameContent;
    @NonNull
    public final CommodityImageCycleView imageCycleView;
    @NonNull
    public final ImageView img01;
    @NonNull
    public final ImageView img02;
    @NonNull
    public final ImageView img03;
    @NonNull
    public final ImageView imgFollow;
    @NonNull
    public final ImageView imgUserLogo;
    @NonNull
    public final LinearLayout llAddCar;
    @NonNull
    public final LinearLayout llBuy;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    public final LinearLayout llTime;
    @NonNull
    public final LinearLayout llUp;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout relBar01;
    @NonNull
    public final RelativeLayout relBar02;
    @NonNull
    public final RelativeLayout relBanner;
    @NonNull
    public final RelativeLayout relBottom;
    @NonNull
    public final RelativeLayout relCar;
    @NonNull
    public final RelativeLayout relDiscover;
    @NonNull
    public final RelativeLayout relLimited;
    @NonNull
    public final RelativeLayout relMore;
    @NonNull
    public final RelativeLayout relNews;
    @NonNull
    public final MyScrollView scrollView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tvAddCar;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvBottom;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvCreateTime;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvIncome;
    @NonNull
    public final TextView tvIncome2;
    @NonNull
    public final TextView tvMoreDiscover;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvNo;
    @NonNull
    public final TextView tvOutAmount;
    @NonNull
    public final TextView tvPriceMarket;
    @NonNull
    public final TextView tvPriceMin;
    @NonNull
    public final TextView tvSellAmount;
    @NonNull
    public final TextView tvShareIncome;
    @NonNull
    public final TextView tvShopCarCount;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTime01;
    @NonNull
    public final TextView tvTime02;
    @NonNull
    public final TextView tvTime03;
    @NonNull
    public final TextView tvTime04;
    @NonNull
    public final TextView tvUnReadCount;
    @NonNull
    public final TextView tvUpIncome;
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;
    @NonNull
    public final WebView webContent;

    /**
     * Filled from slot 0 and cast to RelativeLayout, so the layout's root element must be that
     * class or construction throws.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    // runtime flags
    private long mDirtyFlags = -1L;

    /**
     * Expects root to still carry its layout tag, since mapBindings uses that tag to place it in
     * slot 0. The 0 passed to super means no observable fields are tracked.
     */
    public ActivityGoodsdetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // 55 is the highest slot, 54, plus one, so indices 0 to 54 all fit. For example,
        // tv_income2 is mapped to 54, lands in bindings[54] and is cast into tvIncome2.
        final Object[] bindings = mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds);
        this.bar = (RelativeLayout) bindings[1];
        this.frameContent = (LinearLayout) bindings[45];
        this.imageCycleView = (CommodityImageCycleView) bindings[15];
        this.img01 = (ImageView) bindings[41];
        this.img02 = (ImageView) bindings[42];
        this.img03 = (ImageView) bindings[43];
        this.imgFollow = (ImageView) bindings[16];
        this.imgUserLogo = (ImageView) bindings[37];
        this.llAddCar = (LinearLayout) bindings[49];
        this.llBuy = (LinearLayout) bindings[53];
        this.llShare = (LinearLayout) bindings[51];
        this.llTime = (LinearLayout) bindings[18];
        this.llUp = (LinearLayout) bindings[28];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the "layout/activity_goodsdetail_0" tag from the root. A later bind() on this
        // same view then fails its tag check and throws.
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[24];
        this.relBar01 = (RelativeLayout) bindings[3];
        this.relBar02 = (RelativeLayout) bindings[6];
        this.relBanner = (RelativeLayout) bindings[14];
        this.relBottom = (RelativeLayout) bindings[48];
        this.relCar = (RelativeLayout) bindings[9];
        this.relDiscover = (RelativeLayout) bindings[36];
        this.relLimited = (RelativeLayout) bindings[17];
        this.relMore = (RelativeLayout) bindings[34];
        this.relNews = (RelativeLayout) bindings[11];
        // Slot 13 holds the view with id scroll and must be a MyScrollView.
        this.scrollView = (MyScrollView) bindings[13];
        this.titleBar = (TitleBar) bindings[2];
        this.tv1 = (TextView) bindings[4];
        this.tv2 = (TextView) bindings[7];
        this.tvAddCar = (TextView) bindings[50];
        this.tvAmount = (TextView) bindings[33];
        this.tvBottom = (TextView) bindings[44];
        this.tvContent = (TextView) bindings[40];
        this.tvCreateTime = (TextView) bindings[39];
        this.tvGoodsName = (TextView) bindings[31];
        this.tvIncome = (TextView) bindings[52];
        this.tvIncome2 = (TextView) bindings[54];
        this.tvMoreDiscover = (TextView) bindings[35];
        this.tvNickName = (TextView) bindings[38];
        this.tvNo = (TextView) bindings[47];
        this.tvOutAmount = (TextView) bindings[25];
        this.tvPriceMarket = (TextView) bindings[27];
        this.tvPriceMin = (TextView) bindings[26];
        this.tvSellAmount = (TextView) bindings[32];
        this.tvShareIncome = (TextView) bindings[29];
        this.tvShopCarCount = (TextView) bindings[10];
        this.tvTime = (TextView) bindings[19];
        this.tvTime01 = (TextView) bindings[20];
        this.tvTime02 = (TextView) bindings[21];
        this.tvTime03 = (TextView) bindings[22];
        this.tvTime04 = (TextView) bindings[23];
        this.tvUnReadCount = (TextView) bindings[12];
        this.tvUpIncome = (TextView) bindings[30];
        this.view1 = (View) bindings[5];
        this.view2 = (View) bindings[8];
        this.webContent = (WebView) bindings[46];
        // Associates this binding with the root view so DataBindingUtil can find it again from
        // that view.
        setRootTag(root);
        // Runs last, after every field is assigned, so any scheduled rebind sees a complete
        // object.
        invalidateAll();
    }

    /**
     * Sets the flag to 1 under the lock that executeBindings and hasPendingBindings also take;
     * requestRebind is called after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction, when the flags start at -1 with all bits set, until
     * executeBindings runs. It returns true again after each invalidateAll.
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
     * The class has no variable fields, so any id and value are discarded and the call always
     * reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Nothing is registered for observation, so every change report is declined and no rebind is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags in one locked step, which makes hasPendingBindings report false
     * afterward. There are no expressions, so no view is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityGoodsdetailBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGoodsdetailBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout into root, attaching it when attachToRoot is
        // true, and returns the binding that is cast here.
        return (ActivityGoodsdetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_goodsdetail,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGoodsdetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGoodsdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root element's layout parameters
        // are not resolved. The result then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_goodsdetail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGoodsdetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGoodsdetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this exact tag. A null tag or another
        // layout's tag throws RuntimeException, and the message quotes the tag it found.
        if (!"layout/activity_goodsdetail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGoodsdetailBinding(bindingComponent, view);
    }
}
