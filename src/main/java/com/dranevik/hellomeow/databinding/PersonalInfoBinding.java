/*
 * Binds the personal-info screen to typed view fields: a title bar, a head-image row, a name row
 * with both a text and an editable nickname, and a save text. There are no data variables. The
 * static block maps nine view ids to slots, and the constructor has mapBindings fill a 10-slot
 * array that it casts into the fields. The static inflate and bind entry points load
 * activity_personalinfo or check the root tag, and mDirtyFlags under the object's lock tracks
 * whether a rebind is pending.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.view.custom.TitleBar;

public class PersonalInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText nickNameEdit;
    @NonNull
    public final ImageView headImage;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout headPicLayout;
    @NonNull
    public final RelativeLayout nameRelativeLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView nickNameText;
    @NonNull
    public final TextView saveText;
    /**
     * Nonzero while a rebind is pending. It is set to 1 in the constructor and cleared by
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PersonalInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 slots: 0 for the root and 1 to 9 for the ids below. R.id.et_nickName maps to 8, for
        // example, and becomes nickNameEdit.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Slot 8 must be an EditText in the layout, or this cast throws during construction.
        nickNameEdit = (EditText) bindings[8];
        headImage = (ImageView) bindings[4];
        infoLayout = (LinearLayout) bindings[2];
        nameLayout = (LinearLayout) bindings[7];
        rootLayout = (LinearLayout) bindings[0];
        // Slot 0 is the root view, so clearing its layout tag here makes a later bind on the same
        // view fail.
        rootLayout.setTag(null);
        headPicLayout = (RelativeLayout) bindings[3];
        // Two name containers come from different ids: rel_name (slot 5) becomes
        // nameRelativeLayout and ll_name (slot 7) becomes nameLayout.
        nameRelativeLayout = (RelativeLayout) bindings[5];
        titleBar = (TitleBar) bindings[1];
        nickNameText = (TextView) bindings[6];
        saveText = (TextView) bindings[9];
        // Records the binding on the root view for later lookup.
        setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the dirty bit while holding the lock, then asks for a rebind once it is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true until the next executeBindings, because all three methods share this lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and zeroes the flags in one locked step. No variables exist, so nothing further
     * happens.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Always false, because the constructor registers zero observable fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PersonalInfoBinding)DataBindingUtil.inflate(inflater, com.dranevik.hellomeow.R.layout.activity_personalinfo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, then runs bind, so the tag check applies
     * here too.
     */
    @NonNull
    public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.dranevik.hellomeow.R.layout.activity_personalinfo, null, false), bindingComponent);
    }
    @NonNull
    public static PersonalInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException unless the view's tag equals this layout's root marker.
     */
    @NonNull
    public static PersonalInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_personalinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonalInfoBinding(bindingComponent, view);
    }

    static {
        // Slot numbers must stay unique and match the constructor's casts. An id missing from the
        // layout leaves its field null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.title_bar, 1);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.ll_info, 2);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.rel_headPic, 3);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.img_head, 4);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.rel_name, 5);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_nickName, 6);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.ll_name, 7);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.et_nickName, 8);
        sViewsWithIds.put(com.dranevik.hellomeow.R.id.tv_save, 9);
    }
}
