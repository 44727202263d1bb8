/*
 * Gives typed access to the views of the activity_addgoods layout. A static table assigns four
 * view ids to slots in an array, and the constructor has the base class walk the inflated tree
 * once and copies each slot into a final field. The static inflate and bind methods are the ways
 * to get an instance, and each one ends in the constructor. The layout has no variables and no
 * observed fields, so the rebind cycle only moves a dirty flag: invalidateAll sets it and asks for
 * a rebind, hasPendingBindings reports it, and executeBindings clears it without changing any
 * view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class ActivityAddgoodsBinding extends ViewDataBinding {
    
    /**
     * Null because the layout has no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array; index 0 is kept for the root view, so
     * numbering starts at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final SlidingTabLayout pagerTab;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final ViewPager viewPager;
    
    /**
     * Bit set of pending binding work, read and written only inside synchronized (this); bit 1
     * stands for "rebind everything".
     */
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_confirm, 2);
        sViewsWithIds.put(R.id.pager_tab, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    
    public ActivityAddgoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set, so the binding counts as dirty before mapping runs; invalidateAll at the
        // end of the constructor narrows this to 1L.
        this.mDirtyFlags = -1L;
        // Size 5 is the root plus the four ids in sViewsWithIds; adding an id to the table without
        // enlarging this number would put its slot past the end of the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Each cast assumes the view with that id has the field's type; any other type throws
        // ClassCastException here.
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the layout marker that bind checks for, so this same view cannot pass bind a
        // second time; setRootTag below attaches this binding to root by other means.
        this.rootLayout.setTag((Object)null);
        this.pagerTab = (SlidingTabLayout)bindings[3];
        this.titleBar = (TitleBar)bindings[1];
        this.tvConfirm = (TextView)bindings[2];
        this.viewPager = (ViewPager)bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: any bits already set are replaced by the single
            // "everything" bit.
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock; it schedules executeBindings for later rather than running it
        // now.
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    protected void executeBindings() {
        // The read and the reset share one lock, so an invalidateAll from another thread either
        // lands before the reset or stays pending for the next pass.
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts any variable id, stores nothing and reports success.
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed (the constructor passes 0 fields), so no field change ever triggers
        // a rebind.
        return false;
    }
    
    @NonNull
    public static ActivityAddgoodsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityAddgoodsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and builds the binding registered for this layout id; the cast relies on that id mapping
        // to this class.
        return (ActivityAddgoodsBinding)DataBindingUtil.inflate(inflater, R.layout.activity_addgoods, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ActivityAddgoodsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityAddgoodsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then sends the view through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.activity_addgoods, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static ActivityAddgoodsBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityAddgoodsBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The literal is on the left, so a null tag fails the test instead of throwing
        // NullPointerException; the test also fails for a view from another layout, and for a view
        // already bound, whose tag the constructor cleared.
        if ("layout/activity_addgoods_0".equals(view.getTag())) {
            return new ActivityAddgoodsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
