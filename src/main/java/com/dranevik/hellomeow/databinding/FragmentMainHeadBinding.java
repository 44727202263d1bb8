/*
 * Holds typed references to the views of the fragment_main_head layout: an ImageCycleView, a row
 * of four search images, three type groups of two texts and an image each, and a NoScrollGridView.
 * The static table gives twenty ids slots 1 to 20, mapBindings fills an array of 21 from the root
 * with the root at slot 0, and the constructor casts every slot into a final field. The layout
 * declares no variables or expressions, so the dirty flag only tracks whether a pass is pending
 * between invalidateAll and executeBindings. Instances come from the inflate overloads or from
 * bind, which checks the root's layout tag first.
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
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.ImageCycleView;
import com.dranevik.hellomeow.view.custom.NoScrollGridView;

public class FragmentMainHeadBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots follow call order from 1 to 20; slot 0 is the root, so the array passed to mapBindings
     * has 21 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageCycleView, 1);
        // ll_searchBanner takes slot 2 and the four search images after it take 3 to 6.
        sViewsWithIds.put(R.id.ll_searchBanner, 2);
        sViewsWithIds.put(R.id.img_search01, 3);
        sViewsWithIds.put(R.id.img_search02, 4);
        sViewsWithIds.put(R.id.img_search03, 5);
        sViewsWithIds.put(R.id.img_search04, 6);
        sViewsWithIds.put(R.id.ll_type, 7);
        // Each type group takes four consecutive slots in the order group, tv_tpye, tv_intro,
        // img_type: 8 to 11 for the first, 12 to 15 for the second and 16 to 19 for the third.
        sViewsWithIds.put(R.id.ll_type01, 8);
        sViewsWithIds.put(R.id.tv_tpye1, 9);
        sViewsWithIds.put(R.id.tv_intro1, 10);
        sViewsWithIds.put(R.id.img_type01, 11);
        sViewsWithIds.put(R.id.ll_type02, 12);
        sViewsWithIds.put(R.id.tv_tpye2, 13);
        sViewsWithIds.put(R.id.tv_intro2, 14);
        sViewsWithIds.put(R.id.img_type02, 15);
        sViewsWithIds.put(R.id.ll_type03, 16);
        sViewsWithIds.put(R.id.tv_tpye3, 17);
        sViewsWithIds.put(R.id.tv_intro3, 18);
        sViewsWithIds.put(R.id.img_type03, 19);
        // The gridview id takes the last slot, 20, which the gridView field reads.
        sViewsWithIds.put(R.id.gridview, 20);
    }
    // views
    @NonNull
    public final NoScrollGridView gridView;
    @NonNull
    public final ImageCycleView imageCycleView;
    @NonNull
    public final ImageView imgSearch01;
    @NonNull
    public final ImageView imgSearch02;
    @NonNull
    public final ImageView imgSearch03;
    @NonNull
    public final ImageView imgSearch04;
    @NonNull
    public final ImageView imgType01;
    @NonNull
    public final ImageView imgType02;
    @NonNull
    public final ImageView imgType03;
    @NonNull
    public final LinearLayout llSearchBanner;
    @NonNull
    public final LinearLayout llType;
    @NonNull
    public final LinearLayout llType01;
    @NonNull
    public final LinearLayout llType02;
    @NonNull
    public final LinearLayout llType03;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvIntro1;
    @NonNull
    public final TextView tvIntro2;
    @NonNull
    public final TextView tvIntro3;
    @NonNull
    public final TextView tvTpye1;
    @NonNull
    public final TextView tvTpye2;
    @NonNull
    public final TextView tvTpye3;

    /**
     * Begins at -1L with all bits set; any non-zero value means a pass is pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentMainHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 21 covers slots 0 to 20; each cast below must name the slot the table gave its
        // id.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.gridView = (NoScrollGridView) bindings[20];
        this.imageCycleView = (ImageCycleView) bindings[1];
        this.imgSearch01 = (ImageView) bindings[3];
        this.imgSearch02 = (ImageView) bindings[4];
        this.imgSearch03 = (ImageView) bindings[5];
        this.imgSearch04 = (ImageView) bindings[6];
        // The type images read 11, 15 and 19, the last slot of each four-slot group, so changing a
        // group's size in the table moves every later index.
        this.imgType01 = (ImageView) bindings[11];
        this.imgType02 = (ImageView) bindings[15];
        this.imgType03 = (ImageView) bindings[19];
        this.llSearchBanner = (LinearLayout) bindings[2];
        this.llType = (LinearLayout) bindings[7];
        this.llType01 = (LinearLayout) bindings[8];
        this.llType02 = (LinearLayout) bindings[12];
        this.llType03 = (LinearLayout) bindings[16];
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 is the root; its marker tag, already checked by bind, is cleared.
        this.rootLayout.setTag(null);
        this.tvIntro1 = (TextView) bindings[10];
        this.tvIntro2 = (TextView) bindings[14];
        this.tvIntro3 = (TextView) bindings[18];
        // The tv_tpye texts read 9, 13 and 17, the slot right after each group's layout, and the
        // intro texts read the slot after that.
        this.tvTpye1 = (TextView) bindings[9];
        this.tvTpye2 = (TextView) bindings[13];
        this.tvTpye3 = (TextView) bindings[17];
        // Registers this binding on the root so DataBindingUtil can retrieve it from the view.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the shared lock and then schedules a pass after releasing
     * it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until executeBindings zeroes the flags, because every other
     * write is non-zero.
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
     * The layout has no variables, so the value is not stored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The 0 passed to super registered no observable fields, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags atomically; with no expressions, clearing them is the whole
     * pass.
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
    public static FragmentMainHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates fragment_main_head, optionally attaching it to root, and builds the
     * binding cast to this class.
     */
    @NonNull
    public static FragmentMainHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMainHeadBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_main_head, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMainHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, then passes the view to bind so the tag is
     * checked.
     */
    @NonNull
    public static FragmentMainHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_main_head, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMainHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A root whose tag is not this layout's marker, null included, raises a RuntimeException that
     * names the tag found.
     */
    @NonNull
    public static FragmentMainHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_main_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainHeadBinding(bindingComponent, view);
    }
}
