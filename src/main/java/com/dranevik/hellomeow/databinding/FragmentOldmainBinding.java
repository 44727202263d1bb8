/*
 * Gives typed access to the views of the fragment_oldmain layout. The inflate and bind factories
 * produce or accept a root view whose tag must match, and the constructor maps nine slots: the
 * root refresh layout plus eight views found by id. It then casts each slot into a final field.
 * Several fields are named differently from the ids that fill them, so the static table is the
 * link between them. The dirty flag, locked on the instance, is shared by invalidateAll,
 * hasPendingBindings and executeBindings and only records whether a rebind is pending.
 */
package com.dranevik.hellomeow.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentOldmainBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Field order here is alphabetical; the slot for each comes from sViewsWithIds, e.g. appBar is
     * slot 2 through app_bar.
     */
    @NonNull
    public final AppBarLayout appBar;
    @NonNull

    public final TextView bacText;
    @NonNull

    public final EditText fabEdit;
    @NonNull

    public final FrameLayout frameLayout;
    @NonNull

    public final ImageView image;
    @NonNull

    public final RelativeLayout llContainer;
    /**
     * Unlike the other bindings shown, the root view is a public field here rather than a private
     * one.
     */
    @NonNull

    public final SmartRefreshLayout refreshLayout;
    @NonNull

    public final Toolbar toolbar;
    @NonNull

    public final CollapsingToolbarLayout toolbarLayout;
    /**
     * -1 keeps the binding pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentOldmainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 and the eight table ids at 1 to 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[2];
        this.bacText = (TextView) bindings[7];
        this.fabEdit = (EditText) bindings[8];
        this.frameLayout = (FrameLayout) bindings[1];
        this.image = (ImageView) bindings[4];
        this.llContainer = (RelativeLayout) bindings[6];
        // Slot 0 is the root, the view whose tag bind checked, cast to SmartRefreshLayout; a
        // different root type would fail this cast.
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        // Clears the layout marker tag once mapping has used it.
        this.refreshLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[5];
        this.toolbarLayout = (CollapsingToolbarLayout) bindings[3];
        setRootTag(root);
        // Placed after every field assignment so the pending state starts on a complete object.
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
            // Reading and resetting under one lock keeps an invalidation that arrives afterwards
            // from being lost.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentOldmainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOldmainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentOldmainBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_oldmain, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOldmainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOldmainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attaching here, so bind's tag check is what guards against the wrong
        // layout.
        return bind(inflater.inflate(R.layout.fragment_oldmain, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentOldmainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOldmainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails this check and throws.
        if (!"layout/fragment_oldmain_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentOldmainBinding(bindingComponent, view);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist on this binding; every call reports true and changes nothing.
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
        // Id fl feeds frameLayout through slot 1.
        sViewsWithIds.put(R.id.fl, 1);
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        // Slots 6 to 8 come from ids ll, bac and fab, cast to llContainer, bacText and fabEdit
        // respectively.
        sViewsWithIds.put(R.id.ll, 6);
        sViewsWithIds.put(R.id.bac, 7);
        sViewsWithIds.put(R.id.fab, 8);
    }
}
