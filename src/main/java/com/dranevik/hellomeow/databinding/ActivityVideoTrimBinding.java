/*
 * Gives typed access to the single trimmer view in the activity_video_trim layout, plus the root
 * LinearLayout. The static table assigns trimmer_view to slot 1, and the constructor lets
 * mapBindings fill a two-slot array that it then copies into fields. The inflate overloads feed
 * either DataBindingUtil or bind, and bind checks the root's layout tag before it constructs. The
 * layout has no variables, so the dirty-flag methods only track whether a rebind was requested.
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

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.trimmer.widget.VideoTrimmerView;

public class ActivityVideoTrimBinding extends ViewDataBinding {
    
    /**
     * No included layouts, so mapBindings fills no include slots.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * View id to array slot; slot 0 is the root, so trimmer_view gets 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final VideoTrimmerView trimmerView;
    
    /**
     * Pending-work bits guarded by synchronized (this); only bit 1 is ever set after construction.
     */
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trimmer_view, 1);
    }
    
    public ActivityVideoTrimBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Two slots: index 0 for the root and index 1 for trimmer_view. A new id in the table also
        // needs this count raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        // Removes the layout marker tag, so calling bind again on this root fails its check;
        // setRootTag then links this binding to the view.
        this.rootLayout.setTag((Object)null);
        // Throws ClassCastException if the view with id trimmer_view is not a VideoTrimmerView.
        this.trimmerView = (VideoTrimmerView)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any bits with the single "rebind all" bit before requestRebind schedules
            // executeBindings.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings runs.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and clearing under one lock keeps a concurrent invalidateAll from being
            // lost; no view is updated because the layout has no expressions.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Any id is accepted and reported as set; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }
    
    @NonNull
    public static ActivityVideoTrimBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityVideoTrimBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The cast holds only if DataBindingUtil maps activity_video_trim to this class.
        return (ActivityVideoTrimBinding)DataBindingUtil.inflate(inflater, R.layout.activity_video_trim, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ActivityVideoTrimBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityVideoTrimBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflated detached (null parent, attach false), so the caller must add the returned root
        // to a hierarchy.
        return bind(inflater.inflate(R.layout.activity_video_trim, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static ActivityVideoTrimBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityVideoTrimBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A null tag or any other tag fails, for example a view already bound, whose tag the
        // constructor set to null.
        if ("layout/activity_video_trim_0".equals(view.getTag())) {
            return new ActivityVideoTrimBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
