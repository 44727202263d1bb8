/*
 * Wraps the activity_login layout in an object that holds a typed field for each of its nine views
 * with ids: the title bar, the logo, the phone layout, the phone and password fields, and four
 * text views. Every inflate and bind path ends in the constructor, which looks each view up once
 * in the array that mapBindings returns, using the id-to-slot table. No variables are bound, so
 * the dirty flag only records that a rebind was requested, and executeBindings just clears it.
 */
package com.dranevik.hellomeow.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class ActivityLoginBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array that mapBindings returns. Slot 0 is kept for
     * the root view, so these nine ids fill slots 1 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final RelativeLayout phoneLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView appName;
    @NonNull
    public final TextView forgetPwd;
    @NonNull
    public final TextView login;
    @NonNull
    public final TextView register;
    // runtime
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_register, 2);
        sViewsWithIds.put(R.id.img_logo, 3);
        sViewsWithIds.put(R.id.tv_appname, 4);
        sViewsWithIds.put(R.id.rl_phone, 5);
        sViewsWithIds.put(R.id.et_iphone, 6);
        sViewsWithIds.put(R.id.et_pwd, 7);
        sViewsWithIds.put(R.id.tv_forgetPwd, 8);
        sViewsWithIds.put(R.id.tv_login, 9);
    }

    public ActivityLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 10 is the root plus the nine mapped ids. For example, R.id.et_iphone was put at
        // slot 6, so bindings[6] becomes phoneEdit. A view of another type under that id would
        // fail the cast with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.phoneEdit = (EditText) bindings[6];
        this.passwordEdit = (EditText) bindings[7];
        this.logoImage = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that bind checked. Calling bind again
        // on this same view then finds a null tag and throws.
        this.rootLayout.setTag(null);
        this.phoneLayout = (RelativeLayout) bindings[5];
        this.titleBar = (TitleBar) bindings[1];
        this.appName = (TextView) bindings[4];
        this.forgetPwd = (TextView) bindings[8];
        this.login = (TextView) bindings[9];
        this.register = (TextView) bindings[2];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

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
            // Reports true from construction, when the field starts at -1, until executeBindings
            // sets it to zero. Any later invalidateAll makes it true again.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen together under the lock. A concurrent invalidateAll
            // either lands before the swap and is consumed, or lands after it and stays pending
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {

        return (ActivityLoginBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag fails this test. The message shows the tag actually found, such
        // as null for a root this class has already bound.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
