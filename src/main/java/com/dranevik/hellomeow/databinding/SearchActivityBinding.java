/*
 * Binds the activity_search layout to typed fields: a TitleBar, an EditTextWithDel search box,
 * four RelativeLayout header rows with their text or image, three plain Views, a
 * SmartRefreshLayout, a GridView and an empty layout with its text. The inflate and bind methods
 * check the root's layout tag and construct the binding. The constructor fills an 18-slot array
 * from the view tree once and casts each slot into its field. No variables or observers exist, so
 * the dirty flag only records one pending rebind, and that rebind sets nothing.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;
import com.dranevik.hellomeow.view.custom.badgeview.EditTextWithDel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivityBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.et_search, 2);
    sViewsWithIds.put(R.id.rel_all, 3);
    sViewsWithIds.put(R.id.tv_all, 4);
    sViewsWithIds.put(R.id.view_1, 5);
    sViewsWithIds.put(R.id.rel_price, 6);
    sViewsWithIds.put(R.id.tv_price, 7);
    sViewsWithIds.put(R.id.view_2, 8);
    sViewsWithIds.put(R.id.rel_num, 9);
    sViewsWithIds.put(R.id.tv_num, 10);
    sViewsWithIds.put(R.id.view_3, 11);
    sViewsWithIds.put(R.id.rel_style, 12);
    sViewsWithIds.put(R.id.img_style, 13);
    sViewsWithIds.put(R.id.swipe, 14);
    sViewsWithIds.put(R.id.gridview, 15);
    sViewsWithIds.put(R.id.rl_empty, 16);
    sViewsWithIds.put(R.id.tv_empty, 17);
  }

  @NonNull
  public final EditTextWithDel searchInput;
  @NonNull
  public final GridView gridView;
  @NonNull
  public final ImageView styleImage;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final RelativeLayout allLayout;
  @NonNull
  public final RelativeLayout numLayout;
  @NonNull
  public final RelativeLayout priceLayout;
  @NonNull
  public final RelativeLayout styleLayout;
  @NonNull
  public final RelativeLayout emptyLayout;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final TextView allText;
  @NonNull
  public final TextView emptyText;
  @NonNull
  public final TextView numText;
  @NonNull
  public final TextView priceText;
  @NonNull
  public final View view1;
  @NonNull
  public final View view2;
  @NonNull
  public final View view3;
  // dirty flag
  private  long mDirtyFlags = -1;

  public SearchActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 18 slots are the root plus the 17 mapped ids.
    final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
    // The view at slot 2 must be an EditTextWithDel in the layout, or this cast throws
    // ClassCastException when the binding is built.
    this.searchInput = (EditTextWithDel) bindings[2];
    this.gridView = (GridView) bindings[15];
    this.styleImage = (ImageView) bindings[13];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the root's layout tag means that a second bind on this view fails the check in
    // bind.
    this.rootLayout.setTag(null);
    this.allLayout = (RelativeLayout) bindings[3];
    this.numLayout = (RelativeLayout) bindings[9];
    this.priceLayout = (RelativeLayout) bindings[6];
    this.styleLayout = (RelativeLayout) bindings[12];
    this.emptyLayout = (RelativeLayout) bindings[16];
    this.refreshLayout = (SmartRefreshLayout) bindings[14];
    this.titleBar = (TitleBar) bindings[1];
    this.allText = (TextView) bindings[4];
    this.emptyText = (TextView) bindings[17];
    this.numText = (TextView) bindings[10];
    this.priceText = (TextView) bindings[7];
    // view_1 to view_3 are bound as plain View, so only View methods are available on these fields
    // without a further cast.
    this.view1 = (View) bindings[5];
    this.view2 = (View) bindings[8];
    this.view3 = (View) bindings[11];
    setRootTag(root);
    // Queues the initial binding pass.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    switch(variableId) {
      default:
      return true;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // Releases the lock before asking the base class to schedule executeBindings.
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
        // Takes and zeroes the flag in one locked step; the read value is not used to update any
        // view.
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
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
    // The tree is added to parent only when attachToParent is true; parent still informs the
    // root's layout params.
    return (SearchActivityBinding)DataBindingUtil.inflate(inflater, R.layout.activity_search, parent, attachToParent, bindingComponent);
  }
  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // The null parent drops the XML layout params of the root before bind checks the tag.
    return bind(inflater.inflate(R.layout.activity_search, null, false), bindingComponent);
  }
  @NonNull
  public static SearchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SearchActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A null, foreign or already-cleared tag throws, and the message shows that tag.
    if (!"layout/activity_search_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new SearchActivityBinding(bindingComponent, view);
  }
}
