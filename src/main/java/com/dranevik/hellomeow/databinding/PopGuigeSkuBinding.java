/*
 * Exposes the eleven identified views of the pop_guige_sku layout, and its root LinearLayout, as
 * typed fields through the Android data binding library. A static table sets each id's slot, and
 * mapBindings fills a 12-slot array from the tree. The constructor casts every slot into its
 * field, and each inflate and bind factory ends in that constructor. Whether a rebind is owed
 * lives in one flag guarded by the instance lock.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevik.hellomeow.R;

public class PopGuigeSkuBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 11 follow table order and slot 0 is the root, hence the 12 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view1, 1);
        sViewsWithIds.put(R.id.tv_pop_price, 2);
        sViewsWithIds.put(R.id.tv_amount, 3);
        sViewsWithIds.put(R.id.tv_tips, 4);
        sViewsWithIds.put(R.id.tv_close, 5);
        sViewsWithIds.put(R.id.img_pop_pic, 6);
        sViewsWithIds.put(R.id.popListView, 7);
        sViewsWithIds.put(R.id.btn_minus, 8);
        sViewsWithIds.put(R.id.tv_num, 9);
        sViewsWithIds.put(R.id.btn_add, 10);
        sViewsWithIds.put(R.id.tv_pop_submit, 11);
    }
    // views
    @NonNull
    public final Button addButton;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView closeText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final Button minusButton;
    @NonNull
    public final TextView numText;
    @NonNull
    public final ImageView picImage;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ListView popListView;
    @NonNull
    public final TextView submitText;
    @NonNull
    public final TextView tipsText;

    @NonNull
    private final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;

    public PopGuigeSkuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // For instance, tv_num maps to 9, so numText reads bindings[9]; a slot whose view does not
        // match its cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);
        this.addButton = (Button) bindings[10];
        this.amountText = (TextView) bindings[3];
        this.closeText = (TextView) bindings[5];
        // Slot 1 is kept as a plain View, so any view type at that position passes this cast.
        this.dividerView = (View) bindings[1];
        this.minusButton = (Button) bindings[8];
        this.numText = (TextView) bindings[9];
        this.picImage = (ImageView) bindings[6];
        this.popListView = (ListView) bindings[7];
        this.priceText = (TextView) bindings[2];
        this.submitText = (TextView) bindings[11];
        this.tipsText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the slot-0 view; bind() requires that tag exactly, so the view
        // fails bind()'s check afterwards.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Leaves dirtyFlags set, so hasPendingBindings() reports pending work until executeBindings() clears it.
        invalidateAll();
    }

    /**
     * Whatever the flags held (-1 from the initializer at first), they become 1; the rebind is
     * then requested outside the lock and later runs executeBindings().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any flag bit is set; sIncludes is null, so there are no child bindings to check.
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
            // Reads and resets under the same lock as invalidateAll() and hasPendingBindings(). A flag set by another thread
            // lands either before the read or after the reset, so it is never lost between them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static PopGuigeSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil creates the binding; with attachToRoot true, the inflated tree is also added
     * to root.
     */
    @NonNull
    public static PopGuigeSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PopGuigeSkuBinding)DataBindingUtil.inflate(inflater, R.layout.pop_guige_sku, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PopGuigeSkuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so LayoutInflater supplies no parent layout params for the root; bind()
     * performs the tag check.
     */
    @NonNull
    public static PopGuigeSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.pop_guige_sku, null, false), bindingComponent);
    }
    @NonNull
    public static PopGuigeSkuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any tag other than the exact layout string, null included, throws RuntimeException, and no
     * binding is built.
     */
    @NonNull
    public static PopGuigeSkuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/pop_guige_sku_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopGuigeSkuBinding(bindingComponent, view);
    }
    /**
     * Accepts every id, keeps nothing and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false; 0 observed fields were passed to the base constructor.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
