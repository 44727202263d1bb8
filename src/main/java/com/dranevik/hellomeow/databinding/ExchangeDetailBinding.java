/*
 * Binds the activity_exchange_detail layout to typed fields. These cover a title area, refund
 * state and close time, two tip blocks, action texts, a refund price, address, logistics and shop
 * texts, a goods picture with name, SKU and price, and refund cause, price, create time and
 * remark. Each factory reaches the constructor, which looks up twenty-nine id'd views plus the
 * root in a single mapBindings pass; after that the fields never change. The layout has no
 * variables, so the binding tracks only whether a rebind is pending: the flag is set at
 * construction and by invalidateAll, cleared in executeBindings and read by hasPendingBindings.
 */
package com.dranevik.hellomeow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranevik.hellomeow.R;

public class ExchangeDetailBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 29 follow table order, with slot 0 for the root. Some related ids sit far apart,
     * such as tv_refundPrice2 at 13 and tv_refundPrice at 27.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rel_bar, 1);
        sViewsWithIds.put(R.id.lin_left, 2);
        sViewsWithIds.put(R.id.title_left, 3);
        sViewsWithIds.put(R.id.tv_refundState, 4);
        sViewsWithIds.put(R.id.tv_closeTime, 5);
        sViewsWithIds.put(R.id.ll_tip, 6);
        sViewsWithIds.put(R.id.tv_tips1, 7);
        sViewsWithIds.put(R.id.tv_tips2, 8);
        sViewsWithIds.put(R.id.rl_btns, 9);
        sViewsWithIds.put(R.id.tv_callMe, 10);
        sViewsWithIds.put(R.id.tv_again, 11);
        sViewsWithIds.put(R.id.rl_price, 12);
        sViewsWithIds.put(R.id.tv_refundPrice2, 13);
        sViewsWithIds.put(R.id.ll_tip2, 14);
        sViewsWithIds.put(R.id.rl_address, 15);
        sViewsWithIds.put(R.id.tv_linkName, 16);
        sViewsWithIds.put(R.id.tv_fullAddress, 17);
        sViewsWithIds.put(R.id.tv_writeNo, 18);
        sViewsWithIds.put(R.id.rl_logistics, 19);
        sViewsWithIds.put(R.id.tv_logisticsName, 20);
        sViewsWithIds.put(R.id.tv_shopName, 21);
        sViewsWithIds.put(R.id.img_pic, 22);
        sViewsWithIds.put(R.id.tv_goodsName, 23);
        sViewsWithIds.put(R.id.tv_skuName, 24);
        sViewsWithIds.put(R.id.tv_price, 25);
        sViewsWithIds.put(R.id.tv_refundCause, 26);
        sViewsWithIds.put(R.id.tv_refundPrice, 27);
        sViewsWithIds.put(R.id.tv_createTime, 28);
        sViewsWithIds.put(R.id.tv_remark, 29);
    }
    // views
    @NonNull
    public final android.widget.ImageView picImage;
    @NonNull
    public final android.widget.LinearLayout linLeftLayout;
    @NonNull
    public final android.widget.LinearLayout tipLayout;
    /**
     * Comes from ll_tip2 at slot 14, while tipLayout is ll_tip at slot 6.
     */
    @NonNull
    public final android.widget.LinearLayout tipLayout2;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * The RelativeLayout with id rel_bar, at slot 1. This layout has no TitleBar-typed view; its
     * left part is linLeftLayout (slot 2) with titleLeftImage (slot 3).
     */
    @NonNull
    public final android.widget.RelativeLayout titleBarLayout;
    @NonNull
    public final android.widget.RelativeLayout addressLayout;
    @NonNull
    public final android.widget.RelativeLayout btnsLayout;
    @NonNull
    public final android.widget.RelativeLayout logisticsLayout;
    @NonNull
    public final android.widget.RelativeLayout priceLayout;
    /**
     * title_left at slot 3, cast to ImageView.
     */
    @NonNull
    public final android.widget.ImageView titleLeftImage;
    @NonNull
    public final android.widget.TextView againText;
    @NonNull
    public final android.widget.TextView callMeText;
    @NonNull
    public final android.widget.TextView closeTimeText;
    @NonNull
    public final android.widget.TextView createTimeText;
    @NonNull
    public final android.widget.TextView fullAddressText;
    @NonNull
    public final android.widget.TextView goodsNameText;
    @NonNull
    public final android.widget.TextView linkNameText;
    @NonNull
    public final android.widget.TextView logisticsNameText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView refundCauseText;
    @NonNull
    public final android.widget.TextView refundPriceText;
    /**
     * tv_refundPrice2 at slot 13, a separate view from refundPriceText at slot 27.
     */
    @NonNull
    public final android.widget.TextView refundPrice2Text;
    @NonNull
    public final android.widget.TextView refundStateText;
    @NonNull
    public final android.widget.TextView remarkText;
    @NonNull
    public final android.widget.TextView shopNameText;
    @NonNull
    public final android.widget.TextView skuNameText;
    @NonNull
    public final android.widget.TextView tips1Text;
    @NonNull
    public final android.widget.TextView tips2Text;
    @NonNull
    public final android.widget.TextView writeNoText;
    
    /**
     * -1L sets every bit, so the first check reports pending.
     */
    private long dirtyFlags = -1L;
    public ExchangeDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Thirty slots for twenty-nine ids plus the root. Trace: R.id.img_pic is put at 22, so
        // bindings[22] is picImage; R.id.tv_remark has 29, the highest slot, which is why the
        // array needs thirty entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.picImage = (android.widget.ImageView) bindings[22];
        this.linLeftLayout = (android.widget.LinearLayout) bindings[2];
        this.tipLayout = (android.widget.LinearLayout) bindings[6];
        this.tipLayout2 = (android.widget.LinearLayout) bindings[14];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // After this the root no longer carries the layout tag, so bind rejects the same view.
        this.rootLayout.setTag(null);
        this.titleBarLayout = (android.widget.RelativeLayout) bindings[1];
        this.addressLayout = (android.widget.RelativeLayout) bindings[15];
        this.btnsLayout = (android.widget.RelativeLayout) bindings[9];
        this.logisticsLayout = (android.widget.RelativeLayout) bindings[19];
        this.priceLayout = (android.widget.RelativeLayout) bindings[12];
        this.titleLeftImage = (android.widget.ImageView) bindings[3];
        this.againText = (android.widget.TextView) bindings[11];
        this.callMeText = (android.widget.TextView) bindings[10];
        this.closeTimeText = (android.widget.TextView) bindings[5];
        this.createTimeText = (android.widget.TextView) bindings[28];
        this.fullAddressText = (android.widget.TextView) bindings[17];
        this.goodsNameText = (android.widget.TextView) bindings[23];
        this.linkNameText = (android.widget.TextView) bindings[16];
        this.logisticsNameText = (android.widget.TextView) bindings[20];
        this.priceText = (android.widget.TextView) bindings[25];
        this.refundCauseText = (android.widget.TextView) bindings[26];
        this.refundPriceText = (android.widget.TextView) bindings[27];
        this.refundPrice2Text = (android.widget.TextView) bindings[13];
        this.refundStateText = (android.widget.TextView) bindings[4];
        this.remarkText = (android.widget.TextView) bindings[29];
        this.shopNameText = (android.widget.TextView) bindings[21];
        this.skuNameText = (android.widget.TextView) bindings[24];
        this.tips1Text = (android.widget.TextView) bindings[7];
        this.tips2Text = (android.widget.TextView) bindings[8];
        this.writeNoText = (android.widget.TextView) bindings[18];
        // Attaches this binding to the root view once every field is assigned.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One flag covers the whole layout and is set under the shared lock.
            dirtyFlags = 0x1L;
        }
        // Called outside the lock; it asks the base class to run executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether the initial -1L or 0x1L.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so every id is answered with true and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to super, so false is the only answer.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flag is the whole pass, because no view in the layout is driven by
            // expressions.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }


    @NonNull
    public static ExchangeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default-component shortcut to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExchangeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Hands inflation and binding of activity_exchange_detail, under the given parent, to
        // DataBindingUtil.
        return DataBindingUtil.inflate(inflater, com.dranevik.hellomeow.R.layout.activity_exchange_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ExchangeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Default-component shortcut to the detached two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExchangeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the result through bind.
        return bind(inflater.inflate(com.dranevik.hellomeow.R.layout.activity_exchange_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ExchangeDetailBinding bind(@NonNull View view) {
        // Default-component shortcut to the checking bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExchangeDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_exchange_detail passes. A view from another layout, or
        // one with a null tag, throws with the tag shown in the message.
        if (!"layout/activity_exchange_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExchangeDetailBinding(bindingComponent, view);
    }

    
}
