/*
 * Binds the twenty views of the activity_profitforms layout, a TitleBar and nineteen TextViews, to
 * public fields, so an activity can write values straight into them. Construction happens once per
 * view tree: inflate or bind checks the root's layout tag, and the constructor fills a 21-slot
 * array through mapBindings and casts each slot into its field. The constructor then clears the
 * root tag and stores the binding on the root. No variables or observed fields exist, so the dirty
 * flag only records that one empty rebind is pending.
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
import com.dranevik.hellomeow.view.custom.TitleBar;

public class ProfitFormsActivityBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.tv_ableAmount, 2);
    sViewsWithIds.put(R.id.tv_directlyFansBrokerage, 3);
    sViewsWithIds.put(R.id.tv_otherFansBrokerage, 4);
    sViewsWithIds.put(R.id.tv_directlyFansFee, 5);
    sViewsWithIds.put(R.id.tv_otherFansFee, 6);
    sViewsWithIds.put(R.id.tv_weekSelfBudget, 7);
    sViewsWithIds.put(R.id.tv_monthSelfBudget, 8);
    sViewsWithIds.put(R.id.tv_weekSettle, 9);
    sViewsWithIds.put(R.id.tv_monthSettle, 10);
    sViewsWithIds.put(R.id.tv_monthBudget, 11);
    sViewsWithIds.put(R.id.tv_lastMonthBudget, 12);
    sViewsWithIds.put(R.id.tv_total, 13);
    sViewsWithIds.put(R.id.tv_today, 14);
    sViewsWithIds.put(R.id.tv_yesterday, 15);
    sViewsWithIds.put(R.id.tv_week, 16);
    sViewsWithIds.put(R.id.tv_month, 17);
    sViewsWithIds.put(R.id.tv_payOrderCount, 18);
    sViewsWithIds.put(R.id.tv_brokerageBudget, 19);
    sViewsWithIds.put(R.id.tv_feeBudget, 20);
  }

  @NonNull
  public final TextView ableAmountText;
  @NonNull
  public final TextView brokerageBudgetText;
  @NonNull
  public final TextView directlyFansBrokerageText;
  @NonNull
  public final TextView directlyFansFeeText;
  @NonNull
  public final TextView feeBudgetText;
  @NonNull
  public final TextView lastMonthBudgetText;
  @NonNull
  public final TextView monthText;
  @NonNull
  public final TextView monthBudgetText;
  @NonNull
  public final TextView monthSelfBudgetText;
  @NonNull
  public final TextView monthSettleText;
  @NonNull
  public final TextView otherFansBrokerageText;
  @NonNull
  public final TextView otherFansFeeText;
  @NonNull
  public final TextView payOrderCountText;
  @NonNull
  public final TextView todayText;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final TextView totalText;
  @NonNull
  public final TextView weekText;
  @NonNull
  public final TextView weekSelfBudgetText;
  @NonNull
  public final TextView weekSettleText;
  @NonNull
  public final TextView yesterdayText;
  @NonNull
  private final LinearLayout rootLayout;
  // dirty flag
  private  long mDirtyFlags = -1;

  public ProfitFormsActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 21 slots are slot 0 for the root plus the 20 mapped ids; an id mapped to slot 21 would need
    // this count raised.
    final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // After this the root no longer carries the layout tag, so bind on the same view again would
    // throw.
    this.rootLayout.setTag(null);
    this.titleBar = (TitleBar) bindings[1];
    this.ableAmountText = (TextView) bindings[2];
    // Fields are assigned in name order, not slot order, so check each index against sViewsWithIds
    // and not by its position here; brokerageBudgetText is slot 19.
    this.brokerageBudgetText = (TextView) bindings[19];
    this.directlyFansBrokerageText = (TextView) bindings[3];
    this.directlyFansFeeText = (TextView) bindings[5];
    this.feeBudgetText = (TextView) bindings[20];
    this.lastMonthBudgetText = (TextView) bindings[12];
    this.monthText = (TextView) bindings[17];
    this.monthBudgetText = (TextView) bindings[11];
    this.monthSelfBudgetText = (TextView) bindings[8];
    this.monthSettleText = (TextView) bindings[10];
    this.otherFansBrokerageText = (TextView) bindings[4];
    this.otherFansFeeText = (TextView) bindings[6];
    this.payOrderCountText = (TextView) bindings[18];
    this.todayText = (TextView) bindings[14];
    this.totalText = (TextView) bindings[13];
    this.weekText = (TextView) bindings[16];
    this.weekSelfBudgetText = (TextView) bindings[7];
    this.weekSettleText = (TextView) bindings[9];
    this.yesterdayText = (TextView) bindings[15];
    setRootTag(root);
    // Marks the new binding dirty and requests its first pass.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    switch(variableId) {
      default:
      // Accepts every variable id by returning true, but nothing is stored because none are
      // declared.
      return true;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // The lock is released before requestRebind, which schedules executeBindings.
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Swaps the flag to 0 under the lock; the read value drives nothing, since no view
        // properties are bound.
        long dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
      return false;
    }
  }

  @NonNull
  public static ProfitFormsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ProfitFormsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
    // The tree is added to parent only when attachToParent is true; otherwise parent still
    // supplies layout params for the root.
    return (ProfitFormsActivityBinding)DataBindingUtil.inflate(inflater, R.layout.activity_profitforms, parent, attachToParent, bindingComponent);
  }
  @NonNull
  public static ProfitFormsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ProfitFormsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // With a null parent the root's XML layout params are dropped; bind then checks the tag and
    // builds the binding.
    return bind(inflater.inflate(R.layout.activity_profitforms, null, false), bindingComponent);
  }
  @NonNull
  public static ProfitFormsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ProfitFormsActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view that is not this layout's root, or whose tag was already cleared by an earlier bind,
    // fails here with its tag in the message.
    if (!"layout/activity_profitforms_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ProfitFormsActivityBinding(bindingComponent, view);
  }
}
