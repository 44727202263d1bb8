/*
 * Holds typed references to the 34 views of the fragment_joinus layout, whose root is a
 * SmartRefreshLayout. The static table gives each of 33 ids a slot from 1 to 33, mapBindings fills
 * an array of 34 from the root with the root at slot 0, and the constructor casts every slot into
 * a final field. The layout declares no variables or expressions, so the dirty-flag cycle only
 * tracks whether a pass is pending: invalidateAll sets a bit and schedules, executeBindings clears
 * it. Instances come from the inflate overloads or from bind, which checks the root's layout tag
 * before constructing.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentJoinusBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots follow the order of the put calls; each constructor cast reads the same number, so
     * moving an id here means changing its cast as well.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_one, 1);
        sViewsWithIds.put(R.id.tv_gradeTitle, 2);
        sViewsWithIds.put(R.id.tv_tips01, 3);
        // ll_grade02 takes slot 4 and the eight text views after it take 5 to 12 in the order
        // fans, fansStr, fans, fansStr, money, moneyStr, money, moneyStr; ll_grade03 at 13 and
        // ll_grade04 at 22 repeat that pattern at 14 to 21 and 23 to 30.
        sViewsWithIds.put(R.id.ll_grade02, 4);
        sViewsWithIds.put(R.id.tv_fans01, 5);
        sViewsWithIds.put(R.id.tv_fansStr01, 6);
        sViewsWithIds.put(R.id.tv_fans02, 7);
        sViewsWithIds.put(R.id.tv_fansStr02, 8);
        sViewsWithIds.put(R.id.tv_money01, 9);
        sViewsWithIds.put(R.id.tv_moneyStr01, 10);
        sViewsWithIds.put(R.id.tv_money02, 11);
        sViewsWithIds.put(R.id.tv_moneyStr02, 12);
        sViewsWithIds.put(R.id.ll_grade03, 13);
        sViewsWithIds.put(R.id.tv_fans03, 14);
        sViewsWithIds.put(R.id.tv_fansStr03, 15);
        sViewsWithIds.put(R.id.tv_fans04, 16);
        sViewsWithIds.put(R.id.tv_fansStr04, 17);
        sViewsWithIds.put(R.id.tv_money03, 18);
        sViewsWithIds.put(R.id.tv_moneyStr03, 19);
        sViewsWithIds.put(R.id.tv_money04, 20);
        sViewsWithIds.put(R.id.tv_moneyStr04, 21);
        sViewsWithIds.put(R.id.ll_grade04, 22);
        sViewsWithIds.put(R.id.tv_fans05, 23);
        sViewsWithIds.put(R.id.tv_fansStr05, 24);
        sViewsWithIds.put(R.id.tv_fans06, 25);
        sViewsWithIds.put(R.id.tv_fansStr06, 26);
        sViewsWithIds.put(R.id.tv_money05, 27);
        sViewsWithIds.put(R.id.tv_moneyStr05, 28);
        sViewsWithIds.put(R.id.tv_money06, 29);
        sViewsWithIds.put(R.id.tv_moneyStr06, 30);
        // The last three ids take 31 to 33, so imgUpWays reads bindings[33], the highest index in
        // the array of 34.
        sViewsWithIds.put(R.id.tv_share, 31);
        sViewsWithIds.put(R.id.tv_inviteCode, 32);
        sViewsWithIds.put(R.id.img_upWays, 33);
    }
    // views
    @NonNull
    public final ImageView imgUpWays;
    @NonNull
    public final LinearLayout llGrade02;
    @NonNull
    public final LinearLayout llGrade03;
    @NonNull
    public final LinearLayout llGrade04;
    @NonNull
    public final LinearLayout llOne;
    /**
     * The root view from slot 0; unlike the other layouts here, whose root is a private field,
     * this one is exposed publicly.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvFans01;
    @NonNull
    public final TextView tvFans02;
    @NonNull
    public final TextView tvFans03;
    @NonNull
    public final TextView tvFans04;
    @NonNull
    public final TextView tvFans05;
    @NonNull
    public final TextView tvFans06;
    @NonNull
    public final TextView tvFansStr01;
    @NonNull
    public final TextView tvFansStr02;
    @NonNull
    public final TextView tvFansStr03;
    @NonNull
    public final TextView tvFansStr04;
    @NonNull
    public final TextView tvFansStr05;
    @NonNull
    public final TextView tvFansStr06;
    @NonNull
    public final TextView tvGradeTitle;
    @NonNull
    public final TextView tvInviteCode;
    @NonNull
    public final TextView tvMoney01;
    @NonNull
    public final TextView tvMoney02;
    @NonNull
    public final TextView tvMoney03;
    @NonNull
    public final TextView tvMoney04;
    @NonNull
    public final TextView tvMoney05;
    @NonNull
    public final TextView tvMoney06;
    @NonNull
    public final TextView tvMoneyStr01;
    @NonNull
    public final TextView tvMoneyStr02;
    @NonNull
    public final TextView tvMoneyStr03;
    @NonNull
    public final TextView tvMoneyStr04;
    @NonNull
    public final TextView tvMoneyStr05;
    @NonNull
    public final TextView tvMoneyStr06;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvTips01;

    /**
     * Begins at -1L with every bit set; any non-zero value means a pass is pending, and
     * invalidateAll in the constructor narrows it to 0x1L.
     */
    private long mDirtyFlags = -1L;

    public FragmentJoinusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 34 must cover the highest slot in the table (33) plus the root at 0; a smaller
        // size would leave later indices out of the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.imgUpWays = (ImageView) bindings[33];
        this.llGrade02 = (LinearLayout) bindings[4];
        this.llGrade03 = (LinearLayout) bindings[13];
        this.llGrade04 = (LinearLayout) bindings[22];
        this.llOne = (LinearLayout) bindings[1];
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        // The root's layout marker tag, already checked by bind, is cleared here.
        this.refreshLayout.setTag(null);
        // Fields are assigned in name order, not slot order: tvFans02 reads slot 7 while
        // tvFansStr01 reads slot 6, so each index has to be checked against the table rather than
        // its neighbours.
        this.tvFans01 = (TextView) bindings[5];
        this.tvFans02 = (TextView) bindings[7];
        this.tvFans03 = (TextView) bindings[14];
        this.tvFans04 = (TextView) bindings[16];
        this.tvFans05 = (TextView) bindings[23];
        this.tvFans06 = (TextView) bindings[25];
        this.tvFansStr01 = (TextView) bindings[6];
        this.tvFansStr02 = (TextView) bindings[8];
        this.tvFansStr03 = (TextView) bindings[15];
        this.tvFansStr04 = (TextView) bindings[17];
        this.tvFansStr05 = (TextView) bindings[24];
        this.tvFansStr06 = (TextView) bindings[26];
        this.tvGradeTitle = (TextView) bindings[2];
        // tv_inviteCode is the thirty-second put call, so tvInviteCode reads slot 32.
        this.tvInviteCode = (TextView) bindings[32];
        this.tvMoney01 = (TextView) bindings[9];
        this.tvMoney02 = (TextView) bindings[11];
        this.tvMoney03 = (TextView) bindings[18];
        this.tvMoney04 = (TextView) bindings[20];
        this.tvMoney05 = (TextView) bindings[27];
        this.tvMoney06 = (TextView) bindings[29];
        this.tvMoneyStr01 = (TextView) bindings[10];
        this.tvMoneyStr02 = (TextView) bindings[12];
        this.tvMoneyStr03 = (TextView) bindings[19];
        this.tvMoneyStr04 = (TextView) bindings[21];
        this.tvMoneyStr05 = (TextView) bindings[28];
        this.tvMoneyStr06 = (TextView) bindings[30];
        this.tvShare = (TextView) bindings[31];
        this.tvTips01 = (TextView) bindings[3];
        // Ties this binding to the root view so DataBindingUtil can look it up from that view.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock that hasPendingBindings and executeBindings also
     * take, then schedules a pass once the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until executeBindings zeroes the flags, since every write
     * outside that method is non-zero.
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
     * The layout has no variables, so every id is answered with true and the value is not kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields were registered (the 0 passed to super), so a change notice never
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags in one locked step; with no expressions to evaluate, the pass
     * ends there.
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
    public static FragmentJoinusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates fragment_joinus, optionally attaching it to root, and builds the
     * binding that is cast to this class.
     */
    @NonNull
    public static FragmentJoinusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentJoinusBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_joinus, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentJoinusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment and hands the result to bind, so the tag check
     * runs before construction.
     */
    @NonNull
    public static FragmentJoinusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_joinus, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentJoinusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A root whose tag is not this layout's marker, null included, raises a RuntimeException
     * naming the tag found; otherwise the constructor maps the views.
     */
    @NonNull
    public static FragmentJoinusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_joinus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentJoinusBinding(bindingComponent, view);
    }
}
