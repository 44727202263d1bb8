/*
 * Gives typed access to the views of the fragment_find layout: a top view, a search text, an edit
 * image, a tab strip and a pager under a LinearLayout root. A static table assigns the five ids
 * slots 1 to 5, and the constructor fills a six-slot array through mapBindings and casts each slot
 * into a final field. The inflate overloads take an optional parent and attach flag and lead to
 * DataBindingUtil or to the tag check in bind. The layout has no variables, so the rebind methods
 * only track one dirty flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dranevik.hellomeow.R;

public class FragmentFindBinding extends ViewDataBinding {
    
    /**
     * No included layouts, so mapBindings has no include slots.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * View id to slot; slot 0 is the root, so the ids take 1 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imgEdit;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final SlidingTabLayout pagerTab;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final View viewTop;
    
    /**
     * Pending-bind bits, read and written only under synchronized (this).
     */
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_top, 1);
        sViewsWithIds.put(R.id.tv_search, 2);
        sViewsWithIds.put(R.id.img_edit, 3);
        sViewsWithIds.put(R.id.pager_tab, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }
    
    public FragmentFindBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set so the binding is dirty from the start; invalidateAll at the end narrows it
        // to 1L.
        this.mDirtyFlags = -1L;
        // Six slots: the root plus five ids, with view_pager at 5 as the highest index.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Slots come from the table: imgEdit reads 3 and viewTop reads 1. viewTop is a plain View,
        // so any widget type under view_top casts, while the other casts throw on a type mismatch.
        this.imgEdit = (ImageView)bindings[3];
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the root's layout marker, so bind rejects this view afterwards; setRootTag
        // attaches the binding.
        this.rootLayout.setTag((Object)null);
        this.pagerTab = (SlidingTabLayout)bindings[4];
        this.tvSearch = (TextView)bindings[2];
        this.viewPager = (ViewPager)bindings[5];
        this.viewTop = (View)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits with the single "rebind all" bit.
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings for later instead of running it here.
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings resets the flags.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Read and reset share one lock, so a racing invalidateAll stays pending; no view is
            // updated because the layout has no expressions.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts any variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields, so this never requests a rebind.
        return false;
    }
    
    @NonNull
    public static FragmentFindBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentFindBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // When root is given and attachToRoot is false, root only supplies layout parameters; the
        // cast relies on DataBindingUtil linking fragment_find to this class.
        return (FragmentFindBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_find, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static FragmentFindBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentFindBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.fragment_find, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static FragmentFindBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentFindBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A null tag, a tag from another layout, or the cleared tag of a view already bound fails
        // here and leads to the exception below.
        if ("layout/fragment_find_0".equals(view.getTag())) {
            return new FragmentFindBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
