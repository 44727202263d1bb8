/*
 * Exposes the views of the activity_exchange layout: a title bar, a picture, goods, SKU and price
 * texts, and three RelativeLayout rows, each with its own text. Every inflate overload ends in
 * DataBindingUtil or in bind, and bind checks the root tag before calling the constructor. The
 * constructor fills all fields from one mapBindings pass over the view tree. The class holds no
 * layout data; its only mutable state is the pending-rebind flag, set at construction and by
 * invalidateAll and cleared by executeBindings.
 */
package com.dranevik.hellomeow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranevik.hellomeow.R;

public class ExchangeBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Table order decides the slots, from title_bar at 1 to tv_03 at 11. Each rel_type row is
     * followed by its text, so the rows take slots 6, 8 and 10 and the texts take 7, 9 and 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.img_pic, 2);
        sViewsWithIds.put(R.id.tv_goodsName, 3);
        sViewsWithIds.put(R.id.tv_skuName, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
        sViewsWithIds.put(R.id.rel_type01, 6);
        sViewsWithIds.put(R.id.tv_01, 7);
        sViewsWithIds.put(R.id.rel_type02, 8);
        sViewsWithIds.put(R.id.tv_02, 9);
        sViewsWithIds.put(R.id.rel_type03, 10);
        sViewsWithIds.put(R.id.tv_03, 11);
    }
    // views
    @NonNull
    public final android.widget.ImageView picImage;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.RelativeLayout type01Layout;
    @NonNull
    public final android.widget.RelativeLayout type02Layout;
    @NonNull
    public final android.widget.RelativeLayout type03Layout;
    @NonNull
    public final com.dranevik.hellomeow.view.custom.TitleBar titleBar;
    @NonNull
    public final android.widget.TextView type01Text;
    @NonNull
    public final android.widget.TextView type02Text;
    @NonNull
    public final android.widget.TextView type03Text;
    @NonNull
    public final android.widget.TextView goodsNameText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView skuNameText;
    
    /**
     * The initial -1L means pending, and the value stays nonzero until executeBindings runs.
     */
    private long dirtyFlags = -1L;
    public ExchangeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: eleven ids plus the root at 0. Trace: R.id.rel_type02 is put at 8, so
        // bindings[8] becomes type02Layout, and R.id.tv_02 at 9 becomes type02Text.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.picImage = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared after mapping, so a later bind on this view fails.
        this.rootLayout.setTag(null);
        this.type01Layout = (android.widget.RelativeLayout) bindings[6];
        this.type02Layout = (android.widget.RelativeLayout) bindings[8];
        this.type03Layout = (android.widget.RelativeLayout) bindings[10];
        // TitleBar comes from the app's view.custom package. The cast fails if the layout puts a
        // different view type at title_bar.
        this.titleBar = (com.dranevik.hellomeow.view.custom.TitleBar) bindings[1];
        this.type01Text = (android.widget.TextView) bindings[7];
        this.type02Text = (android.widget.TextView) bindings[9];
        this.type03Text = (android.widget.TextView) bindings[11];
        this.goodsNameText = (android.widget.TextView) bindings[3];
        this.priceText = (android.widget.TextView) bindings[5];
        this.skuNameText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because there are no variables to track separately.
            dirtyFlags = 0x1L;
        }
        // Called outside the lock; the base class then arranges for executeBindings to run.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id, but no variable is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags to zero under the lock. After this, hasPendingBindings returns false
            // until invalidateAll runs again.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }


    @NonNull
    public static ExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Resolves activity_exchange and returns the binding through DataBindingUtil's generic
        // return type.
        return DataBindingUtil.inflate(inflater, com.dranevik.hellomeow.R.layout.activity_exchange, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and not attached; bind then checks its tag.
        return bind(inflater.inflate(com.dranevik.hellomeow.R.layout.activity_exchange, null, false), bindingComponent);
    }
    @NonNull
    public static ExchangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExchangeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The comparison starts from the literal, so a null tag leads to this RuntimeException
        // rather than a NullPointerException.
        if (!"layout/activity_exchange_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExchangeBinding(bindingComponent, view);
    }

    
}
