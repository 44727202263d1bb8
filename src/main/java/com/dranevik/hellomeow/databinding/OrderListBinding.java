/*
 * Wraps the inflated order-list layout built on a plain ListView, and exposes its refresh
 * container, list and empty-state views as typed fields. A view reaches the constructor through
 * the inflate or bind factories. There mapBindings collects the views listed in viewsWithIds into
 * a five-slot array, and each slot is cast to its field. With no variables in the layout, the
 * dirty-flag cycle only marks and clears a single bit.
 */
package com.dranevik.hellomeow.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dranevik.hellomeow.R;

public class OrderListBinding extends android.databinding.ViewDataBinding {
  /**
   * The layout includes no other binding layouts, so this stays null.
   */
  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Pairs each view id with its array slot. For example, R.id.listview maps to 2, and slot 2
   * becomes the listView field.
   */
  @Nullable
  private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
  static {
    viewsWithIds.put(R.id.swipe, 1);
    viewsWithIds.put(R.id.listview, 2);
    viewsWithIds.put(R.id.rl_empty, 3);
    viewsWithIds.put(R.id.tv_empty, 4);
  }
  // views
  @NonNull
  public final android.widget.ListView listView;
  @NonNull
  public final android.widget.RelativeLayout emptyLayout;
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout swipeRefresh;
  @NonNull
  public final android.widget.TextView emptyText;
  /**
   * Slot 0, the root LinearLayout. It is private because getRoot() already exposes the root.
   */
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  // runtime
  private long dirtyFlags = -1;
  public OrderListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Five slots: index 0 for the root and indices 1 to 4 from viewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
    // Each cast fails with ClassCastException if the view at that slot has a different type.
    this.listView = (android.widget.ListView) bindings[2];
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Removes the marker tag from the root after the check in bind, which makes a repeated static
    // bind on this view throw.
    this.rootLayout.setTag(null);
    this.emptyLayout = (android.widget.RelativeLayout) bindings[3];
    this.swipeRefresh = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
    this.emptyText = (android.widget.TextView) bindings[4];
    setRootTag(root);
    // Replaces the initial all-bits value of -1 with bit 1 and asks the base class to schedule
    // executeBindings.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    // Synchronized because executeBindings takes and clears the same field under this lock.
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero flag counts as a pending rebind.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies the flags and zeroes them together, so a concurrent invalidateAll is either seen now
    // or left for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
  @NonNull
  public static OrderListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static OrderListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The cast depends on DataBindingUtil creating this class for fragment_order_list.
    return (OrderListBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_order_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static OrderListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static OrderListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Passes a null parent and false for attaching, then validates the new root through bind.
    return bind(inflater.inflate(R.layout.fragment_order_list, null, false), bindingComponent);
  }
  @NonNull
  public static OrderListBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static OrderListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Rejects any root without the marker tag the data binding compiler writes, and reports the
    // tag found, even null, in the message.
    if (!"layout/fragment_order_list_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new OrderListBinding(bindingComponent, view);
  }
  
  
@Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    
    // Accepts every variable id without keeping the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is tracked, so nothing here marks the binding dirty.
    return false;
  }
}
