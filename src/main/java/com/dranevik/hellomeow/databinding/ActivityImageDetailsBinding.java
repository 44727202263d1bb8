/*
 * Binds the activity_image_details layout to two views, a ViewPager and a LinearLayout, plus a
 * private RelativeLayout root. It has no data variables. The static inflate and bind paths all
 * reach the constructor, which fills fields from mapBindings using the two-entry id table. A
 * lock-guarded dirty flag tracks pending rebinds that never change any view.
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
import android.widget.RelativeLayout;

import com.dranevik.hellomeow.R;

public class ActivityImageDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only two ids are mapped, viewpager to 1 and lin_group to 2, and slot 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.lin_group, 2);
    }

    // views
    @NonNull
    public final LinearLayout linGroup;
    @NonNull
    public final ViewPager viewPager;

    @NonNull
    private final RelativeLayout rootLayout;
    // runtime flags
    private long mDirtyFlags = -1L;

    public ActivityImageDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Three slots: 0 for the root and 1 and 2 for the mapped ids. Adding an id to the table
        // needs a larger count here.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.linGroup = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the "layout/activity_image_details_0" tag, so calling bind() on this root a second
        // time throws.
        this.rootLayout.setTag(null);
        this.viewPager = (ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty under the lock and then asks for a rebind, which will only clear the
     * flag.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero flags mean a rebind is still owed, so this is true from construction until the
        // first executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the flags under the lock; with no expressions there is nothing else to do.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityImageDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityImageDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityImageDetailsBinding)DataBindingUtil.inflate(inflater, R.layout.activity_image_details,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityImageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityImageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The inflated root passes through bind, so a layout missing the expected tag fails here.
        return bind(inflater.inflate(R.layout.activity_image_details, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityImageDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityImageDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the exact layout tag, including a null tag, with a
        // RuntimeException.
        if (!"layout/activity_image_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImageDetailsBinding(bindingComponent, view);
    }
}
