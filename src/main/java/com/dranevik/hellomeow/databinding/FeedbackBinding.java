/*
 * Exposes the views of the activity_feedback layout as fields: one EditText, a TitleBar and seven
 * TextViews under a LinearLayout root. Construction goes through bind, which rejects any view that
 * lacks this layout's root tag, and then through a single mapBindings pass that gives each view
 * its slot. Because the layout has no variables, invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear dirtyFlags.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class FeedbackBinding extends ViewDataBinding {
    /**
     * Null because mapBindings has no included layouts to bind here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine ids take slots 1 to 9. The root takes slot 0, which gives the array length of 10 used
     * in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText feedbackEdit;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView category01Text;
    @NonNull
    public final TextView category02Text;
    @NonNull
    public final TextView category03Text;
    @NonNull
    public final TextView category04Text;
    @NonNull
    public final TextView feedbackText;
    @NonNull
    public final TextView myText;
    @NonNull
    public final TextView textNumText;
    /**
     * Nonzero while a rebind is pending; it is guarded by this object's monitor.
     */
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        FeedbackBinding.sViewsWithIds.put(R.id.title_bar, 1);
        FeedbackBinding.sViewsWithIds.put(R.id.tv_my, 2);
        FeedbackBinding.sViewsWithIds.put(R.id.tv_category01, 3);
        FeedbackBinding.sViewsWithIds.put(R.id.tv_category02, 4);
        FeedbackBinding.sViewsWithIds.put(R.id.tv_category03, 5);
        FeedbackBinding.sViewsWithIds.put(R.id.tv_category04, 6);
        // et_feedback lands in slot 7 and becomes feedbackEdit. If this number changes, the cast
        // index in the constructor must change with it.
        FeedbackBinding.sViewsWithIds.put(R.id.et_feedback, 7);
        FeedbackBinding.sViewsWithIds.put(R.id.tv_text_num, 8);
        FeedbackBinding.sViewsWithIds.put(R.id.tv_feedback, 9);
    }

    public FeedbackBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Returns one slot per mapped view, with the root at index 0. A view whose type differs
        // from its cast makes construction fail with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, FeedbackBinding.sIncludes, FeedbackBinding.sViewsWithIds);
        this.feedbackEdit = (EditText) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout marker tag from the root once the views are mapped.
        this.rootLayout.setTag(null);
        this.titleBar = (TitleBar) bindings[1];
        this.category01Text = (TextView) bindings[3];
        this.category02Text = (TextView) bindings[4];
        this.category03Text = (TextView) bindings[5];
        this.category04Text = (TextView) bindings[6];
        this.feedbackText = (TextView) bindings[9];
        this.myText = (TextView) bindings[2];
        this.textNumText = (TextView) bindings[8];
        // Stores this binding on the root view, so the view can later be resolved back to it.
        this.setRootTag(root);
        // Starts out dirty so the base class schedules one executeBindings run, which here only
        // clears the flag.
        this.invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then requests a rebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Resets the flags to zero atomically. No view is written because nothing is bound.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only when DataBindingUtil builds a FeedbackBinding for
     * R.layout.activity_feedback.
     */
    @NonNull
    public static FeedbackBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (FeedbackBinding) DataBindingUtil.<FeedbackBinding>inflate(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent or attachment, then goes through the same tag check as bind.
     */
    @NonNull
    public static FeedbackBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_feedback, null, false), bindingComponent);
    }

    @NonNull
    public static FeedbackBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Anything other than this layout's root tag, including no tag at all, leads to the
        // RuntimeException below.
        if ("layout/activity_feedback_0".equals(view.getTag())) {
            return new FeedbackBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * The binding declares no variables, so the value is ignored and the call returns true.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    /**
     * No fields are observed, so this never reports a change.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
