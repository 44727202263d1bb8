/*
 * Holds typed references to the views of the fragment_main layout: a top bar with images, a news
 * text and search views, a SmartRefreshLayout around a ListView, and a group with a count text.
 * The static table gives eleven ids slots 1 to 11, mapBindings fills an array of 12 from the root
 * with the root at slot 0, and the constructor casts each slot into a final field. No variables or
 * expressions are declared, so the dirty flag only records whether a pass is pending. Instances
 * come from the inflate overloads or from bind, which checks the root's layout tag first.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentMainBinding extends ViewDataBinding {

    /**
     * No included layouts, so the include table handed to mapBindings is null.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Eleven ids take slots 1 to 11 in call order; slot 0 is the root, which gives the array size
     * 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_top, 1);
        sViewsWithIds.put(R.id.rel_top, 2);
        sViewsWithIds.put(R.id.img_sao, 3);
        sViewsWithIds.put(R.id.rl_news, 4);
        sViewsWithIds.put(R.id.tv_news, 5);
        sViewsWithIds.put(R.id.tv_search, 6);
        sViewsWithIds.put(R.id.img_search, 7);
        // swipe takes slot 8 and listview slot 9; the constructor reads those same numbers for the
        // swipe and listView fields.
        sViewsWithIds.put(R.id.swipe, 8);
        sViewsWithIds.put(R.id.listview, 9);
        sViewsWithIds.put(R.id.rel_car, 10);
        sViewsWithIds.put(R.id.tv_num, 11);
    }
    // views
    @NonNull
    public final ImageView imgSao;
    @NonNull
    public final ImageView imgSearch;
    @NonNull
    public final ListView listView;
    @NonNull
    public final RelativeLayout relCar;
    @NonNull
    public final RelativeLayout relTop;
    @NonNull
    public final RelativeLayout rlNews;
    @NonNull
    public final SmartRefreshLayout swipe;
    @NonNull
    public final TextView tvNews;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvSearch;
    /**
     * Typed as a plain View, so the cast from slot 1 succeeds whatever view class the layout puts
     * there.
     */
    @NonNull
    public final View viewTop;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts with all bits set (-1L); any non-zero value marks a pass as pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 12 covers slots 0 to 11; each cast below must use the slot the table gave its
        // id, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.imgSao = (ImageView) bindings[3];
        this.imgSearch = (ImageView) bindings[7];
        this.listView = (ListView) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Slot 0 is the root; the marker tag that bind tested is cleared from it.
        this.rootLayout.setTag(null);
        this.relCar = (RelativeLayout) bindings[10];
        this.relTop = (RelativeLayout) bindings[2];
        this.rlNews = (RelativeLayout) bindings[4];
        this.swipe = (SmartRefreshLayout) bindings[8];
        this.tvNews = (TextView) bindings[5];
        this.tvNum = (TextView) bindings[11];
        this.tvSearch = (TextView) bindings[6];
        this.viewTop = (View) bindings[1];
        // Records this binding on the root so DataBindingUtil can retrieve it from the view.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * Sets the dirty bit inside the lock shared with hasPendingBindings and executeBindings, then
     * schedules a pass once the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, because only that method
     * writes zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no variables in the layout, the value is discarded and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The constructor registered no observable fields, so this always answers false and never
     * requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags in one locked step; there are no expressions to evaluate, so
     * that is the whole pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
    }
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates fragment_main, optionally attaching it to root, and builds the
     * binding, which is cast to this class.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMainBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and without attaching, then runs the tag check in bind before
     * constructing.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_main, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects with a RuntimeException, naming the tag found, any root whose tag differs from this
     * layout's marker, a null tag included.
     */
    @NonNull
    public static FragmentMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainBinding(bindingComponent, view);
    }
}
