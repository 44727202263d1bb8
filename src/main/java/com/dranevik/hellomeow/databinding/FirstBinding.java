/*
 * Wraps the activity_first layout, whose only mapped view is its RelativeLayout root. No ids are
 * registered, so mapBindings fills a single slot. Creation goes through bind's tag check or
 * through DataBindingUtil.inflate. As in the other bindings, the dirty-flag cycle does no view
 * work because nothing is bound.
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
import android.widget.RelativeLayout;

import com.dranevik.hellomeow.R;

public class FirstBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view is mapped, only the root at slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Pending-rebind flag guarded by this object's lock; it is nonzero until executeBindings runs.
     */
    private long dirtyFlags;

    public FirstBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // With one slot and no id table, the returned array holds only the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, FirstBinding.sIncludes, FirstBinding.sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the layout marker tag from the root after mapping.
        this.rootLayout.setTag(null);
        // Associates this binding with the root view so it can be retrieved from the view later.
        this.setRootTag(root);
        // Schedules the first rebind only after the root field is assigned.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Clears the flag atomically; with nothing bound there is no view to refresh.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static FirstBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FirstBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (FirstBinding) DataBindingUtil.<FirstBinding>inflate(inflater, R.layout.activity_first, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FirstBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FirstBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then applies bind's tag check.
        return bind(inflater.inflate(R.layout.activity_first, null, false), bindingComponent);
    }

    @NonNull
    public static FirstBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FirstBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; otherwise a RuntimeException reports the
        // tag that was found.
        if ("layout/activity_first_0".equals(view.getTag())) {
            return new FirstBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Ignores the value and returns true for any id, since no variables exist.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    /**
     * No field is observed, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
