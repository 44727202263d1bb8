/*
 * Gives typed access to twelve views of the activity_vipcenter layout, plus its root
 * RelativeLayout. A static table assigns each view id a slot from 1 to 12, the constructor fills a
 * thirteen-slot array through mapBindings and copies each slot into a final field, and bind guards
 * construction with a check on the root's layout tag. Field order is alphabetical while slot order
 * follows the table, so each assignment has to use the slot from the table and not its position in
 * the list of fields. The layout has no variables, so rebinding only sets and clears a dirty flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;

public class ActivityVipcenterBinding extends ViewDataBinding {
    
    /**
     * No included layouts, so there are no include slots.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * View id to slot; slot 0 is the root, and the twelve ids take 1 to 12 in the order put below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imgPic;
    @NonNull
    public final LinearLayout linLeft;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Typed as RelativeLayout, so the title_bar view in this layout must be a RelativeLayout or
     * the constructor's cast fails.
     */
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final ImageView titleLeft;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvOrder;
    @NonNull
    public final TextView tvProfit;
    @NonNull
    public final TextView tvTeam;
    @NonNull
    public final TextView tvVip;
    /**
     * Typed as plain View, so any widget with id view_1 casts without error.
     */
    @NonNull
    public final View view1;
    
    /**
     * Pending-bind bits under synchronized (this); 1L means "rebind everything".
     */
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.lin_left, 2);
        sViewsWithIds.put(R.id.title_left, 3);
        sViewsWithIds.put(R.id.img_pic, 4);
        sViewsWithIds.put(R.id.tv_nickname, 5);
        sViewsWithIds.put(R.id.tv_vip, 6);
        sViewsWithIds.put(R.id.view_1, 7);
        sViewsWithIds.put(R.id.ll_top, 8);
        sViewsWithIds.put(R.id.tv_profit, 9);
        sViewsWithIds.put(R.id.tv_account, 10);
        sViewsWithIds.put(R.id.tv_team, 11);
        sViewsWithIds.put(R.id.tv_order, 12);
    }
    
    public ActivityVipcenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every bit set so the binding starts dirty; invalidateAll at the end narrows it to 1L.
        this.mDirtyFlags = -1L;
        // 13 is the root plus twelve ids. The highest slot, tv_order at 12, must stay below this
        // size.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // Slot numbers come from sViewsWithIds, not field order: tvAccount reads slot 10 because
        // tv_account was put with 10, and tvNickname reads 5.
        this.imgPic = (ImageView)bindings[4];
        this.linLeft = (LinearLayout)bindings[2];
        this.llTop = (LinearLayout)bindings[8];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the layout marker on the root, so bind rejects this view from now on; setRootTag
        // below links the binding to it.
        this.rootLayout.setTag((Object)null);
        this.titleBar = (RelativeLayout)bindings[1];
        this.titleLeft = (ImageView)bindings[3];
        this.tvAccount = (TextView)bindings[10];
        this.tvNickname = (TextView)bindings[5];
        this.tvOrder = (TextView)bindings[12];
        this.tvProfit = (TextView)bindings[9];
        this.tvTeam = (TextView)bindings[11];
        this.tvVip = (TextView)bindings[6];
        this.view1 = (View)bindings[7];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits with the single "all" bit, then schedules a rebind
            // outside the lock.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings clears the flags.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Read and reset share one lock, so an invalidateAll that races with this either lands
            // first or stays pending for the next pass; no view changes because there are no
            // binding expressions.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Reports success for any variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields (0 passed to super), so no change leads to a rebind.
        return false;
    }
    
    @NonNull
    public static ActivityVipcenterBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityVipcenterBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Attaches to root only if attachToRoot is true; the cast depends on DataBindingUtil
        // mapping activity_vipcenter to this class.
        return (ActivityVipcenterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_vipcenter, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ActivityVipcenterBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityVipcenterBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent and checks the result in bind.
        return bind(inflater.inflate(R.layout.activity_vipcenter, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static ActivityVipcenterBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityVipcenterBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The literal-first equals means a null tag fails without throwing NullPointerException;
        // any mismatch throws below, and the message shows the tag that was found.
        if ("layout/activity_vipcenter_0".equals(view.getTag())) {
            return new ActivityVipcenterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
