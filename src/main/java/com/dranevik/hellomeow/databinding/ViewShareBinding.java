/*
 * Binds the view_share layout's two images, four texts and root LinearLayout to typed fields with
 * the Android data binding library. A static table assigns slots, mapBindings fills a 7-slot array
 * from the tree, and the constructor casts each slot into its field. The inflate and bind
 * factories all reach that constructor. A single lock-guarded flag tracks whether a rebind is
 * still owed.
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

public class ViewShareBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so these six ids occupy slots 1 to 6 and the array holds 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_pic, 1);
        sViewsWithIds.put(R.id.tv_price, 2);
        sViewsWithIds.put(R.id.tv_old, 3);
        sViewsWithIds.put(R.id.tv_goodsName, 4);
        sViewsWithIds.put(R.id.tv_num, 5);
        sViewsWithIds.put(R.id.img_code, 6);
    }
    // views
    @NonNull
    public final ImageView codeImage;
    @NonNull
    public final TextView goodsNameText;
    @NonNull
    public final TextView numText;
    @NonNull
    public final TextView oldPriceText;
    @NonNull
    public final ImageView picImage;
    @NonNull
    public final TextView priceText;

    /**
     * Filled from slot 0, the root view; it is public, so callers can reach the root as a
     * LinearLayout without casting getRoot().
     */
    @NonNull
    public final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;

    public ViewShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // For example, img_code maps to 6, so codeImage comes from bindings[6]; a mismatched view
        // type in any slot makes its cast throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.codeImage = (ImageView) bindings[6];
        this.goodsNameText = (TextView) bindings[4];
        this.numText = (TextView) bindings[5];
        this.oldPriceText = (TextView) bindings[3];
        this.picImage = (ImageView) bindings[1];
        this.priceText = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root; bind() needs that exact tag, so bind() on this view
        // then fails.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty from the start, so hasPendingBindings() returns true until executeBindings() runs.
        invalidateAll();
    }

    /**
     * Sets the flags to 1 over any earlier value (the -1 from the initializer first of all), then
     * asks the base class to schedule executeBindings().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * No expressions are bound, so the pass only empties the flags; hasPendingBindings() stays
     * false until invalidateAll() runs again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset form one step under the lock shared with invalidateAll() and hasPendingBindings().
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ViewShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewShareBinding)DataBindingUtil.inflate(inflater, R.layout.view_share, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent, so the root receives no parent layout params, and passes the
     * result to bind() for its tag check.
     */
    @NonNull
    public static ViewShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_share, null, false), bindingComponent);
    }
    @NonNull
    public static ViewShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null tag or any other layout's tag throws RuntimeException before construction.
     */
    @NonNull
    public static ViewShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/view_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewShareBinding(bindingComponent, view);
    }
    /**
     * Returns true for any id; the value is not kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false; the base constructor was told of 0 observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
