/*
 * Binds the activity_addormodify layout to typed view fields with the Android data binding
 * library. A static id table gives each view a slot. The constructor has mapBindings fill those
 * slots from the view tree and casts them into public fields. Callers get instances through the
 * inflate or bind factories. One dirty flag, guarded by the instance lock, is set by
 * invalidateAll() and cleared by executeBindings().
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class ActivityAddOrModifyBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so the ids take slots 1 to 7; the size passed to
        // mapBindings must stay above the largest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.et_linkName, 2);
        sViewsWithIds.put(R.id.et_mobile, 3);
        sViewsWithIds.put(R.id.tv_countryName, 4);
        sViewsWithIds.put(R.id.et_address, 5);
        sViewsWithIds.put(R.id.tv_isDefault, 6);
        sViewsWithIds.put(R.id.btn_save, 7);
    }
    // views
    @NonNull
    public final EditText addressEdit;
    @NonNull
    public final TextView countryNameText;
    @NonNull
    public final EditText linkNameEdit;
    @NonNull
    public final EditText mobileEdit;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final TextView isDefaultText;
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    private final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;

    public ActivityAddOrModifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Returns 8 slots, one per table entry plus the root; each cast below must match the view
        // type in the layout, or the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.addressEdit = (EditText) bindings[5];
        this.countryNameText = (TextView) bindings[4];
        this.linkNameEdit = (EditText) bindings[2];
        this.mobileEdit = (EditText) bindings[3];
        this.saveButton = (Button) bindings[7];
        this.isDefaultText = (TextView) bindings[6];
        this.titleBar = (TitleBar) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag from the slot-0 view; bind() requires that exact tag, so bind() on
        // this view then fails its check.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets bit 0 so that hasPendingBindings() reports unfinished work right after construction.
        invalidateAll();
    }

    /**
     * Overwrites every flag, including the -1 set by the field initializer, with 1, then asks the
     * base class to schedule a rebind that ends in executeBindings().
     */
    @Override
    public void invalidateAll() {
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

    /**
     * With no bound expressions, a pass only takes and clears the flags; hasPendingBindings() then
     * stays false until the next invalidateAll().
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under one lock, so a concurrent invalidateAll() cannot slip in
            // between them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityAddOrModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddOrModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddOrModifyBinding)DataBindingUtil.inflate(inflater, R.layout.activity_addormodify, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with a null parent, so LayoutInflater gives the root no parent layout params, then
     * routes through bind() and its tag check.
     */
    @NonNull
    public static ActivityAddOrModifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddOrModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_addormodify, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddOrModifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null tag or one from another layout fails the equals check and throws RuntimeException,
     * with the tag, shown as null when absent, in the message.
     */
    @NonNull
    public static ActivityAddOrModifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_addormodify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddOrModifyBinding(bindingComponent, view);
    }
    /**
     * Ignores both arguments and returns true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every change; the constructor registers 0 observed fields with the base
     * class.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
