/*
 * Wraps the shopping cart screen's inflated view tree and exposes each view that has an id as a
 * typed field, so callers need no repeated findViewById lookups. The static id table and the
 * constructor share slot numbers: mapBindings walks the tree once and puts each id-tagged view in
 * the slot the table names, then the constructor casts those slots into fields. Each static
 * inflate and bind entry point ends in the constructor, and bind first checks the root's layout
 * tag. No variables are bound, so the dirty-flag methods only track whether a rebind pass is still
 * queued.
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
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingCarBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ExpandableListView cartList;
    @NonNull
    public final ImageView selectAllImage;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout modifyLayout;
    @NonNull
    public final RelativeLayout payLayout;
    @NonNull
    public final RelativeLayout barLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView selectAllText;
    @NonNull
    public final TextView totalPriceText;
    @NonNull
    public final TextView clearText;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView deleteText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView modifyText;

    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings; reads and writes hold this instance's lock.
     */
    private long dirtyFlags = -1L;

    public ShoppingCarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 17 covers the root in slot 0 plus the 16 ids in the static block; an id put
        // at 17 or higher without raising this count would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // Example: R.id.expandableListView is put at 5, so bindings[5] is the list; each cast must
        // match both the slot in the static block and the view type in the layout, or it throws
        // ClassCastException.
        this.cartList = (ExpandableListView) bindings[5];
        this.selectAllImage = (ImageView) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once mapping has used it; setRootTag below then records
        // this binding on the root view.
        this.rootLayout.setTag(null);
        this.modifyLayout = (RelativeLayout) bindings[9];
        this.payLayout = (RelativeLayout) bindings[12];
        this.barLayout = (RelativeLayout) bindings[1];
        this.bottomLayout = (RelativeLayout) bindings[6];
        this.emptyLayout = (RelativeLayout) bindings[15];
        this.refreshLayout = (SmartRefreshLayout) bindings[4];
        this.titleBar = (TitleBar) bindings[2];
        this.selectAllText = (TextView) bindings[8];
        this.totalPriceText = (TextView) bindings[13];
        this.clearText = (TextView) bindings[10];
        this.confirmText = (TextView) bindings[14];
        this.deleteText = (TextView) bindings[11];
        this.emptyText = (TextView) bindings[16];
        this.modifyText = (TextView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.rl_bar, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.tv_modify, 3);
        sViewsWithIds.put(R.id.swipe, 4);
        sViewsWithIds.put(R.id.expandableListView, 5);
        sViewsWithIds.put(R.id.rl_bottom, 6);
        sViewsWithIds.put(R.id.img_allChcek, 7);
        sViewsWithIds.put(R.id.tv_all, 8);
        sViewsWithIds.put(R.id.rel_modify, 9);
        sViewsWithIds.put(R.id.tv_clear, 10);
        sViewsWithIds.put(R.id.tv_del, 11);
        sViewsWithIds.put(R.id.rel_pay, 12);
        sViewsWithIds.put(R.id.tv_allPrice, 13);
        sViewsWithIds.put(R.id.tv_confirm, 14);
        sViewsWithIds.put(R.id.rl_empty, 15);
        sViewsWithIds.put(R.id.tv_empty, 16);
    }

    @Override
    public void invalidateAll() {
        // The write holds the lock so it can't interleave with the read-and-clear in
        // executeBindings; requestRebind then schedules that pass.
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
        // Returns true for any id and drops the value; nothing in this class reads variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change notice never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock; with no expressions bound, clearing them is
        // the whole pass, and afterwards hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ShoppingCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShoppingCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ShoppingCarBinding)DataBindingUtil.inflate(inflater, R.layout.activity_shoppingcar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShoppingCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShoppingCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so no parent layout params are applied;
        // bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_shoppingcar, null, false), bindingComponent);
    }

    @NonNull
    public static ShoppingCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShoppingCarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; a view from another layout, or with no tag,
        // throws and the message shows the tag it had.
        if (!"layout/activity_shoppingcar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShoppingCarBinding(bindingComponent, view);
    }
}
