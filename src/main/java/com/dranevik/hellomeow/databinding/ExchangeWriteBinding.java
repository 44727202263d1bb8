/*
 * Gives callers typed references to the views of the activity_exchange_write layout, so they need
 * no findViewById lookups. Each inflate overload ends either in DataBindingUtil.inflate or in
 * bind. bind accepts only a view whose tag marks it as this layout's root. The constructor then
 * walks the view tree once with mapBindings and reads each view from its numbered slot. The layout
 * binds no variables and observes no fields, so the invalidateAll, requestRebind and
 * executeBindings cycle only sets and clears a flag and never writes to a view.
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
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class ExchangeWriteBinding extends ViewDataBinding {
    /**
     * Null tells mapBindings that there are no included layouts to wire up.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so the ids use slots 1 to 15 and the array has 16 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText remarkEdit;
    @NonNull
    public final HorizontalScrollView horizontalScroll;
    @NonNull
    public final ImageView addImage;
    @NonNull
    public final ImageView picImage;
    @NonNull
    public final LinearLayout imageLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView goodsNameText;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView receivingStateText;
    @NonNull
    public final TextView refundCauseText;
    @NonNull
    public final TextView skuNameText;
    @NonNull
    public final TextView strText;
    @NonNull
    public final TextView totalText;
    /**
     * Holds the pending-rebind bits; nonzero means executeBindings has not run since the last
     * invalidation. It is read and written only while holding this object's lock.
     */
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        ExchangeWriteBinding.sViewsWithIds.put(R.id.title_bar, 1);
        ExchangeWriteBinding.sViewsWithIds.put(R.id.img_pic, 2);
        ExchangeWriteBinding.sViewsWithIds.put(R.id.tv_goodsName, 3);
        ExchangeWriteBinding.sViewsWithIds.put(R.id.tv_skuName, 4);
        ExchangeWriteBinding.sViewsWithIds.put(R.id.tv_price, 5);
        ExchangeWriteBinding.sViewsWithIds.put(R.id.tv_receivingState, 6);
        ExchangeWriteBinding.sViewsWithIds.put(R.id.tv_refundCause, 7);
        ExchangeWriteBinding.sViewsWithIds.put(R.id.tv_money, 8);
        ExchangeWriteBinding.sViewsWithIds.put(R.id.tv_total, 9);
        ExchangeWriteBinding.sViewsWithIds.put(R.id.tv_str, 10);
        // Example: R.id.et_remark goes to slot 11, and the constructor casts bindings[11] to
        // EditText as remarkEdit. If a slot number changes here, the matching index below must
        // change with it.
        ExchangeWriteBinding.sViewsWithIds.put(R.id.et_remark, 11);
        ExchangeWriteBinding.sViewsWithIds.put(R.id.hscroll, 12);
        ExchangeWriteBinding.sViewsWithIds.put(R.id.ly_img, 13);
        ExchangeWriteBinding.sViewsWithIds.put(R.id.img_add, 14);
        ExchangeWriteBinding.sViewsWithIds.put(R.id.tv_confirm, 15);
    }

    /**
     * root must be this layout's root view. The 0 passed to super means no observable fields are
     * tracked, which matches onFieldChange returning false.
     */
    public ExchangeWriteBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Walks root's tree once and returns 16 slots indexed through sViewsWithIds, with the root
        // at 0. Each cast below assumes the view with that id has that type; otherwise a
        // ClassCastException is thrown here.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, ExchangeWriteBinding.sIncludes, ExchangeWriteBinding.sViewsWithIds);
        this.remarkEdit = (EditText) bindings[11];
        this.horizontalScroll = (HorizontalScrollView) bindings[12];
        this.addImage = (ImageView) bindings[14];
        this.picImage = (ImageView) bindings[2];
        this.imageLayout = (LinearLayout) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker tag that bind checked, now that mapping no longer needs it.
        this.rootLayout.setTag(null);
        this.titleBar = (TitleBar) bindings[1];
        this.confirmText = (TextView) bindings[15];
        this.goodsNameText = (TextView) bindings[3];
        this.moneyText = (TextView) bindings[8];
        this.priceText = (TextView) bindings[5];
        this.receivingStateText = (TextView) bindings[6];
        this.refundCauseText = (TextView) bindings[7];
        this.skuNameText = (TextView) bindings[4];
        this.strText = (TextView) bindings[10];
        this.totalText = (TextView) bindings[9];
        // Associates this binding with root so the library can find it again from the view.
        this.setRootTag(root);
        // Runs last so the first rebind is requested only after every field is assigned. It
        // replaces the all-bits -1 starting value with 1.
        this.invalidateAll();
    }

    /**
     * Marks the binding dirty, then asks the base class to schedule executeBindings. Because
     * nothing is bound, the only visible effect is that hasPendingBindings returns true until that
     * run.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    /**
     * True from invalidateAll until the next executeBindings clears the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Clears the flags under the lock so that a concurrent invalidateAll is not lost. No view is
     * updated because this layout binds no values.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Uses the default component, which is whatever was installed with
     * DataBindingUtil.setDefaultComponent and may be null.
     */
    @NonNull
    public static ExchangeWriteBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout into root and also constructs the binding. attachToRoot
     * has the same meaning as in LayoutInflater.
     */
    @NonNull
    public static ExchangeWriteBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (ExchangeWriteBinding) DataBindingUtil.<ExchangeWriteBinding>inflate(inflater, R.layout.activity_exchange_write, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ExchangeWriteBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the XML root's layout_ attributes have no parent to apply them
     * to, then binds the result.
     */
    @NonNull
    public static ExchangeWriteBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_exchange_write, null, false), bindingComponent);
    }

    @NonNull
    public static ExchangeWriteBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExchangeWriteBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag. A view without it, such as one inflated
        // from another layout, falls through to the exception, whose message includes the tag that
        // was found.
        if ("layout/activity_exchange_write_0".equals(view.getTag())) {
            return new ExchangeWriteBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * There are no variables to store, so the value is discarded and true is returned for every
     * id.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
