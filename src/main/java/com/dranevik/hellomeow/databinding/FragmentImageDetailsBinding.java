/*
 * Holds the single PhotoView of the fragment_image_details layout next to its LinearLayout root.
 * mapBindings fills a two-slot array from the root, and the constructor casts slot 1 into the
 * public image field and slot 0 into the private root. With no variables or expressions, the dirty
 * flag only records whether a pass is pending between invalidateAll and executeBindings. Instances
 * come from the inflate overloads or from bind, which verifies the root's layout tag first.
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

import com.bm.library.PhotoView;
import com.dranevik.hellomeow.R;

public class FragmentImageDetailsBinding extends ViewDataBinding {

    /**
     * No included layouts, so the include table passed to mapBindings is null.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * One id takes slot 1; slot 0 is the root, which gives the array size 2 used in the
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img, 1);
    }
    // views
    @NonNull
    public final PhotoView image;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Begins as -1L (all bits set) so the binding counts as pending; any non-zero value means a
     * pass is due.
     */
    private long mDirtyFlags = -1L;

    public FragmentImageDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The cast must match the slot in the table; the img id sits at 1, and a different view
        // type there would fail with ClassCastException during construction.
        this.image = (PhotoView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 is the root; the marker tag that bind checked is cleared from it.
        this.rootLayout.setTag(null);
        // Links this binding to the root so DataBindingUtil can return it for that view.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * Marks the one dirty bit under the shared lock, then schedules a binding pass after releasing
     * it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings runs, since both the field's starting value and invalidateAll
     * leave it non-zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist for this layout; the value is ignored and true comes back for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Zero observable fields were registered in the constructor, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags atomically under the lock; there are no expressions, so nothing
     * else is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
    }
    @NonNull
    public static FragmentImageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation through DataBindingUtil can attach to a parent and returns the binding for
     * fragment_image_details, cast to this class.
     */
    @NonNull
    public static FragmentImageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentImageDetailsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_image_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentImageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then passes the view to bind so the layout tag is checked before
     * construction.
     */
    @NonNull
    public static FragmentImageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_image_details, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentImageDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException naming the tag it found when the root's tag is not this layout's
     * marker; a null tag fails the same way.
     */
    @NonNull
    public static FragmentImageDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_image_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentImageDetailsBinding(bindingComponent, view);
    }
}
