/*
 * Wraps an inflated screen holding a title bar, a list view, an empty-state layout with an image,
 * and a text view, and exposes each as a typed field. The static id table tells mapBindings which
 * slot each view fills, and the constructor casts the six slots into fields. Each static inflate
 * and bind path reaches the constructor, and bind first checks the root's layout tag. No variables
 * are bound, so the dirty flags only mark a queued rebind.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class UserAddressBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id to slot table using slots 1 through 5; slot 0 is the root, which is found by its layout
     * tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ListView addressList;
    @NonNull
    public final ImageView addressImage;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView addText;

    /**
     * Starts fully set, so hasPendingBindings is true before the first pass.
     */
    private long dirtyFlags = -1L;

    public UserAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots for the root and five ids; for example, R.id.addr_listview is put at 2, so
        // addressList is bindings[2], and emptyLayout comes from slot 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.addressList = (ListView) bindings[2];
        this.addressImage = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root's layout tag once mapping is done; setRootTag below stores this binding
        // on the root instead.
        this.rootLayout.setTag(null);
        this.emptyLayout = (RelativeLayout) bindings[3];
        this.titleBar = (TitleBar) bindings[1];
        this.addText = (TextView) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.addr_listview, 2);
        sViewsWithIds.put(R.id.rl_empty, 3);
        sViewsWithIds.put(R.id.img_addr, 4);
        sViewsWithIds.put(R.id.tv_add, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock so it can't race the read-and-clear in executeBindings;
            // requestRebind then schedules a pass.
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
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock; with nothing bound, that reset is all the
            // pass does.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static UserAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (UserAddressBinding)DataBindingUtil.inflate(inflater, R.layout.activity_useraddres, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UserAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent, so no parent layout params apply; the tag check happens in bind.
        return bind(inflater.inflate(R.layout.activity_useraddres, null, false), bindingComponent);
    }

    @NonNull
    public static UserAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag, including a null tag, throws, and the message shows
        // the tag it had.
        if (!"layout/activity_useraddres_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserAddressBinding(bindingComponent, view);
    }
}
