/*
 * Wraps the activity_editcontent layout in typed fields: close and save texts, a content EditText
 * with a count text, a horizontal image strip, and the image and text views named for adding.
 * Construction, reached from each inflate and bind factory, maps ten id'd views plus the root in
 * one traversal and then marks the binding dirty. The layout has no variables, so the flag cycle
 * is the only state: invalidateAll sets the flag, hasPendingBindings reads it and executeBindings
 * clears it.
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

public class EditContentBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 10 follow the order of this table. Slot 0 holds the root, which in this layout is
     * a LinearLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_close, 1);
        sViewsWithIds.put(R.id.tv_save, 2);
        sViewsWithIds.put(R.id.et_content, 3);
        sViewsWithIds.put(R.id.tv_text_num, 4);
        sViewsWithIds.put(R.id.hscroll, 5);
        sViewsWithIds.put(R.id.ly_img, 6);
        sViewsWithIds.put(R.id.img_add, 7);
        sViewsWithIds.put(R.id.img_tips, 8);
        sViewsWithIds.put(R.id.tv_addNum, 9);
        sViewsWithIds.put(R.id.img_addGoods, 10);
    }
    // views
    @NonNull
    public final android.widget.EditText contentEdit;
    @NonNull
    public final android.widget.HorizontalScrollView horizontalScroll;
    @NonNull
    public final android.widget.ImageView addImage;
    @NonNull
    public final android.widget.ImageView addGoodsImage;
    @NonNull
    public final android.widget.ImageView tipsImage;
    @NonNull
    public final android.widget.LinearLayout imageLayout;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView addNumText;
    @NonNull
    public final android.widget.TextView closeText;
    @NonNull
    public final android.widget.TextView saveText;
    @NonNull
    public final android.widget.TextView textNumText;
    
    /**
     * All bits are set at first; the constructor's invalidateAll narrows the value to one bit.
     */
    private long dirtyFlags = -1L;
    public EditContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array of eleven: ten ids plus the root. Example: R.id.et_content is put at 3, so
        // bindings[3] is cast to EditText below; a view of another type at that id throws
        // ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.contentEdit = (android.widget.EditText) bindings[3];
        this.horizontalScroll = (android.widget.HorizontalScrollView) bindings[5];
        this.addImage = (android.widget.ImageView) bindings[7];
        // img_addGoods sits at slot 10, the last one, so the array must keep at least eleven
        // entries.
        this.addGoodsImage = (android.widget.ImageView) bindings[10];
        this.tipsImage = (android.widget.ImageView) bindings[8];
        this.imageLayout = (android.widget.LinearLayout) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag makes a later bind on the same view throw.
        this.rootLayout.setTag(null);
        this.addNumText = (android.widget.TextView) bindings[9];
        this.closeText = (android.widget.TextView) bindings[1];
        this.saveText = (android.widget.TextView) bindings[2];
        this.textNumText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The lock shared with hasPendingBindings and executeBindings keeps the set and the
            // clear from interleaving.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id without storing anything, because the layout has nothing to bind.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind; the super call registered zero observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock is what makes hasPendingBindings return false. There are no
            // expressions to evaluate with the copied flags.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }


    @NonNull
    public static EditContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EditContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation and binding happen in one call through DataBindingUtil, using the given
        // component.
        return DataBindingUtil.inflate(inflater, com.dranevik.hellomeow.R.layout.activity_editcontent, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EditContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EditContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and routes through bind so the tag check still runs.
        return bind(inflater.inflate(com.dranevik.hellomeow.R.layout.activity_editcontent, null, false), bindingComponent);
    }
    @NonNull
    public static EditContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EditContentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view from another layout. The root tag must name activity_editcontent, or a
        // RuntimeException is thrown with the actual tag in the message.
        if (!"layout/activity_editcontent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EditContentBinding(bindingComponent, view);
    }

    
}
