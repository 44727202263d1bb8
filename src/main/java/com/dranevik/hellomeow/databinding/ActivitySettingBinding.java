/*
 * Binds the activity_setting layout to typed fields: a title bar, seven RelativeLayout rows and
 * two TextViews under a root LinearLayout. The constructor walks the inflated tree once with
 * mapBindings, using a static table from view id to array slot, casts each slot into its field and
 * then requests an initial rebind. The static inflate and bind factories all arrive at that
 * constructor, and bind throws unless the view carries this layout's tag. No variables or observed
 * fields exist, so the dirty flag only marks a pending rebind until executeBindings clears it.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class ActivitySettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 10 and slot 0 is the root, giving the 11 slots the constructor asks for.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by the lock on this: -1 at construction, 1 after invalidateAll and 0 after
     * executeBindings; any nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;
    /**
     * Private; the root is reached through getRoot on the base class.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout relAbout;
    @NonNull
    public final RelativeLayout relAddress;
    @NonNull
    public final RelativeLayout relBank;
    @NonNull
    public final RelativeLayout relClearCe;
    @NonNull
    public final RelativeLayout relFeedBack;
    @NonNull
    public final RelativeLayout relInfo;
    @NonNull
    public final RelativeLayout relPwd;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvCe;
    @NonNull
    public final TextView tvOutLogin;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.rel_info, 2);
        sViewsWithIds.put(R.id.rel_address, 3);
        sViewsWithIds.put(R.id.rel_bank, 4);
        sViewsWithIds.put(R.id.rel_pwd, 5);
        sViewsWithIds.put(R.id.rel_feedBack, 6);
        sViewsWithIds.put(R.id.rel_clearCe, 7);
        sViewsWithIds.put(R.id.tv_ce, 8);
        sViewsWithIds.put(R.id.rel_about, 9);
        sViewsWithIds.put(R.id.tv_outLogin, 10);
    }

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 must exceed the highest slot in the table. For example, tv_outLogin is put at 10, so
        // bindings[10] is cast to tvOutLogin; a view of another type there throws
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, the one bind matched, after mapBindings has read it.
        this.rootLayout.setTag(null);
        this.relAbout = (RelativeLayout) bindings[9];
        this.relAddress = (RelativeLayout) bindings[3];
        this.relBank = (RelativeLayout) bindings[4];
        this.relClearCe = (RelativeLayout) bindings[7];
        this.relFeedBack = (RelativeLayout) bindings[6];
        this.relInfo = (RelativeLayout) bindings[2];
        this.relPwd = (RelativeLayout) bindings[5];
        this.titleBar = (TitleBar) bindings[1];
        this.tvCe = (TextView) bindings[8];
        this.tvOutLogin = (TextView) bindings[10];
        // Links this binding to the root view so the library can find it again from that view.
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so hasPendingBindings returns true until the
        // bindings execute.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing, as this class has no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 given to super registers no observed fields, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and zeroes the flag under the lock, and nothing is evaluated after that.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation and builds the binding; the cast holds only while
        // that layout resolves to this class.
        return (ActivitySettingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and with no parent, then passes the view through bind so the tag check
        // is applied.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Comparing from the literal side makes a null tag a mismatch rather than a
        // NullPointerException.
        if ("layout/activity_setting_0".equals(view.getTag())) {
            return new ActivitySettingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
