/*
 * Binds the activity_set_pwd layout to typed view fields. The constructor walks the inflated tree
 * once, using a static table from view id to array slot, and stores each view it finds in a final
 * field; slot 0 holds the root LinearLayout. Every static inflate and bind factory ends in that
 * constructor, either directly or through DataBindingUtil, and bind rejects a view whose tag does
 * not match this layout. No variables or observed fields are bound, so the dirty flag only records
 * whether a rebind has been requested, and running the bindings clears it.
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
import android.widget.RelativeLayout;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class ActivitySetPwdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 1 to 7 are listed
     * here and slot 0 is the root, so the array must hold 8 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending. It starts with every bit set, invalidateAll sets it to 1
     * and executeBindings resets it to 0, and each access holds the lock on this.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout llOne;
    @NonNull
    public final LinearLayout llTwo;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout relLogin;
    @NonNull
    public final RelativeLayout relOldPwd;
    @NonNull
    public final RelativeLayout relPhone;
    @NonNull
    public final RelativeLayout relTrade;
    @NonNull
    public final TitleBar titleBar;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.ll_one, 2);
        sViewsWithIds.put(R.id.rel_trade, 3);
        sViewsWithIds.put(R.id.rel_login, 4);
        sViewsWithIds.put(R.id.ll_two, 5);
        sViewsWithIds.put(R.id.rel_phone, 6);
        sViewsWithIds.put(R.id.rel_oldPwd, 7);
    }

    public ActivitySetPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 8 must be one more than the highest slot in sViewsWithIds. For example, rel_oldPwd
        // is put at 7, so bindings[7] is cast to relOldPwd below; a view of another type there
        // throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.llOne = (LinearLayout) bindings[2];
        this.llTwo = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, the same tag that bind compared, now that mapBindings has read
        // the tree.
        this.rootLayout.setTag(null);
        this.relLogin = (RelativeLayout) bindings[4];
        this.relOldPwd = (RelativeLayout) bindings[7];
        this.relPhone = (RelativeLayout) bindings[6];
        this.relTrade = (RelativeLayout) bindings[3];
        this.titleBar = (TitleBar) bindings[1];
        setRootTag(root);
        // Sets the flag and asks for a rebind at once, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything, because this class has no variable
        // fields to assign.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super means no fields are observed, so there is never a change to handle
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySetPwdBinding) DataBindingUtil.inflate(inflater, R.layout.activity_set_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.activity_set_pwd, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySetPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySetPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a null tag gives false instead of a
        // NullPointerException; an untagged view, or a view from another layout, reaches the
        // exception.
        if ("layout/activity_set_pwd_0".equals(view.getTag())) {
            return new ActivitySetPwdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
