/*
 * Gives typed access to the views of the fragment_order layout: a top view, a title bar, a tab
 * strip and a pager under a LinearLayout root. The factories inflate or accept the root and check
 * its tag. The constructor then maps five slots and casts each into a final field, with slot
 * indexes taken from the static id table. A dirty flag under the instance lock is set by the
 * constructor's invalidateAll and cleared by executeBindings, and no variables or observed fields
 * feed the views.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class FragmentOrderBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SlidingTabLayout pagerTab;
    /**
     * Filled from title_bar at slot 2 and cast to the TitleBar type; a plain view under that id
     * would fail the cast.
     */
    @NonNull

    public final TitleBar titleBar;
    @NonNull

    public final ViewPager viewPager;
    @NonNull

    public final View viewTop;
    /**
     * Slot 0, exposed only through the base class's root accessor since the field is private.
     */
    @NonNull

    private final LinearLayout rootLayout;
    /**
     * -1 means a rebind is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public FragmentOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: root at 0 plus view_top, title_bar, pager_tab and view_pager at 1 to 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout marker tag on the root is cleared once mapping is done.
        this.rootLayout.setTag(null);
        this.pagerTab = (SlidingTabLayout) bindings[3];
        this.titleBar = (TitleBar) bindings[2];
        this.viewPager = (ViewPager) bindings[4];
        this.viewTop = (View) bindings[1];
        setRootTag(root);
        // Called last so any rebind it schedules sees every field assigned.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing in the same locked step as the read means a later invalidateAll keeps the
            // flag set.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentOrderBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so the root gets no layout params from a
        // container.
        return bind(inflater.inflate(R.layout.fragment_order, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout or with no tag throws, and the message shows the tag it
        // found.
        if (!"layout/fragment_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentOrderBinding(bindingComponent, view);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored for any id; true is returned regardless of the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_top, 1);
        // Inserting title_bar at 2 shifts pager_tab and view_pager to 3 and 4, unlike the
        // make-money binding where they are 2 and 3.
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.pager_tab, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
}
