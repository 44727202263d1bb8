/*
 * Maps the fourteen identified views of the activity_binding_account layout, plus its root
 * LinearLayout, to public fields using the Android data binding library. A static table turns view
 * ids into slot numbers, and mapBindings fills a 15-slot array from the tree. The constructor then
 * casts each slot into its field, and the inflate and bind factories all lead to that constructor.
 * Rebind bookkeeping is a single flag shared by invalidateAll(), hasPendingBindings() and
 * executeBindings() under the instance lock.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class ActivityBindingAccountBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots run 1 to 14 in table order; slot 0 is the root, which gives the 15 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_type, 2);
        sViewsWithIds.put(R.id.ll_zfb, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.et_zfb, 5);
        sViewsWithIds.put(R.id.ll_bank, 6);
        sViewsWithIds.put(R.id.et_bankName, 7);
        sViewsWithIds.put(R.id.et_cardNo, 8);
        sViewsWithIds.put(R.id.tv_bank, 9);
        sViewsWithIds.put(R.id.et_subBankName, 10);
        sViewsWithIds.put(R.id.tv_phone, 11);
        sViewsWithIds.put(R.id.et_code, 12);
        sViewsWithIds.put(R.id.tv_getcode, 13);
        sViewsWithIds.put(R.id.tv_subAdd, 14);
    }
    // views
    @NonNull
    public final EditText bankNameEdit;
    @NonNull
    public final LinearLayout bankLayout;
    @NonNull
    public final TextView bankText;
    @NonNull
    public final EditText cardNoEdit;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final TextView getCodeText;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final EditText subBankNameEdit;
    @NonNull
    public final TextView subAddText;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final EditText zfbEdit;
    @NonNull
    public final LinearLayout zfbLayout;

    @NonNull
    private final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;

    public ActivityBindingAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // For example, et_cardNo maps to slot 8, so cardNoEdit reads bindings[8]; a slot holding a
        // different view type than its cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds);
        this.bankNameEdit = (EditText) bindings[7];
        this.bankLayout = (LinearLayout) bindings[6];
        this.bankText = (TextView) bindings[9];
        this.cardNoEdit = (EditText) bindings[8];
        this.codeEdit = (EditText) bindings[12];
        this.getCodeText = (TextView) bindings[13];
        this.nameEdit = (EditText) bindings[4];
        this.phoneText = (TextView) bindings[11];
        this.subBankNameEdit = (EditText) bindings[10];
        this.subAddText = (TextView) bindings[14];
        this.titleBar = (TitleBar) bindings[1];
        this.typeText = (TextView) bindings[2];
        this.zfbEdit = (EditText) bindings[5];
        this.zfbLayout = (LinearLayout) bindings[3];
        // The root comes from slot 0, the one slot with no table entry.
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag from the slot-0 view; bind() matches that tag exactly, so a later
        // bind() on this view is refused.
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so the base class can find it from the view later.
        setRootTag(view);
        // Starts with bit 0 set, so hasPendingBindings() is true until the first executeBindings().
        invalidateAll();
    }

    /**
     * Sets the flags to 1 whatever they held (the -1 from the field initializer at first), then
     * asks the base class to schedule a rebind that leads to executeBindings().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The lock pairs with the writes in invalidateAll() and executeBindings(), so this check sees
     * their latest value.
     */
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
     * Nothing is bound by expression here, so a pass only consumes the flags; afterwards
     * hasPendingBindings() is false until invalidateAll() runs again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock that invalidateAll() and hasPendingBindings() also hold, so no update is lost
            // between the copy and the reset.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityBindingAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindingAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBindingAccountBinding)DataBindingUtil.inflate(inflater, R.layout.activity_binding_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBindingAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the root gets no parent layout params, and relies on bind()
     * for the tag check.
     */
    @NonNull
    public static ActivityBindingAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_binding_account, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBindingAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A tag that is null or from another layout throws RuntimeException, and no binding is made.
     */
    @NonNull
    public static ActivityBindingAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_binding_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindingAccountBinding(bindingComponent, view);
    }
    /**
     * Every id is accepted and the value dropped; the result is always true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false; the base constructor is told there are 0 observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
