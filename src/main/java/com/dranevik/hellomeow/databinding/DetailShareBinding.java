/*
 * Gives typed access to the views of the activity_detailshare layout: a title bar, a
 * HorizontalListView, a horizontally scrolling image strip, goods name and price texts, url and
 * copy texts, and the rows lin_wx, lin_pyq and lin_qq. Every inflate or bind entry point reaches
 * the constructor, which looks up all seventeen id'd views plus the root in one mapBindings pass.
 * With no layout variables and no observed fields, the binding only tracks whether a rebind is
 * pending: invalidateAll sets a flag, executeBindings clears it and hasPendingBindings reads it.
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

public class DetailShareBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings. Ids get slots 1 through 17 and slot 0 is the root, so a
     * new view needs its own unused slot here, a larger array size in the constructor and a
     * matching cast.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_share, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.tv_check, 3);
        sViewsWithIds.put(R.id.listview, 4);
        sViewsWithIds.put(R.id.hscroll, 5);
        sViewsWithIds.put(R.id.ly_img, 6);
        sViewsWithIds.put(R.id.tv_getCode, 7);
        sViewsWithIds.put(R.id.tv_down, 8);
        sViewsWithIds.put(R.id.tv_goodsName, 9);
        sViewsWithIds.put(R.id.tv_priceMin, 10);
        sViewsWithIds.put(R.id.tv_priceMarket, 11);
        sViewsWithIds.put(R.id.tv_url, 12);
        sViewsWithIds.put(R.id.tv_copy, 13);
        sViewsWithIds.put(R.id.tv_type, 14);
        sViewsWithIds.put(R.id.lin_wx, 15);
        sViewsWithIds.put(R.id.lin_pyq, 16);
        sViewsWithIds.put(R.id.lin_qq, 17);
    }
    // views
    @NonNull
    public final android.widget.HorizontalScrollView horizontalScroll;
    @NonNull
    public final android.widget.LinearLayout pyqLayout;
    @NonNull
    public final android.widget.LinearLayout qqLayout;
    @NonNull
    public final android.widget.LinearLayout wxLayout;
    @NonNull
    public final com.dranevik.hellomeow.view.custom.HorizontalListView listView;
    @NonNull
    public final android.widget.LinearLayout shareLayout;
    @NonNull
    public final android.widget.LinearLayout imageLayout;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.dranevik.hellomeow.view.custom.TitleBar titleBar;
    @NonNull
    public final android.widget.TextView checkText;
    @NonNull
    public final android.widget.TextView copyText;
    @NonNull
    public final android.widget.TextView downText;
    @NonNull
    public final android.widget.TextView getCodeText;
    @NonNull
    public final android.widget.TextView goodsNameText;
    @NonNull
    public final android.widget.TextView priceMarketText;
    @NonNull
    public final android.widget.TextView priceMinText;
    @NonNull
    public final android.widget.TextView typeText;
    @NonNull
    public final android.widget.TextView urlText;
    
    /**
     * -1L sets all 64 bits. The constructor's invalidateAll replaces it with 0x1L, and either
     * value makes hasPendingBindings return true.
     */
    private long dirtyFlags = -1L;
    public DetailShareBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eighteen slots: the root plus seventeen ids. Trace: R.id.hscroll is put at 5, so
        // bindings[5] is cast to HorizontalScrollView, and R.id.listview at 4 becomes the custom
        // HorizontalListView.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.horizontalScroll = (android.widget.HorizontalScrollView) bindings[5];
        this.pyqLayout = (android.widget.LinearLayout) bindings[16];
        this.qqLayout = (android.widget.LinearLayout) bindings[17];
        this.wxLayout = (android.widget.LinearLayout) bindings[15];
        this.listView = (com.dranevik.hellomeow.view.custom.HorizontalListView) bindings[4];
        // shareLayout comes from ll_share, slot 1, which is the first id in the table.
        this.shareLayout = (android.widget.LinearLayout) bindings[1];
        this.imageLayout = (android.widget.LinearLayout) bindings[6];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Once the root's layout tag is removed, bind rejects this same view if it is passed in
        // again.
        this.rootLayout.setTag(null);
        this.titleBar = (com.dranevik.hellomeow.view.custom.TitleBar) bindings[2];
        this.checkText = (android.widget.TextView) bindings[3];
        this.copyText = (android.widget.TextView) bindings[13];
        this.downText = (android.widget.TextView) bindings[8];
        this.getCodeText = (android.widget.TextView) bindings[7];
        this.goodsNameText = (android.widget.TextView) bindings[9];
        this.priceMarketText = (android.widget.TextView) bindings[11];
        this.priceMinText = (android.widget.TextView) bindings[10];
        this.typeText = (android.widget.TextView) bindings[14];
        this.urlText = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One flag bit is enough because there are no variables. The lock keeps this write
            // ordered with the read-and-clear in executeBindings.
            dirtyFlags = 0x1L;
        }
        // Called outside the lock; it asks the base class to run the binding pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial -1L, means a pass is still due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is reported as set and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registered zero observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the clear happen together under the lock. An invalidateAll that arrives
            // after this clear leaves a fresh flag for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }


    @NonNull
    public static DetailShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The shortcut overloads fill in the default component and land in the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetailShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and returns the binding, typed as
        // DetailShareBinding through its generic result.
        return DataBindingUtil.inflate(inflater, com.dranevik.hellomeow.R.layout.activity_detailshare, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetailShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetailShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Detached inflate: the parent is null and attachToRoot is false. bind then verifies the
        // tag.
        return bind(inflater.inflate(com.dranevik.hellomeow.R.layout.activity_detailshare, null, false), bindingComponent);
    }
    @NonNull
    public static DetailShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetailShareBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a view with a null tag fails the check and throws
        // this RuntimeException rather than a NullPointerException.
        if (!"layout/activity_detailshare_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetailShareBinding(bindingComponent, view);
    }

    
}
