/*
 * Gives typed access to the views of the fragment_my layout, one public final field per id-bearing
 * view. A root view comes from the inflate factories or is passed to bind. Its tag is checked, and
 * the constructor has mapBindings collect the views into a 52-slot array, then casts each slot
 * into its field. The static id-to-slot table and the casts must agree, since the table decides
 * which view lands in which slot. A dirty flag under the instance lock tracks whether a rebind is
 * pending. With no variables or observed fields, executing bindings only clears that flag.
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

import com.dranevik.hellomeow.R.id;
import com.dranevik.hellomeow.R.layout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentMyBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Filled by the static block at the end; only views whose ids appear here are captured into
     * named slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Fields are declared in name order, not slot order; each field's slot comes from
     * sViewsWithIds, e.g. imgHead is slot 5 through img_head.
     */
    @NonNull
    public final ImageView imgHead;
    @NonNull

    public final ImageView imgQRcode;
    @NonNull

    public final LinearLayout llBudgetTotal;
    @NonNull

    public final LinearLayout llCallMe;
    @NonNull

    public final LinearLayout llFans;
    @NonNull

    public final LinearLayout llFansOrder;
    @NonNull

    public final LinearLayout llFollow;
    @NonNull

    public final LinearLayout llGrandTotal;
    @NonNull

    public final LinearLayout llProfit;
    @NonNull

    public final LinearLayout llVipMore;
    @NonNull

    public final RelativeLayout relNews;
    @NonNull

    public final RelativeLayout relSet;
    /**
     * rlCategory01 to rlCategory04 sit in slots 44, 46, 48 and 50, each followed by its tvCa text
     * view in the next slot (45, 47, 49, 51).
     */
    @NonNull

    public final RelativeLayout rlCategory01;
    @NonNull

    public final RelativeLayout rlCategory02;
    @NonNull

    public final RelativeLayout rlCategory03;
    @NonNull

    public final RelativeLayout rlCategory04;
    /**
     * rlOrder01 to rlOrder04 sit in slots 24, 27, 30 and 33. Each is followed by its tvOrder view
     * and then one more text view, e.g. 24, 25 (tvOrder01), 26 (tvWaitPay).
     */
    @NonNull

    public final RelativeLayout rlOrder01;
    @NonNull

    public final RelativeLayout rlOrder02;
    @NonNull

    public final RelativeLayout rlOrder03;
    @NonNull

    public final RelativeLayout rlOrder04;
    @NonNull

    public final RelativeLayout rlShopCart;
    /**
     * Filled from the id swipe at slot 4, so this field's name does not follow its id.
     */
    @NonNull

    public final SmartRefreshLayout swipeLayout;
    @NonNull

    public final TextView tvAllOrder;
    @NonNull

    public final TextView tvBindWechat;
    @NonNull

    public final TextView tvBudgetTotal;
    @NonNull

    public final TextView tvCa01;
    @NonNull

    public final TextView tvCa02;
    @NonNull

    public final TextView tvCa03;
    @NonNull

    public final TextView tvCa04;
    @NonNull

    public final TextView tvCar;
    @NonNull

    public final TextView tvCartCount;
    @NonNull

    public final TextView tvCopy;
    @NonNull

    public final TextView tvFansCount;
    @NonNull

    public final TextView tvFansOrderCount;
    @NonNull

    public final TextView tvGrandTotal;
    @NonNull

    public final TextView tvInviteCode;
    @NonNull

    public final TextView tvMsgCount;
    @NonNull

    public final TextView tvMyShop;
    @NonNull

    public final TextView tvMyShopName;
    @NonNull

    public final TextView tvNickname;
    @NonNull

    public final TextView tvOrder01;
    @NonNull

    public final TextView tvOrder02;
    @NonNull

    public final TextView tvOrder03;
    @NonNull

    public final TextView tvOrder04;
    @NonNull

    public final TextView tvRefund;
    @NonNull

    public final TextView tvSchoolAll;
    @NonNull

    public final TextView tvVipGrade;
    @NonNull

    public final TextView tvVipMore;
    @NonNull

    public final TextView tvWaitPay;
    @NonNull

    public final TextView tvWaitReceive;
    @NonNull

    public final TextView tvWaitSend;
    /**
     * Holds slot 0. Inside the constructor, the View parameter also called root hides this field,
     * so only this.root reaches it there.
     */
    @NonNull
    private final RelativeLayout root;
    /**
     * -1 means pending from the start; invalidateAll narrows it to 1 and executeBindings resets it
     * to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 52 slots hold the root at 0 plus the 51 ids numbered 1 to 51; adding an id to the table
        // means raising this count.
        Object[] bindings = mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds);
        this.imgHead = (ImageView) bindings[5];
        this.imgQRcode = (ImageView) bindings[11];
        this.llBudgetTotal = (LinearLayout) bindings[16];
        this.llCallMe = (LinearLayout) bindings[22];
        this.llFans = (LinearLayout) bindings[39];
        this.llFansOrder = (LinearLayout) bindings[41];
        this.llFollow = (LinearLayout) bindings[21];
        this.llGrandTotal = (LinearLayout) bindings[14];
        this.llProfit = (LinearLayout) bindings[38];
        this.llVipMore = (LinearLayout) bindings[37];
        this.root = (RelativeLayout) bindings[0];
        // Removes the layout marker tag that bind required, now that mapping is done.
        this.root.setTag(null);
        this.relNews = (RelativeLayout) bindings[1];
        this.relSet = (RelativeLayout) bindings[3];
        this.rlCategory01 = (RelativeLayout) bindings[44];
        this.rlCategory02 = (RelativeLayout) bindings[46];
        this.rlCategory03 = (RelativeLayout) bindings[48];
        this.rlCategory04 = (RelativeLayout) bindings[50];
        this.rlOrder01 = (RelativeLayout) bindings[24];
        this.rlOrder02 = (RelativeLayout) bindings[27];
        this.rlOrder03 = (RelativeLayout) bindings[30];
        this.rlOrder04 = (RelativeLayout) bindings[33];
        this.rlShopCart = (RelativeLayout) bindings[18];
        this.swipeLayout = (SmartRefreshLayout) bindings[4];
        this.tvAllOrder = (TextView) bindings[23];
        this.tvBindWechat = (TextView) bindings[6];
        this.tvBudgetTotal = (TextView) bindings[17];
        this.tvCa01 = (TextView) bindings[45];
        this.tvCa02 = (TextView) bindings[47];
        this.tvCa03 = (TextView) bindings[49];
        this.tvCa04 = (TextView) bindings[51];
        this.tvCar = (TextView) bindings[19];
        this.tvCartCount = (TextView) bindings[20];
        this.tvCopy = (TextView) bindings[10];
        this.tvFansCount = (TextView) bindings[40];
        this.tvFansOrderCount = (TextView) bindings[42];
        this.tvGrandTotal = (TextView) bindings[15];
        this.tvInviteCode = (TextView) bindings[9];
        this.tvMsgCount = (TextView) bindings[2];
        this.tvMyShop = (TextView) bindings[13];
        this.tvMyShopName = (TextView) bindings[12];
        this.tvNickname = (TextView) bindings[7];
        this.tvOrder01 = (TextView) bindings[25];
        this.tvOrder02 = (TextView) bindings[28];
        this.tvOrder03 = (TextView) bindings[31];
        this.tvOrder04 = (TextView) bindings[34];
        this.tvRefund = (TextView) bindings[35];
        this.tvSchoolAll = (TextView) bindings[43];
        this.tvVipGrade = (TextView) bindings[8];
        this.tvVipMore = (TextView) bindings[36];
        this.tvWaitPay = (TextView) bindings[26];
        this.tvWaitReceive = (TextView) bindings[32];
        this.tvWaitSend = (TextView) bindings[29];
        // root here is the constructor's View parameter, not the field of the same name.
        setRootTag(root);
        // Called after all fields are set, so the first rebind sees a fully built object.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock so that hasPendingBindings and executeBindings on other threads
            // see a consistent value.
            this.mDirtyFlags = 1;
        }

        // Requested after the lock is released, so the rebind request does not run while this
        // instance is locked.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings resets the flag, and again after each
            // invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The read and the reset happen in one locked step, so an invalidateAll that lands
            // after the reset still leaves the flag set for the next pass.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates against it, so the parent's layout params
        // apply and attachToRoot is honoured.
        return (FragmentMyBinding) DataBindingUtil.inflate(inflater, layout.fragment_my, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container; bind then checks the tag.
        return bind(inflater.inflate(layout.fragment_my, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag throws; the message concatenates the tag, showing null when it has
        // none.
        if (!"layout/fragment_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentMyBinding(bindingComponent, view);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The class has no variable fields, so nothing is stored; true comes back for every id and
        // value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change report returns false and triggers no rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(id.rel_news, 1);
        sViewsWithIds.put(id.tv_msgCount, 2);
        sViewsWithIds.put(id.rel_set, 3);
        // The id swipe feeds swipeLayout, not a field named after the id.
        sViewsWithIds.put(id.swipe, 4);
        sViewsWithIds.put(id.img_head, 5);
        sViewsWithIds.put(id.tv_bindwechat, 6);
        sViewsWithIds.put(id.tv_nickname, 7);
        sViewsWithIds.put(id.tv_vipGrade, 8);
        sViewsWithIds.put(id.tv_inviteCode, 9);
        sViewsWithIds.put(id.tv_copy, 10);
        sViewsWithIds.put(id.img_QRcode, 11);
        sViewsWithIds.put(id.tv_myShopName, 12);
        sViewsWithIds.put(id.tv_myShop, 13);
        sViewsWithIds.put(id.ll_grandTotal, 14);
        sViewsWithIds.put(id.tv_grandTotal, 15);
        sViewsWithIds.put(id.ll_budgetTotal, 16);
        sViewsWithIds.put(id.tv_budgetTotal, 17);
        sViewsWithIds.put(id.rl_shopCart, 18);
        sViewsWithIds.put(id.tv_car, 19);
        sViewsWithIds.put(id.tv_cartCount, 20);
        sViewsWithIds.put(id.ll_follow, 21);
        sViewsWithIds.put(id.ll_callMe, 22);
        sViewsWithIds.put(id.tv_allOrder, 23);
        sViewsWithIds.put(id.rl_order01, 24);
        sViewsWithIds.put(id.tv_order01, 25);
        sViewsWithIds.put(id.tv_waitPay, 26);
        sViewsWithIds.put(id.rl_order02, 27);
        sViewsWithIds.put(id.tv_order02, 28);
        sViewsWithIds.put(id.tv_waitSend, 29);
        sViewsWithIds.put(id.rl_order03, 30);
        sViewsWithIds.put(id.tv_order03, 31);
        sViewsWithIds.put(id.tv_waitReceive, 32);
        sViewsWithIds.put(id.rl_order04, 33);
        sViewsWithIds.put(id.tv_order04, 34);
        sViewsWithIds.put(id.tv_refund, 35);
        sViewsWithIds.put(id.tv_vipMore, 36);
        sViewsWithIds.put(id.ll_vipMore, 37);
        // Slots 37 to 42 run ll_vipMore, ll_profit, ll_fans, tv_fansCount, ll_fansOrder,
        // tv_fansOrderCount, matching the casts for llVipMore through tvFansOrderCount.
        sViewsWithIds.put(id.ll_profit, 38);
        sViewsWithIds.put(id.ll_fans, 39);
        sViewsWithIds.put(id.tv_fansCount, 40);
        sViewsWithIds.put(id.ll_fansOrder, 41);
        sViewsWithIds.put(id.tv_fansOrderCount, 42);
        sViewsWithIds.put(id.tv_schoolAll, 43);
        sViewsWithIds.put(id.rl_category01, 44);
        sViewsWithIds.put(id.tv_ca01, 45);
        sViewsWithIds.put(id.rl_category02, 46);
        sViewsWithIds.put(id.tv_ca02, 47);
        sViewsWithIds.put(id.rl_category03, 48);
        sViewsWithIds.put(id.tv_ca03, 49);
        sViewsWithIds.put(id.rl_category04, 50);
        sViewsWithIds.put(id.tv_ca04, 51);
    }
}
