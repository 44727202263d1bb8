/*
 * Binds the payment-success screen to a title bar and three text views, with no data variables.
 * The static block maps four view ids to slots 1 to 4, and the constructor has mapBindings fill a
 * 5-slot array that it casts into the fields. The static inflate and bind methods load
 * activity_paysuccess or check the root tag first. mDirtyFlags, guarded by the object's lock, only
 * marks a pending rebind.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.view.custom.TitleBar;

public class PaySuccessBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView homeText;
    @NonNull
    public final TextView orderText;
    @NonNull
    public final TextView priceText;
    /**
     * -1 at first, then 1 after invalidateAll in the constructor, and 0 after each
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PaySuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root at 0 plus tv_price, tv_order and tv_home at 2, 3 and 4, with the title
        // bar at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        // Slot 0 is the root view, whose layout tag is cleared here, so bind would now reject it.
        rootLayout.setTag(null);
        titleBar = (TitleBar) bindings[1];
        // Fields read slots out of order: tv_home at 4 becomes homeText and tv_price at 2 becomes
        // priceText. Keep the slot, the put and the field together when editing.
        homeText = (TextView) bindings[4];
        orderText = (TextView) bindings[3];
        priceText = (TextView) bindings[2];
        // Ties this binding to the root view for later lookup.
        setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the dirty bit under the lock and schedules executeBindings afterwards.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings clears the flags under the same lock.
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
     * Atomically resets the flags. There are no variables, so nothing is written to the views.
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
     * Always false, because the constructor registered zero observable fields.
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
    public static PaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PaySuccessBinding)DataBindingUtil.inflate(inflater, com.dranevik.hellomeow.R.layout.activity_paysuccess, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent means no parent LayoutParams for the root. The view is then checked and
     * wrapped by bind.
     */
    @NonNull
    public static PaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.dranevik.hellomeow.R.layout.activity_paysuccess, null, false), bindingComponent);
    }
    @NonNull
    public static PaySuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any tag other than this layout's root marker, null included, makes this throw
     * RuntimeException.
     */
    @NonNull
    public static PaySuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_paysuccess_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PaySuccessBinding(bindingComponent, view);
    }

    static {
        // Each id gets a unique slot that must agree with the constructor's casts. A missing id
        // leaves its field null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.title_bar, 1);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_price, 2);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_order, 3);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_home, 4);
    }
}
