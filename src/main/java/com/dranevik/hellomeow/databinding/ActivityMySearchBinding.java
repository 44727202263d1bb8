/*
 * Wraps the activity_my_search layout in an object with typed fields for ten views with ids. Among
 * them are an EditTextWithDel, an ImageView, the ll_record and rl_empty layouts, and several text
 * views. Creation runs through the inflate and bind factories into the constructor, which pulls
 * each view from the mapBindings array once. The dirty flag only marks that a rebind was asked
 * for. executeBindings clears it and writes nothing to the views, since no variables exist.
 */
package com.dranevik.hellomeow.databinding;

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
import com.dranevik.hellomeow.view.custom.TitleBar;
import com.dranevik.hellomeow.view.custom.badgeview.EditTextWithDel;

public class ActivityMySearchBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds ten id-to-slot pairs, for slots 1 to 10, filled once in the static block. Slot 0 is
     * reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final EditTextWithDel searchEdit;
    @NonNull
    public final ImageView headImage;
    @NonNull
    public final LinearLayout recordLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView brokerageText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView gradeText;
    @NonNull
    public final TextView loginNameText;
    @NonNull
    public final TextView trainingFeeText;
    // runtime
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.ll_record, 3);
        sViewsWithIds.put(R.id.img_head, 4);
        sViewsWithIds.put(R.id.tv_loginName, 5);
        sViewsWithIds.put(R.id.tv_grade, 6);
        sViewsWithIds.put(R.id.tv_brokerage, 7);
        sViewsWithIds.put(R.id.tv_trainingFee, 8);
        sViewsWithIds.put(R.id.rl_empty, 9);
        sViewsWithIds.put(R.id.tv_empty, 10);
    }

    public ActivityMySearchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots hold the root plus ten ids. R.id.et_search is slot 2, so bindings[2] must
        // be an EditTextWithDel. R.id.tv_empty at slot 10 is the highest index read.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.searchEdit = (EditTextWithDel) bindings[2];
        this.headImage = (ImageView) bindings[4];
        this.recordLayout = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // After this line the root no longer carries the marker string. Applying bind to it a
        // second time therefore throws.
        this.rootLayout.setTag(null);
        this.emptyLayout = (RelativeLayout) bindings[9];
        this.titleBar = (TitleBar) bindings[1];
        this.brokerageText = (TextView) bindings[7];
        this.emptyText = (TextView) bindings[10];
        this.gradeText = (TextView) bindings[6];
        this.loginNameText = (TextView) bindings[5];
        this.trainingFeeText = (TextView) bindings[8];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any previous flag value is replaced, not combined. Several calls made before one
            // pass still leave a single pending mark.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // hasPendingBindings returns false only after this reset. The local copy is taken
            // under the same lock.
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityMySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {

        return (ActivityMySearchBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_my_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Builds a view with no parent and checks it through bind. The four-argument overload goes
        // through DataBindingUtil instead and casts its result.
        return bind(inflater.inflate(R.layout.activity_my_search, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMySearchBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMySearchBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_my_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMySearchBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports success for every variable id and value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
