/*
 * Holds typed references to the views of the fragment_find_two layout: a SmartRefreshLayout, a
 * grid and an empty-state group with its text. The static table gives each view id a slot in the
 * array that mapBindings fills from the root, and the constructor casts each slot into a final
 * field. The layout declares no variables or expressions, so the dirty-flag cycle only records
 * whether a pass is pending: invalidateAll marks it, requestRebind schedules it, executeBindings
 * clears it. Instances come from the inflate overloads or from bind, which first checks the root's
 * layout tag.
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
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentFindTwoBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so four
     * ids plus the root give the size 5 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe, 1);
        sViewsWithIds.put(R.id.gridView, 2);
        sViewsWithIds.put(R.id.rl_empty, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
    }
    // views
    @NonNull
    public final GridView gridView;
    @NonNull
    public final RelativeLayout rlEmpty;
    @NonNull
    public final SmartRefreshLayout swipe;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts with every bit set (-1L); any non-zero value means a pass is pending, and the
     * constructor's invalidateAll narrows it to 0x1L.
     */
    private long mDirtyFlags = -1L;

    public FragmentFindTwoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Each cast reads the slot the static table gave that id, for example gridView at 2;
        // renumbering the table without changing these indices would make a cast fail with
        // ClassCastException here.
        this.gridView = (GridView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Slot 0 is the root itself; the layout marker tag that bind checked is cleared from it.
        this.rootLayout.setTag(null);
        this.rlEmpty = (RelativeLayout) bindings[3];
        this.swipe = (SmartRefreshLayout) bindings[1];
        this.tvEmpty = (TextView) bindings[4];
        // Attaches this binding to the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock shared with hasPendingBindings and executeBindings,
     * then schedules a binding pass outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings zeroes the flags, because invalidateAll
     * always leaves a non-zero value.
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
     * The layout declares no variables, so the value is dropped and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The constructor registered no observable fields (the 0 passed to super), so a change notice
     * never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags in one locked step; with no expressions to evaluate, clearing
     * them is the whole pass.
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
    public static FragmentFindTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates fragment_find_two, optionally attaching it to root, and builds the
     * binding that is cast to this class.
     */
    @NonNull
    public static FragmentFindTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentFindTwoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_find_two, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFindTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, then sends the view through bind so its tag is
     * checked.
     */
    @NonNull
    public static FragmentFindTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_find_two, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentFindTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any root whose tag is not this layout's marker, including a null tag, is rejected with a
     * RuntimeException that names the tag found.
     */
    @NonNull
    public static FragmentFindTwoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_find_two_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFindTwoBinding(bindingComponent, view);
    }
}
