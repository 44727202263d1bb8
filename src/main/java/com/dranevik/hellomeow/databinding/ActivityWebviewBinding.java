/*
 * Gives typed access to the views of the activity_webview layout: a title bar, two image views and
 * a frame container, under a LinearLayout root. A static table assigns the four ids slots 1 to 4,
 * and the constructor fills a five-slot array through mapBindings and casts each slot into its
 * field. The static inflate overloads lead either to DataBindingUtil or to bind, which checks for
 * this layout's tag on the root. With no variables, the rebind methods only manage one dirty flag.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class ActivityWebviewBinding extends ViewDataBinding {
    
    /**
     * No included layouts, so no include slots.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * View id to slot, with slot 0 kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView close;
    @NonNull
    public final FrameLayout frameContent;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView share;
    @NonNull
    public final TitleBar titleBar;
    
    /**
     * Pending-bind bits guarded by synchronized (this).
     */
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.share, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.frameContent, 4);
    }
    
    public ActivityWebviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set so the binding starts dirty; invalidateAll at the end narrows it to 1L.
        this.mDirtyFlags = -1L;
        // Five slots: root at 0 plus title_bar, share, close and frameContent at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slots follow the table, not field order: close reads slot 3 and share reads slot 2. A
        // view of the wrong type under an id throws ClassCastException.
        this.close = (ImageView)bindings[3];
        this.frameContent = (FrameLayout)bindings[4];
        this.rootLayout = (LinearLayout)bindings[0];
        // Removes the layout marker, so a later bind on this root fails its tag check; setRootTag
        // below stores the binding on the view.
        this.rootLayout.setTag((Object)null);
        this.share = (ImageView)bindings[2];
        this.titleBar = (TitleBar)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any set bits with the single "rebind all" bit.
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings to run later rather than running it here.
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
        synchronized (this) {
            // Taking and clearing the flags under one lock keeps a concurrent invalidateAll from
            // being dropped; no view is written because there are no expressions.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Every id is reported as set, and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields, so this never requests a rebind.
        return false;
    }
    
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The returned binding is cast on the assumption that DataBindingUtil links
        // activity_webview to this class.
        return (ActivityWebviewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_webview, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached; bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_webview, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static ActivityWebviewBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityWebviewBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A null or different tag fails, including the cleared tag of a view that is already
        // bound.
        if ("layout/activity_webview_0".equals(view.getTag())) {
            return new ActivityWebviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
