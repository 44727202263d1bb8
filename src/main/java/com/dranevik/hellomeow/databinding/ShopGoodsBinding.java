/*
 * Exposes the views of the shop goods layout, which are a refresh container around a RecyclerView
 * and an empty-state layout with its text, as typed fields. A root view reaches the constructor
 * through the static inflate or bind calls. mapBindings fills five slots, root plus four ids, and
 * each slot is cast to its field. Since the layout binds nothing, invalidateAll and
 * executeBindings only set and clear one dirty bit.
 */
package com.dranevik.hellomeow.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dranevik.hellomeow.R;

public class ShopGoodsBinding extends android.databinding.ViewDataBinding {
  /**
   * There are no included binding layouts, so no include slots exist.
   */
  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Slot numbers per view id for mapBindings. For example, R.id.recyclerView maps to slot 2, which
   * becomes recyclerView.
   */
  @Nullable
  private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
  static {
    viewsWithIds.put(R.id.swipe, 1);
    viewsWithIds.put(R.id.recyclerView, 2);
    viewsWithIds.put(R.id.rl_empty, 3);
    viewsWithIds.put(R.id.tv_empty, 4);
  }
  // views
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.RelativeLayout emptyLayout;
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout swipeRefresh;
  @NonNull
  public final android.widget.TextView emptyText;
  /**
   * Slot 0, a RelativeLayout root here, reached publicly through getRoot().
   */
  @NonNull
  private final android.widget.RelativeLayout rootLayout;
  // runtime
  private long dirtyFlags = -1;
  public ShopGoodsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Five slots cover index 0 for the root and 1 to 4 from the table above.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
    // Reading the root first is harmless, because every field reads a fixed slot index regardless
    // of statement order.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clearing the root tag after bind's check makes any later static bind on this same view
    // throw.
    this.rootLayout.setTag(null);
    this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
    this.emptyLayout = (android.widget.RelativeLayout) bindings[3];
    this.swipeRefresh = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
    this.emptyText = (android.widget.TextView) bindings[4];
    setRootTag(root);
    // Turns the initial -1 flags into 1 and schedules a rebind.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    // Locked to pair with the read-and-clear of the same field in executeBindings.
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any flag bit is still set.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Captures and zeroes the flags in one step. After this, hasPendingBindings returns false
    // until the next invalidateAll.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
  @NonNull
  public static ShopGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ShopGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil creates this class for fragment_shop_goods.
    return (ShopGoodsBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_shop_goods, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ShopGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ShopGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attach, then checks the root's tag in bind.
    return bind(inflater.inflate(R.layout.fragment_shop_goods, null, false), bindingComponent);
  }
  @NonNull
  public static ShopGoodsBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ShopGoodsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Any view lacking this marker tag, including one whose tag is null, causes a RuntimeException
    // naming the tag it had.
    if (!"layout/fragment_shop_goods_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ShopGoodsBinding(bindingComponent, view);
  }
  
  
@Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    
    // Returns true for any variable id and keeps nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a change to report.
    return false;
  }
}
