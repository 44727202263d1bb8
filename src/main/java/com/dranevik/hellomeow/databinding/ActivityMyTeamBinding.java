/*
 * Wraps the activity_my_team layout in an object with typed fields for seventeen views with ids.
 * They include rl_bar, the title bar, a search text, the ll_top layout, and three RelativeLayouts
 * (rl_all, rl_tpye2, rl_tpye3), each with a text. There are also four plain View dividers, a
 * fans-count text, and a SmartRefreshLayout with a ListView. The factories lead into the
 * constructor, which resolves every view through mapBindings once. No variables are bound, so the
 * flag methods only track a pending-rebind mark, which executeBindings clears.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityMyTeamBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seventeen ids fill slots 1 to 17. Slot 0, the root, is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ListView listView;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout allLayout;
    @NonNull
    public final RelativeLayout barLayout;
    @NonNull
    public final RelativeLayout type2Layout;
    @NonNull
    public final RelativeLayout type3Layout;
    @NonNull
    public final SmartRefreshLayout swipeRefresh;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView allText;
    @NonNull
    public final TextView fansCountText;
    @NonNull
    public final TextView searchText;
    @NonNull
    public final TextView type2Text;
    @NonNull
    public final TextView type3Text;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider0;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    // runtime
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rl_bar, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.tv_search, 3);
        sViewsWithIds.put(R.id.ll_top, 4);
        sViewsWithIds.put(R.id.rl_all, 5);
        sViewsWithIds.put(R.id.tv_all, 6);
        sViewsWithIds.put(R.id.view_1, 7);
        sViewsWithIds.put(R.id.rl_tpye2, 8);
        sViewsWithIds.put(R.id.tv_tpye2, 9);
        sViewsWithIds.put(R.id.view_2, 10);
        sViewsWithIds.put(R.id.rl_tpye3, 11);
        sViewsWithIds.put(R.id.tv_tpye3, 12);
        sViewsWithIds.put(R.id.view_3, 13);
        sViewsWithIds.put(R.id.tv_fansCount, 14);
        sViewsWithIds.put(R.id.view1, 15);
        sViewsWithIds.put(R.id.swipe, 16);
        sViewsWithIds.put(R.id.listview, 17);
    }

    public ActivityMyTeamBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eighteen slots hold the root plus seventeen ids. The divider fields do not follow their
        // id numbering: R.id.view_1 at slot 7 becomes divider1, while R.id.view1 at slot 15
        // becomes divider0. Match fields to ids through this table, not by name.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.listView = (ListView) bindings[17];
        this.topLayout = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's marker tag. A later bind call on this root would see null and throw.
        this.rootLayout.setTag(null);
        this.allLayout = (RelativeLayout) bindings[5];
        this.barLayout = (RelativeLayout) bindings[1];
        this.type2Layout = (RelativeLayout) bindings[8];
        this.type3Layout = (RelativeLayout) bindings[11];
        this.swipeRefresh = (SmartRefreshLayout) bindings[16];
        this.titleBar = (TitleBar) bindings[2];
        this.allText = (TextView) bindings[6];
        this.fansCountText = (TextView) bindings[14];
        this.searchText = (TextView) bindings[3];
        this.type2Text = (TextView) bindings[9];
        this.type3Text = (TextView) bindings[12];
        this.divider1 = (View) bindings[7];
        this.divider0 = (View) bindings[15];
        this.divider2 = (View) bindings[10];
        this.divider3 = (View) bindings[13];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single flag bit. requestRebind runs only after the synchronized block ends.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts true because the field is initialised to -1. It turns false only after
            // executeBindings stores 0.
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
            // Reading and clearing happen inside one lock, so a concurrent invalidateAll is never
            // lost between the two steps.
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {

        return (ActivityMyTeamBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_my_team, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then relies on bind to confirm the
        // activity_my_team marker tag before constructing the object.
        return bind(inflater.inflate(R.layout.activity_my_team, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyTeamBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyTeamBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The comparison is exact. A null tag, or a tag from any other layout, lands in the
        // RuntimeException and its message shows the found value.
        if (!"layout/activity_my_team_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyTeamBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the base constructor was given 0 observed fields, so no field change can
        // trigger a rebind.
        return false;
    }
}
