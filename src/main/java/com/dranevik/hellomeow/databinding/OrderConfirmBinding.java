/*
 * Binds the views of the activity_order_confirm layout: both address panels (one with the
 * add-address prompt, one with contact and address texts), a NoScrollListView, price texts, two
 * payment option rows with icons, and a confirm text. The constructor fills every field once from
 * a nineteen-entry id-to-slot table and requests a first pass. Static inflate and bind methods
 * create instances, and bind accepts only a root tagged for this layout. A lock-guarded dirty flag
 * tracks pending passes, and each pass only resets it since no variables are bound.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.NoScrollListView;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class OrderConfirmBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    /**
     * Slots 1 to 19 come from the static block below; slot 0 stays for the root RelativeLayout.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout addressLayout;
    @NonNull
    public final TextView addAddressText;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView freightPriceText;
    @NonNull
    public final TextView fullAddressText;
    @NonNull
    public final TextView goodsPriceText;
    @NonNull
    public final ImageView wechatImage;
    @NonNull
    public final RelativeLayout wechatLayout;
    @NonNull
    public final TextView wechatText;
    @NonNull
    public final ImageView zfbImage;
    @NonNull
    public final RelativeLayout zfbLayout;
    @NonNull
    public final TextView zfbText;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout noAddressLayout;
    @NonNull
    public final TextView isDefaultText;
    @NonNull
    public final TextView linkNameText;
    @NonNull
    public final NoScrollListView listView;
    @NonNull
    public final TextView mobileText;
    @NonNull
    public final TextView realPriceText;
    @NonNull
    public final TitleBar titleBar;
    /**
     * Starts with all bits set, so the new binding counts as pending until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.title_bar, 1);
        // Both address panels get ids, R.id.rl_noAddress in slot 2 and R.id.rl_address in slot 4,
        // so callers can reach either one.
        viewsWithIds.put(R.id.rl_noAddress, 2);
        viewsWithIds.put(R.id.tv_addAddress, 3);
        viewsWithIds.put(R.id.rl_address, 4);
        viewsWithIds.put(R.id.tv_linkName, 5);
        viewsWithIds.put(R.id.tv_mobile, 6);
        viewsWithIds.put(R.id.tv_isDefault, 7);
        viewsWithIds.put(R.id.tv_fullAddress, 8);
        viewsWithIds.put(R.id.listview, 9);
        viewsWithIds.put(R.id.tv_goodsPrice, 10);
        viewsWithIds.put(R.id.tv_freightPrice, 11);
        // Each payment row takes three consecutive slots: layout, text, image, e.g. 12, 13, 14 for
        // the zfb row and 15, 16, 17 for the wechat row.
        viewsWithIds.put(R.id.rl_zfb, 12);
        viewsWithIds.put(R.id.tv_zfb, 13);
        viewsWithIds.put(R.id.img_zfb, 14);
        viewsWithIds.put(R.id.rl_wechat, 15);
        viewsWithIds.put(R.id.tv_wechat, 16);
        viewsWithIds.put(R.id.img_wechat, 17);
        viewsWithIds.put(R.id.tv_realPrice, 18);
        viewsWithIds.put(R.id.tv_confirm, 19);
    }

    public OrderConfirmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 20 is the nineteen id slots plus the root; a new id above 19 would need this
        // raised.
        Object[] bindings = mapBindings(bindingComponent, root, 20, includes, viewsWithIds);
        this.addressLayout = (RelativeLayout) bindings[4];
        this.addAddressText = (TextView) bindings[3];
        this.confirmText = (TextView) bindings[19];
        this.freightPriceText = (TextView) bindings[11];
        this.fullAddressText = (TextView) bindings[8];
        this.goodsPriceText = (TextView) bindings[10];
        this.wechatImage = (ImageView) bindings[17];
        this.wechatLayout = (RelativeLayout) bindings[15];
        this.wechatText = (TextView) bindings[16];
        this.zfbImage = (ImageView) bindings[14];
        this.zfbLayout = (RelativeLayout) bindings[12];
        this.zfbText = (TextView) bindings[13];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the root's layout tag, so calling bind again on this root throws.
        this.mboundView0.setTag(null);
        this.noAddressLayout = (RelativeLayout) bindings[2];
        this.isDefaultText = (TextView) bindings[7];
        this.linkNameText = (TextView) bindings[5];
        // Slot 9 holds the list, cast to NoScrollListView, so the layout must declare that class
        // under R.id.listview.
        this.listView = (NoScrollListView) bindings[9];
        this.mobileText = (TextView) bindings[6];
        this.realPriceText = (TextView) bindings[18];
        this.titleBar = (TitleBar) bindings[1];
        // Registers this binding on the root, then invalidateAll requests the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the whole binding dirty, as no variables need separate flags.
            this.mDirtyFlags = 1;
        }
        // Requested after the lock is released so the pass can take the lock itself.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll ran since the last executeBindings, or no pass has run
            // yet.
            return this.mDirtyFlags != 0;
        }
    }

    @NonNull
    public static OrderConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates activity_order_confirm and returns its binding, which is cast
        // to this type.
        return (OrderConfirmBinding) DataBindingUtil.inflate(inflater, R.layout.activity_order_confirm, root, attachToRoot, component);
    }

    @NonNull
    public static OrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflated with no parent; the tag check in bind then confirms the layout.
        return bind(inflater.inflate(R.layout.activity_order_confirm, null, false), component);
    }

    @NonNull
    public static OrderConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderConfirmBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only this exact tag is accepted; otherwise the exception message includes the tag it
        // found.
        if ("layout/activity_order_confirm_0".equals(view.getTag())) {
            return new OrderConfirmBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as no observable field is registered with the binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            // Zeroing the flags completes the pass; there is nothing to push into the views.
            this.mDirtyFlags = 0;
        }
    }
}
