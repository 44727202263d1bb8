/*
 * Holds direct references to the views of the activity_common_list layout: a title bar, a
 * pull-to-refresh container with a ListView, and an empty-state panel with its text. Each static
 * inflate and bind factory ends in the constructor, which resolves every field once through
 * mapBindings, using the id-to-slot table below. The layout has no variables, so the only state is
 * a pending flag: it is set at construction and cleared by the first executeBindings.
 */
package com.dranevik.hellomeow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranevik.hellomeow.R;

public class CommonListBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array that mapBindings returns. Slot 0 belongs
     * to the root, so the five ids take slots 1 to 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.swipe, 2);
        sViewsWithIds.put(R.id.listview, 3);
        sViewsWithIds.put(R.id.rl_empty, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
    }
    // views
    @NonNull
    public final android.widget.ListView listView;
    @NonNull
    public final android.widget.RelativeLayout emptyLayout;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.dranevik.hellomeow.view.custom.TitleBar titleBar;
    @NonNull
    public final android.widget.TextView emptyText;
    
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows the value to one bit.
     */
    private long dirtyFlags = -1L;
    public CommonListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five mapped ids. For example, R.id.listview is put at 3, so
        // bindings[3] below is the ListView; changing a slot number without changing the matching
        // index breaks the cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.listView = (android.widget.ListView) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checks, after mapping is done, so the same root view
        // cannot pass bind a second time.
        this.rootLayout.setTag(null);
        this.emptyLayout = (android.widget.RelativeLayout) bindings[4];
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
        this.titleBar = (com.dranevik.hellomeow.view.custom.TitleBar) bindings[1];
        this.emptyText = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Writes under the same lock that hasPendingBindings and executeBindings use, so setting
        // and clearing the flag never interleave.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports any variable id as accepted, since the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observed fields, so no field change ever requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step makes hasPendingBindings return
            // false afterwards; there are no expressions to apply.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }


    @NonNull
    public static CommonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the app-wide default component; attachToRoot decides whether the inflated view
        // joins the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.dranevik.hellomeow.R.layout.activity_common_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommonListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // applies to the new view.
        return bind(inflater.inflate(com.dranevik.hellomeow.R.layout.activity_common_list, null, false), bindingComponent);
    }
    @NonNull
    public static CommonListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag names the layout the view came from. A view from another layout, or one whose
        // tag was already cleared by a binding, throws here instead of being cast wrongly.
        if (!"layout/activity_common_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonListBinding(bindingComponent, view);
    }

    
}
