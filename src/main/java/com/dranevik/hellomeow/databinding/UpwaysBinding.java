/*
 * Wraps an inflated screen made of a title bar, six pairs of fans value and label texts, six pairs
 * of money value and label texts, and a circular progress view, and exposes each as a typed field.
 * The static table gives each view id a slot in the array that mapBindings fills, and the
 * constructor casts those slots into fields, so the table, the slot count and the casts must stay
 * in step. Each static inflate and bind method reaches the constructor, and bind first checks the
 * root's layout tag. No variables are bound; the dirty flags only record whether a rebind pass is
 * queued.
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
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.CircleProgressView;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class UpwaysBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots follow the order of this table, not field order: each value text is followed directly
     * by its label, and a block of two fans pairs then two money pairs repeats three times over
     * slots 2 to 25.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CircleProgressView fansProgress;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView fans01Text;
    @NonNull
    public final TextView fans02Text;
    @NonNull
    public final TextView fans03Text;
    @NonNull
    public final TextView fans04Text;
    @NonNull
    public final TextView fans05Text;
    @NonNull
    public final TextView fans06Text;
    @NonNull
    public final TextView fans01LabelText;
    @NonNull
    public final TextView fans02LabelText;
    @NonNull
    public final TextView fans03LabelText;
    @NonNull
    public final TextView fans04LabelText;
    @NonNull
    public final TextView fans05LabelText;
    @NonNull
    public final TextView fans06LabelText;
    @NonNull
    public final TextView money01Text;
    @NonNull
    public final TextView money02Text;
    @NonNull
    public final TextView money03Text;
    @NonNull
    public final TextView money04Text;
    @NonNull
    public final TextView money05Text;
    @NonNull
    public final TextView money06Text;
    @NonNull
    public final TextView money01LabelText;
    @NonNull
    public final TextView money02LabelText;
    @NonNull
    public final TextView money03LabelText;
    @NonNull
    public final TextView money04LabelText;
    @NonNull
    public final TextView money05LabelText;
    @NonNull
    public final TextView money06LabelText;

    /**
     * -1 sets every bit, so work is reported as pending from construction until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public UpwaysBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 27 slots: the root at 0, the title bar at 1, value and label texts at 2 through 25, and
        // the progress view at 26, the highest index the table uses.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the root's layout tag now that mapping has used it; setRootTag below then
        // attaches this binding to the root.
        this.rootLayout.setTag(null);
        this.fansProgress = (CircleProgressView) bindings[26];
        this.titleBar = (TitleBar) bindings[1];
        this.fans01Text = (TextView) bindings[2];
        this.fans02Text = (TextView) bindings[4];
        // Example: R.id.tv_fans03 is put at 10 and R.id.tv_fansStr03 at 11, so fans03Text reads
        // bindings[10] and fans03LabelText reads bindings[11]; the third pair opens the second
        // block of eight, after slots 2 to 9.
        this.fans03Text = (TextView) bindings[10];
        this.fans04Text = (TextView) bindings[12];
        this.fans05Text = (TextView) bindings[18];
        this.fans06Text = (TextView) bindings[20];
        this.fans01LabelText = (TextView) bindings[3];
        this.fans02LabelText = (TextView) bindings[5];
        this.fans03LabelText = (TextView) bindings[11];
        this.fans04LabelText = (TextView) bindings[13];
        this.fans05LabelText = (TextView) bindings[19];
        this.fans06LabelText = (TextView) bindings[21];
        // Within each block a money slot sits four above its matching fans slot: money01Text is 6
        // where fans01Text is 2, and money05Text is 22 where fans05Text is 18.
        this.money01Text = (TextView) bindings[6];
        this.money02Text = (TextView) bindings[8];
        this.money03Text = (TextView) bindings[14];
        this.money04Text = (TextView) bindings[16];
        this.money05Text = (TextView) bindings[22];
        this.money06Text = (TextView) bindings[24];
        this.money01LabelText = (TextView) bindings[7];
        this.money02LabelText = (TextView) bindings[9];
        this.money03LabelText = (TextView) bindings[15];
        this.money04LabelText = (TextView) bindings[17];
        this.money05LabelText = (TextView) bindings[23];
        this.money06LabelText = (TextView) bindings[25];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_fans01, 2);
        sViewsWithIds.put(R.id.tv_fansStr01, 3);
        sViewsWithIds.put(R.id.tv_fans02, 4);
        sViewsWithIds.put(R.id.tv_fansStr02, 5);
        sViewsWithIds.put(R.id.tv_money01, 6);
        sViewsWithIds.put(R.id.tv_moneyStr01, 7);
        sViewsWithIds.put(R.id.tv_money02, 8);
        sViewsWithIds.put(R.id.tv_moneyStr02, 9);
        sViewsWithIds.put(R.id.tv_fans03, 10);
        sViewsWithIds.put(R.id.tv_fansStr03, 11);
        sViewsWithIds.put(R.id.tv_fans04, 12);
        sViewsWithIds.put(R.id.tv_fansStr04, 13);
        sViewsWithIds.put(R.id.tv_money03, 14);
        sViewsWithIds.put(R.id.tv_moneyStr03, 15);
        sViewsWithIds.put(R.id.tv_money04, 16);
        sViewsWithIds.put(R.id.tv_moneyStr04, 17);
        sViewsWithIds.put(R.id.tv_fans05, 18);
        sViewsWithIds.put(R.id.tv_fansStr05, 19);
        sViewsWithIds.put(R.id.tv_fans06, 20);
        sViewsWithIds.put(R.id.tv_fansStr06, 21);
        sViewsWithIds.put(R.id.tv_money05, 22);
        sViewsWithIds.put(R.id.tv_moneyStr05, 23);
        sViewsWithIds.put(R.id.tv_money06, 24);
        sViewsWithIds.put(R.id.tv_moneyStr06, 25);
        sViewsWithIds.put(R.id.progress_fans01, 26);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one bit under the lock, so the write can't interleave with executeBindings,
            // then asks requestRebind to schedule a pass.
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the initial -1.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and true is returned; the value is not kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist here, so a change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole pass, since no expressions are bound;
        // afterwards hasPendingBindings returns false until the next invalidateAll.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static UpwaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpwaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which attaches the view to the parent when
        // attachToRoot is true.
        return (UpwaysBinding)DataBindingUtil.inflate(inflater, R.layout.activity_upways, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UpwaysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpwaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root gets no parent layout params; bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_upways, null, false), bindingComponent);
    }

    @NonNull
    public static UpwaysBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpwaysBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag isn't this layout's tag, and puts the tag it found in the
        // exception message.
        if (!"layout/activity_upways_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UpwaysBinding(bindingComponent, view);
    }
}
