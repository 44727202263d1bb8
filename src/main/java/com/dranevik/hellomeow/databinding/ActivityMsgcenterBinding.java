/*
 * Wraps the activity_msgcenter layout in an object with typed fields for its eleven views with
 * ids: a title bar, three RelativeLayouts, and eight text views. Every inflate and bind path ends
 * in the constructor, which takes each view once from the mapBindings array and then asks for a
 * first rebind. With no bound variables, the flag methods only record that a rebind is pending,
 * and executeBindings clears that mark.
 */
package com.dranevik.hellomeow.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class ActivityMsgcenterBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 through 11 of the bindings array. Slot 0 is the root, which has no entry
     * here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout logisticsLayout;
    @NonNull
    public final RelativeLayout tipLayout;
    @NonNull
    public final RelativeLayout userMsgLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView closeText;
    @NonNull
    public final TextView logisticUnRead;
    @NonNull
    public final TextView logisticsInfo;
    @NonNull
    public final TextView logisticsTime;
    @NonNull
    public final TextView userInfo;
    @NonNull
    public final TextView userMsgUnRead;
    @NonNull
    public final TextView userTime;
    // runtime
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.rel_tip, 2);
        sViewsWithIds.put(R.id.tv_close, 3);
        sViewsWithIds.put(R.id.rel_userMsg, 4);
        sViewsWithIds.put(R.id.tv_userMsgUnRead, 5);
        sViewsWithIds.put(R.id.tv_userInfo, 6);
        sViewsWithIds.put(R.id.tv_userTime, 7);
        sViewsWithIds.put(R.id.rel_logistics, 8);
        sViewsWithIds.put(R.id.tv_logisticUnRead, 9);
        sViewsWithIds.put(R.id.tv_logisticsInfo, 10);
        sViewsWithIds.put(R.id.tv_logisticsTime, 11);
    }

    public ActivityMsgcenterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots cover the root and the eleven ids. For instance, R.id.tv_logisticsTime sits
        // at slot 11, the last one, and becomes logisticsTime. An added id therefore needs a
        // larger count as well as a table entry, or its slot falls outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logisticsLayout = (RelativeLayout) bindings[8];
        this.tipLayout = (RelativeLayout) bindings[2];
        this.userMsgLayout = (RelativeLayout) bindings[4];
        this.titleBar = (TitleBar) bindings[1];
        this.closeText = (TextView) bindings[3];
        this.logisticUnRead = (TextView) bindings[9];
        this.logisticsInfo = (TextView) bindings[10];
        this.logisticsTime = (TextView) bindings[11];
        this.userInfo = (TextView) bindings[6];
        this.userMsgUnRead = (TextView) bindings[5];
        this.userTime = (TextView) bindings[7];
        // Attaches this binding to the root only after every field is assigned, and before
        // invalidateAll asks for the first pass.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the whole mask with bit 0 under the lock. requestRebind is called after
            // the lock is released.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing happen in one locked block. A flag that invalidateAll sets just
            // after this point survives, so hasPendingBindings stays true for the next pass.
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityMsgcenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMsgcenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {

        return (ActivityMsgcenterBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_msgcenter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMsgcenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMsgcenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attach set to false gives a detached root. That root must still carry
        // the activity_msgcenter marker tag for bind to accept it.
        return bind(inflater.inflate(R.layout.activity_msgcenter, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMsgcenterBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMsgcenterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_msgcenter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMsgcenterBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and returns true for any variable id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given 0 local observed fields, so this always reports that
        // nothing changed and never schedules a rebind.
        return false;
    }
}
