/*
 * Wraps the inflated order-list layout built around an expandable list, and gives typed access to
 * its refresh container, list and empty-state views. The static inflate and bind factories hand a
 * root view to the constructor. The constructor gathers the tagged views with mapBindings into a
 * slot array and casts each slot into a final field. The layout binds no variables, so the
 * invalidateAll, requestRebind and executeBindings cycle only sets and clears a flag and updates
 * no view.
 */
package com.dranevik.hellomeow.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dranevik.hellomeow.R;

public class OrderList2Binding extends android.databinding.ViewDataBinding {
  /**
   * Null because the layout has no included sub-layouts, so mapBindings has no include slots to
   * fill.
   */
  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Maps each view resource id to its slot in the array that mapBindings returns. Slot 0 holds the
   * root, so the ids start at 1.
   */
  @Nullable
  private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
  static {
    // For example, R.id.swipe lands in slot 1, and the constructor casts slot 1 to the
    // SmartRefreshLayout field swipeRefresh.
    viewsWithIds.put(R.id.swipe, 1);
    viewsWithIds.put(R.id.expandableListView, 2);
    viewsWithIds.put(R.id.rl_empty, 3);
    viewsWithIds.put(R.id.tv_empty, 4);
  }
  // views
  @NonNull
  public final android.widget.ExpandableListView expandableListView;
  @NonNull
  public final android.widget.RelativeLayout emptyLayout;
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout swipeRefresh;
  @NonNull
  public final android.widget.TextView emptyText;
  /**
   * The layout root, held in slot 0. Callers reach it through getRoot() rather than through this
   * private field.
   */
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  // runtime
  private long dirtyFlags = -1;
  public OrderList2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The count 5 is the root slot plus the four ids in viewsWithIds, which covers indices 0
    // through 4.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
    this.expandableListView = (android.widget.ExpandableListView) bindings[2];
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the layout marker tag that bind checked. A second call to the static bind on this
    // same view therefore throws instead of building another binding.
    this.rootLayout.setTag(null);
    this.emptyLayout = (android.widget.RelativeLayout) bindings[3];
    this.swipeRefresh = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
    this.emptyText = (android.widget.TextView) bindings[4];
    // Records this binding on the root view so that DataBindingUtil can find it from the view
    // later.
    setRootTag(root);
    // dirtyFlags starts at -1, with every bit set. This call narrows it to bit 1 and schedules a
    // rebind.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    // Locked so that setting the flag cannot interleave with the read-and-clear step in
    // executeBindings.
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction until the first run of executeBindings clears the flags.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and resets the flags in one locked step, so hasPendingBindings reports false
    // afterwards.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
  @NonNull
  public static OrderList2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static OrderList2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil builds this class for fragment_order_list2. The cast holds only for that
    // layout id.
    return (OrderList2Binding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_order_list2, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static OrderList2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static OrderList2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then runs the tag check in bind on the new
    // root.
    return bind(inflater.inflate(R.layout.fragment_order_list2, null, false), bindingComponent);
  }
  @NonNull
  public static OrderList2Binding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static OrderList2Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The root view must carry this exact tag. Any other view, including one whose tag is null,
    // fails here, and the message shows the tag it found.
    if (!"layout/fragment_order_list2_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new OrderList2Binding(bindingComponent, view);
  }
  
  
@Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    
    // Returns true for any id and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor passes 0 observable fields to super, so no field change can trigger a
    // rebind.
    return false;
  }
}
