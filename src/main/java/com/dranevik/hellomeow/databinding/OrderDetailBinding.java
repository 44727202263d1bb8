/*
 * Binds the order-detail screen layout to typed view fields, with no data variables and no
 * observed fields. The static block maps each view id to a slot number. The constructor has
 * mapBindings fill a 34-slot array from the view tree using that map, then casts each slot into
 * its field. The static inflate and bind methods are the entry points: inflate builds the views
 * from activity_order_detail, and bind checks the root tag before constructing. The only mutable
 * state is mDirtyFlags, guarded by the object's lock, which records whether a rebind is pending.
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

import com.dranevik.hellomeow.view.custom.NoScrollListView;

public class OrderDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each R.id to its slot in the array that the constructor builds. It is filled once in
     * the static block and read by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView shopLogo;
    @NonNull
    public final LinearLayout linLeft;
    @NonNull
    public final NoScrollListView listView;
    @NonNull
    public final LinearLayout btnsLayout;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final LinearLayout weChatLayout;
    /**
     * Slot 0, the tagged root view rather than an id-mapped one, is private here. Callers reach it
     * through getRoot().
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout barLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final ImageView titleLeft;
    @NonNull
    public final TextView callMeText;
    @NonNull
    public final TextView closeTimeText;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView copyOrderNoText;
    @NonNull
    public final TextView copyWeChatText;
    @NonNull
    public final TextView createTimeText;
    @NonNull
    public final TextView oneText;
    @NonNull
    public final TextView orderNoText;
    @NonNull
    public final TextView payText;
    @NonNull
    public final TextView payNoText;
    @NonNull
    public final TextView payTimeText;
    @NonNull
    public final TextView payTypeText;
    @NonNull
    public final TextView postTimeText;
    @NonNull
    public final TextView priceRealText;
    @NonNull
    public final TextView priceReal2Text;
    @NonNull
    public final TextView priceTotalText;
    @NonNull
    public final TextView priceTotalFreightText;
    @NonNull
    public final TextView receivingAddressText;
    @NonNull
    public final TextView receivingContactsText;
    @NonNull
    public final TextView receivingMobileText;
    @NonNull
    public final TextView shopNameText;
    @NonNull
    public final TextView stateText;
    @NonNull
    public final TextView twoText;
    @NonNull
    public final TextView weChatText;
    /**
     * A nonzero value means a rebind is pending. It starts at -1, invalidateAll in the constructor
     * sets it to 1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public OrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 is the count of observable local fields, which is why onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0);
        // 34 is the array size: slot 0 for the root plus slots 1 through 33 from sViewsWithIds. A
        // new slot above 33 needs this size raised. For example, R.id.tv_confirm maps to 33, the
        // highest slot, and ends up in confirmText.
        Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        // Each cast must match the class the layout declares at that id, or construction throws
        // ClassCastException. Slot 14, for example, must be a NoScrollListView.
        shopLogo = (ImageView) bindings[9];
        linLeft = (LinearLayout) bindings[2];
        listView = (NoScrollListView) bindings[14];
        btnsLayout = (LinearLayout) bindings[28];
        priceLayout = (LinearLayout) bindings[26];
        weChatLayout = (LinearLayout) bindings[11];
        rootLayout = (LinearLayout) bindings[0];
        // Slot 0 holds the root view, so this clears the tag that bind checked. After
        // construction, a second direct bind on the same view fails that check.
        rootLayout.setTag(null);
        barLayout = (RelativeLayout) bindings[1];
        bottomLayout = (RelativeLayout) bindings[25];
        titleLeft = (ImageView) bindings[3];
        callMeText = (TextView) bindings[30];
        closeTimeText = (TextView) bindings[5];
        confirmText = (TextView) bindings[33];
        copyOrderNoText = (TextView) bindings[16];
        copyWeChatText = (TextView) bindings[13];
        createTimeText = (TextView) bindings[17];
        oneText = (TextView) bindings[29];
        orderNoText = (TextView) bindings[15];
        payText = (TextView) bindings[32];
        payNoText = (TextView) bindings[20];
        payTimeText = (TextView) bindings[19];
        payTypeText = (TextView) bindings[18];
        postTimeText = (TextView) bindings[21];
        priceRealText = (TextView) bindings[24];
        priceReal2Text = (TextView) bindings[27];
        priceTotalText = (TextView) bindings[22];
        priceTotalFreightText = (TextView) bindings[23];
        receivingAddressText = (TextView) bindings[8];
        receivingContactsText = (TextView) bindings[6];
        receivingMobileText = (TextView) bindings[7];
        shopNameText = (TextView) bindings[10];
        stateText = (TextView) bindings[4];
        twoText = (TextView) bindings[31];
        weChatText = (TextView) bindings[12];
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then schedules executeBindings after the lock is
     * released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Uses the same lock as invalidateAll and executeBindings, so it reports true from
     * construction until the next executeBindings pass.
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
     * Reads and clears the flags as one step under the lock. No variables are bound, so no view
     * updates follow.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * With zero observable fields registered, no field change ever calls for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout, attaching it to root when attachToRoot is true, and
     * returns the binding for the inflated layout.
     */
    @NonNull
    public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OrderDetailBinding)DataBindingUtil.inflate(inflater, com.dranevik.hellomeow.R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent, so the root's layout_ attributes get no parent LayoutParams.
     * The result then goes through bind and its tag check.
     */
    @NonNull
    public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.dranevik.hellomeow.R.layout.activity_order_detail, null, false), bindingComponent);
    }
    @NonNull
    public static OrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException for a view from another layout, or one whose tag is gone, showing
     * the tag it found.
     */
    @NonNull
    public static OrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderDetailBinding(bindingComponent, view);
    }

    static {
        // Slots must stay unique and match the casts in the constructor. An id missing from the
        // layout leaves its slot, and so its field, null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.rel_bar, 1);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.lin_left, 2);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.title_left, 3);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_state, 4);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_closeTime, 5);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_receivingContacts, 6);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_receivingMobile, 7);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_receivingAddress, 8);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.img_shopLogo, 9);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_shopName, 10);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.ll_WeChat, 11);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_weChat, 12);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_copyWeChat, 13);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.listview, 14);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_orderNo, 15);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_copyOrderNo, 16);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_createTime, 17);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_payType, 18);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_payTime, 19);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_payNo, 20);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_postTime, 21);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_priceTotal, 22);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_priceTotalFreight, 23);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_priceReal, 24);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.rl_bottom, 25);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.ll_price, 26);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_priceReal2, 27);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.ll_btns, 28);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_one, 29);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_callMe, 30);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_two, 31);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_pay, 32);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_confirm, 33);
    }
}
