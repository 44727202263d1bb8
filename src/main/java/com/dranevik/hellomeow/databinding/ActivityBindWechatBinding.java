/*
 * Gives typed access to the views of the activity_bindwechat layout through the Android data
 * binding library. The constructor has mapBindings place each view from the tree into a slot
 * chosen by the static id table, then casts the slots into public fields. The static inflate and
 * bind methods are the entry points, and all of them end in that constructor. A long flag, read
 * and written under the instance lock, tracks whether a rebind is still owed.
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

public class ActivityBindWechatBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indices 1 to 7; slot 0 holds the root, which is
        // why the constructor asks for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_bingwx, 2);
        sViewsWithIds.put(R.id.ll_name, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.ll_bingd, 5);
        sViewsWithIds.put(R.id.et_nickName, 6);
        sViewsWithIds.put(R.id.tv_save, 7);
    }
    // views
    @NonNull
    public final LinearLayout bindLayout;
    @NonNull
    public final TextView bindWechatText;
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    public final EditText nickNameEdit;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView saveText;
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    private final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;

    public ActivityBindWechatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Each field below reads a fixed slot: nickNameEdit comes from slot 6 because et_nickName
        // maps to 6. A new view entry needs a new slot and a larger size here.
        final Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.bindLayout = (LinearLayout) bindings[5];
        this.bindWechatText = (TextView) bindings[2];
        this.nameLayout = (LinearLayout) bindings[3];
        this.nickNameEdit = (EditText) bindings[6];
        this.nameText = (TextView) bindings[4];
        this.saveText = (TextView) bindings[7];
        this.titleBar = (TitleBar) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that bind() matches on the slot-0 view, so that view cannot pass bind()'s
        // check a second time.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets bit 0, so hasPendingBindings() returns true until executeBindings() resets the flags.
        invalidateAll();
    }

    /**
     * Any prior value, including the initial -1, becomes 1; requestRebind() runs after the lock is
     * released and schedules the pass that calls executeBindings().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; sIncludes is null, so there are no child bindings to consult.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock makes the take-and-clear atomic with respect to
            // invalidateAll() and hasPendingBindings().
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil builds the binding; when attachToRoot is true it also adds the inflated tree
     * to root.
     */
    @NonNull
    public static ActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBindWechatBinding)DataBindingUtil.inflate(inflater, R.layout.activity_bindwechat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_bindwechat, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBindWechatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a view tagged exactly with this layout string passes; anything else, including a null
     * tag, throws RuntimeException before any field is set.
     */
    @NonNull
    public static ActivityBindWechatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_bindwechat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindWechatBinding(bindingComponent, view);
    }
    /**
     * Returns true for any id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observed fields exist (the base constructor gets 0), so every change returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
