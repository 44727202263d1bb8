/*
 * Gives typed access to the views of the fragment_make_money layout. The inflate and bind
 * factories produce or accept a root view and check its tag. The constructor then looks up the top
 * view, tab strip and pager once and casts each into a final field. A single dirty flag, guarded
 * by the instance lock, is shared by invalidateAll, hasPendingBindings and executeBindings: it
 * starts set, is set again on invalidation and is cleared when bindings run. No variables or
 * observable fields are bound, so running the bindings writes nothing to the views.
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

public class FragmentMakeMoneyBinding extends ViewDataBinding {
    /**
     * No included layouts are declared for this binding, so mapBindings is given none to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SlidingTabLayout pagerTab;
    @NonNull

    public final ViewPager viewPager;
    @NonNull

    public final View viewTop;
    @NonNull

    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so the binding already counts as pending before invalidateAll runs; only zero
     * means nothing is pending.
     */
    private long mDirtyFlags = -1;

    public FragmentMakeMoneyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 4 covers the root at slot 0 plus the three ids in sViewsWithIds at slots 1 to 3;
        // every index cast below must stay under this count.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is the layout marker that bind checked; it is cleared once the views have
        // been mapped.
        this.rootLayout.setTag(null);
        this.pagerTab = (SlidingTabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        this.viewTop = (View) bindings[1];
        setRootTag(root);
        // Runs last so the pending flag and rebind request come only after every field is
        // assigned.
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
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMakeMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMakeMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMakeMoneyBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_make_money, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMakeMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMakeMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_make_money, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMakeMoneyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMakeMoneyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails this equals check too. A root from another layout, such as
        // fragment_order, throws with its own tag shown in the message.
        if (!"layout/fragment_make_money_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentMakeMoneyBinding(bindingComponent, view);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // Each slot number ties an id to a cast in the constructor: view_pager maps to 3, so
        // bindings[3] becomes viewPager.
        sViewsWithIds.put(R.id.view_top, 1);
        sViewsWithIds.put(R.id.pager_tab, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
}
