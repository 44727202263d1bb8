/*
 * Gives typed access to the views of the activity_withdraw layout: a title bar and seven text
 * views under a LinearLayout root. A static table assigns the eight ids slots 1 to 8, the
 * constructor has mapBindings fill a nine-slot array from the inflated tree, and each field takes
 * its slot by index. Instances come from the inflate overloads or from bind, and bind refuses any
 * view that does not carry this layout's tag. The layout declares no variables, so binding work
 * reduces to setting, reporting and clearing one dirty flag.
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
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class ActivityWithdrawBinding extends ViewDataBinding {
    
    /**
     * No included layouts, so mapBindings fills no include slots.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * View id to slot; slot 0 is reserved for the root, so the ids run from 1 to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvCardNo;
    @NonNull
    public final TextView tvCommit;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvRecord;
    @NonNull
    public final TextView tvStr;
    @NonNull
    public final TextView tvType;
    
    /**
     * Bits of pending binding work, accessed only under synchronized (this).
     */
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_record, 2);
        sViewsWithIds.put(R.id.tv_type, 3);
        sViewsWithIds.put(R.id.tv_cardNo, 4);
        sViewsWithIds.put(R.id.tv_money, 5);
        sViewsWithIds.put(R.id.tv_str, 6);
        sViewsWithIds.put(R.id.tv_all, 7);
        sViewsWithIds.put(R.id.tv_commit, 8);
    }
    
    public ActivityWithdrawBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set, so hasPendingBindings would be true even before invalidateAll
        // narrows the value to 1L.
        this.mDirtyFlags = -1L;
        // Nine slots: the root plus eight ids. tv_commit, at slot 8, is the highest index and must
        // stay below this size.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the root's layout marker, after which bind rejects this view; setRootTag then
        // attaches the binding.
        this.rootLayout.setTag((Object)null);
        this.titleBar = (TitleBar)bindings[1];
        // Indexes come from the table: tvAll reads 7 because tv_all was put with 7, and tvCardNo
        // reads 4. A view whose type does not match throws ClassCastException.
        this.tvAll = (TextView)bindings[7];
        this.tvCardNo = (TextView)bindings[4];
        this.tvCommit = (TextView)bindings[8];
        this.tvMoney = (TextView)bindings[5];
        this.tvRecord = (TextView)bindings[2];
        this.tvStr = (TextView)bindings[6];
        this.tvType = (TextView)bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than adds bits, leaving only "rebind all", then requests a rebind
            // outside the lock.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the next executeBindings resets the flags to 0.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // One lock covers the read and the reset, so a racing invalidateAll is never lost; no
            // view is touched since the layout has no binding expressions.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Reports true for any id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing observed (0 fields given to super), so the answer is always no rebind.
        return false;
    }
    
    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Attaches to root only when attachToRoot is true; the cast needs DataBindingUtil to map
        // activity_withdraw to this class.
        return (ActivityWithdrawBinding)DataBindingUtil.inflate(inflater, R.layout.activity_withdraw, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Detached inflation (null parent, attach false), followed by the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_withdraw, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static ActivityWithdrawBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityWithdrawBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A null tag fails safely because the literal is the receiver; a view already bound has a
        // null tag and so is rejected.
        if ("layout/activity_withdraw_0".equals(view.getTag())) {
            return new ActivityWithdrawBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
