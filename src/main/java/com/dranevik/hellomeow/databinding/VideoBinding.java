/*
 * Wraps a small inflated view tree, a LinearLayout root holding three buttons, and exposes the
 * buttons as typed fields. mapBindings fills four slots guided by the static id table, and the
 * constructor casts them to their fields. Each static inflate and bind path ends in the
 * constructor, after bind checks the root's layout tag. No variables are bound, so the dirty flags
 * only record a queued rebind.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.dranevik.hellomeow.R;

public class VideoBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot order follows this table, not field order: lzButton takes slot 1 even though it is
     * declared after the other buttons.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final Button bfButton;
    @NonNull
    public final Button cjButton;
    @NonNull
    public final Button lzButton;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Fully set until the first executeBindings, so the binding reports pending work from the
     * start.
     */
    private long dirtyFlags = -1L;

    public VideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three buttons at 1 to 3; each cast must match its slot
        // in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bfButton = (Button) bindings[2];
        this.cjButton = (Button) bindings[3];
        this.lzButton = (Button) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping; setRootTag then ties this binding to the
        // root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.lz, 1);
        sViewsWithIds.put(R.id.bf, 2);
        sViewsWithIds.put(R.id.cj, 3);
    }

    @Override
    public void invalidateAll() {
        // Held under the lock so the write can't interleave with the read-and-clear in
        // executeBindings.
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id returns true; the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags is the whole pass, since no expressions are bound.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static VideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (VideoBinding)DataBindingUtil.inflate(inflater, R.layout.activity_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent or its layout params, then checked by bind.
        return bind(inflater.inflate(R.layout.activity_video, null, false), bindingComponent);
    }

    @NonNull
    public static VideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any root that isn't tagged with this layout's tag, and shows the tag it
        // found.
        if (!"layout/activity_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoBinding(bindingComponent, view);
    }
}
