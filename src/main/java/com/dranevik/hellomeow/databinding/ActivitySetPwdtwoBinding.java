/*
 * Holds typed references to the views of the activity_set_pwdtwo layout, with the same id table
 * and fields as the pay variant above but its own layout resource and tag. The constructor calls
 * mapBindings once, using a static table from view id to array slot, and casts each slot into a
 * final field; slot 0 is the root LinearLayout. Every inflate and bind factory ends in that
 * constructor, and bind throws unless the view's tag names this layout. With no variables or
 * observed fields, its only state is a dirty flag that marks a requested rebind until the bindings
 * execute.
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

public class ActivitySetPwdtwoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 16 to the listed ids, and slot 0 is the root, so the bindings array has
     * 17 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind marker, read and written only under the lock on this: all bits set at first,
     * 1 after invalidateAll, and 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final EditText etMsgCode;
    @NonNull
    public final EditText etNewOld;
    @NonNull
    public final EditText etNewOld2;
    @NonNull
    public final EditText etNewPhone;
    @NonNull
    public final EditText etNewPhone2;
    @NonNull
    public final EditText etOldPwd;
    @NonNull
    public final LinearLayout llCode;
    @NonNull
    public final LinearLayout llModify;
    @NonNull
    public final LinearLayout llOld;
    @NonNull
    public final LinearLayout llPhone;
    /**
     * Kept private; the root is exposed through getRoot on the base class.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvCommit;
    @NonNull
    public final TextView tvCommit2;
    @NonNull
    public final TextView tvGetcode;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvPhone;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.ll_phone, 2);
        sViewsWithIds.put(R.id.ll_code, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.et_msgCode, 5);
        sViewsWithIds.put(R.id.tv_getcode, 6);
        sViewsWithIds.put(R.id.tv_next, 7);
        sViewsWithIds.put(R.id.ll_modify, 8);
        sViewsWithIds.put(R.id.et_newPhone, 9);
        sViewsWithIds.put(R.id.et_newPhone2, 10);
        sViewsWithIds.put(R.id.tv_commit, 11);
        sViewsWithIds.put(R.id.ll_old, 12);
        sViewsWithIds.put(R.id.et_oldPwd, 13);
        sViewsWithIds.put(R.id.et_newOld, 14);
        sViewsWithIds.put(R.id.et_newOld2, 15);
        sViewsWithIds.put(R.id.tv_commit2, 16);
    }

    public ActivitySetPwdtwoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 17 is one more than the top slot. For example, et_oldPwd is put at 13, so bindings[13]
        // is cast to etOldPwd; a mismatch between this count, the table and the casts would break
        // construction.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.etMsgCode = (EditText) bindings[5];
        this.etNewOld = (EditText) bindings[14];
        this.etNewOld2 = (EditText) bindings[15];
        this.etNewPhone = (EditText) bindings[9];
        this.etNewPhone2 = (EditText) bindings[10];
        this.etOldPwd = (EditText) bindings[13];
        this.llCode = (LinearLayout) bindings[3];
        this.llModify = (LinearLayout) bindings[8];
        this.llOld = (LinearLayout) bindings[12];
        this.llPhone = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, the one bind checked, once mapBindings has consumed it.
        this.rootLayout.setTag(null);
        this.titleBar = (TitleBar) bindings[1];
        this.tvCommit = (TextView) bindings[11];
        this.tvCommit2 = (TextView) bindings[16];
        this.tvGetcode = (TextView) bindings[6];
        this.tvNext = (TextView) bindings[7];
        this.tvPhone = (TextView) bindings[4];
        // Attaches this binding to the root view so the library can look it up from that view.
        setRootTag(root);
        // Sets the flag and requests a rebind, so hasPendingBindings stays true until the bindings
        // run.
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
        // Any variable id is reported as handled and ignored, because the class holds no variable
        // fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super means no observed fields exist, so this never has a change to act
        // on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Swaps the flag to zero under the lock; there are no expressions to evaluate after
            // that.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivitySetPwdtwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySetPwdtwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation and binding creation go through DataBindingUtil, and the cast relies on that
        // layout resolving to this class.
        return (ActivitySetPwdtwoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_set_pwdtwo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySetPwdtwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySetPwdtwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then calls bind so the tag is still checked.
        return bind(inflater.inflate(R.layout.activity_set_pwdtwo, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySetPwdtwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySetPwdtwoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal-first equals treats a null tag as a mismatch, so an untagged view reaches
        // the exception below.
        if ("layout/activity_set_pwdtwo_0".equals(view.getTag())) {
            return new ActivitySetPwdtwoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
