/*
 * Binds the payment screen to typed view fields: a title bar, two selectable payment rows each
 * with text and image, a price text and a confirm text. There are no data variables. The static
 * block gives each view id a slot, and the constructor has mapBindings fill a 10-slot array and
 * casts each slot into its field. The static inflate and bind methods load activity_pay or check
 * the root tag, and mDirtyFlags under the object's lock tracks a pending rebind.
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

import com.dranevik.hellomeow.view.custom.TitleBar;

public class PayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView wechatImage;
    @NonNull
    public final ImageView zfbImage;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout wechatLayout;
    @NonNull
    public final RelativeLayout zfbLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView realPriceText;
    @NonNull
    public final TextView wechatText;
    @NonNull
    public final TextView zfbText;
    /**
     * Starts at -1, becomes 1 in the constructor through invalidateAll, and returns to 0 when
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public PayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root at 0 and nine ids at 1 to 9. R.id.img_wechat maps to 7, for example,
        // and is read below as wechatImage.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Each slot must hold the class its cast names. A TitleBar is required at slot 1 and
        // ImageViews at 4 and 7.
        wechatImage = (ImageView) bindings[7];
        zfbImage = (ImageView) bindings[4];
        rootLayout = (RelativeLayout) bindings[0];
        // Slot 0 is the root view, so its layout tag is cleared here and bind would then reject
        // this view.
        rootLayout.setTag(null);
        wechatLayout = (RelativeLayout) bindings[5];
        zfbLayout = (RelativeLayout) bindings[2];
        titleBar = (TitleBar) bindings[1];
        confirmText = (TextView) bindings[9];
        realPriceText = (TextView) bindings[8];
        wechatText = (TextView) bindings[6];
        zfbText = (TextView) bindings[3];
        // Stores the binding on the root view so later lookups find it.
        setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Marks the one dirty bit under the lock and schedules a rebind after leaving it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Shares the lock with invalidateAll and executeBindings, so the answer is true until the next
     * rebind pass runs.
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
     * Clears the pending flags atomically. No variables exist, so there is nothing to bind.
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
     * No observable fields are registered (count 0 in the constructor), so this never triggers a
     * rebind.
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
    public static PayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                     boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                     boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PayBinding)DataBindingUtil.inflate(inflater, com.dranevik.hellomeow.R.layout.activity_pay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passing a null parent and false skips parent LayoutParams for the root. The inflated view
     * then goes through the tag check in bind.
     */
    @NonNull
    public static PayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.dranevik.hellomeow.R.layout.activity_pay, null, false), bindingComponent);
    }
    @NonNull
    public static PayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException unless the tag is exactly this layout's root marker, which catches
     * views from other layouts.
     */
    @NonNull
    public static PayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayBinding(bindingComponent, view);
    }

    static {
        // Slot numbers must match the casts in the constructor. An id absent from the layout
        // leaves its slot and field null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.title_bar, 1);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.rl_zfb, 2);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_zfb, 3);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.img_zfb, 4);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.rl_wechat, 5);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_wechat, 6);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.img_wechat, 7);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_realPrice, 8);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_confirm, 9);
    }
}
