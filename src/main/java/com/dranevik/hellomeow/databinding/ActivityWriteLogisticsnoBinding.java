/*
 * Gives typed access to the views of the activity_write_logisticsno layout: a title bar, an input
 * field and two text views under a RelativeLayout root. A static table assigns the four ids slots
 * 1 to 4, the constructor has mapBindings fill a five-slot array, and each final field is cast
 * from its slot. Instances come from the inflate overloads or from bind, and both
 * inflate-without-parent paths run the layout-tag check in bind before construction. With no
 * variables, the rebind cycle only sets and clears a dirty flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class ActivityWriteLogisticsnoBinding extends ViewDataBinding {
    
    /**
     * No included layouts, so no include slots to map.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * View id to slot; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etLogisticsNo;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvLogisticsName;
    
    /**
     * Pending-bind bits guarded by synchronized (this); only bit 1 is used after construction.
     */
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_logisticsName, 2);
        sViewsWithIds.put(R.id.et_logisticsNo, 3);
        sViewsWithIds.put(R.id.tv_confirm, 4);
    }
    
    public ActivityWriteLogisticsnoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set so the binding starts dirty; invalidateAll at the end narrows it to 1L.
        this.mDirtyFlags = -1L;
        // Five slots: the root and the four ids. An id added to the table needs a larger count.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slots follow the table: et_logisticsNo is 3 and tv_logisticsName is 2. If the view under
        // et_logisticsNo is not an EditText, this cast throws.
        this.etLogisticsNo = (EditText)bindings[3];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the layout marker on the root, so a second bind on it throws; setRootTag below
        // links this binding to the view instead.
        this.rootLayout.setTag((Object)null);
        this.titleBar = (TitleBar)bindings[1];
        this.tvConfirm = (TextView)bindings[4];
        this.tvLogisticsName = (TextView)bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any bits with the single "rebind all" bit; requestRebind then schedules the
            // pass outside the lock.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and resetting together under the lock keeps a concurrent invalidateAll from
            // being lost; no views change because there are no expressions.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Any id is reported as accepted; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields, so no change causes a rebind.
        return false;
    }
    
    @NonNull
    public static ActivityWriteLogisticsnoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityWriteLogisticsnoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Attaches to root only if attachToRoot is true; the cast relies on DataBindingUtil
        // mapping activity_write_logisticsno to this class.
        return (ActivityWriteLogisticsnoBinding)DataBindingUtil.inflate(inflater, R.layout.activity_write_logisticsno, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ActivityWriteLogisticsnoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityWriteLogisticsnoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflated with a null parent and not attached, then passed to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_write_logisticsno, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static ActivityWriteLogisticsnoBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityWriteLogisticsnoBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The literal-first equals turns a null tag into a failed match, which throws below with
        // the tag shown in the message.
        if ("layout/activity_write_logisticsno_0".equals(view.getTag())) {
            return new ActivityWriteLogisticsnoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
