/*
 * Gives typed access to the views of the school screen: a refresh container, an image cycle view,
 * four category tiles each made of a layout and a label, an "all" label, and a NoScrollListView.
 * The factories hand a tagged root view to the constructor. The constructor collects the 12
 * id-tagged views and the root into a 13-slot array and casts each one into a field. No variables
 * are bound, so rebinding only flips a dirty bit.
 */
package com.dranevik.hellomeow.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dranevik.hellomeow.R;

public class SchoolBinding extends android.databinding.ViewDataBinding {
  /**
   * Null, since no included binding layouts need slots.
   */
  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Id to slot table used by mapBindings. Slot 0 stays reserved for the root view.
   */
  @Nullable
  private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
  static {
    viewsWithIds.put(R.id.swipe, 1);
    viewsWithIds.put(R.id.imageCycleView, 2);
    // Each category tile takes two consecutive slots, layout then label. rl_category01 and tv_ca01
    // take 3 and 4, and so on up to rl_category04 and tv_ca04 at 9 and 10.
    viewsWithIds.put(R.id.rl_category01, 3);
    viewsWithIds.put(R.id.tv_ca01, 4);
    viewsWithIds.put(R.id.rl_category02, 5);
    viewsWithIds.put(R.id.tv_ca02, 6);
    viewsWithIds.put(R.id.rl_category03, 7);
    viewsWithIds.put(R.id.tv_ca03, 8);
    viewsWithIds.put(R.id.rl_category04, 9);
    viewsWithIds.put(R.id.tv_ca04, 10);
    viewsWithIds.put(R.id.tv_all, 11);
    // listview takes the highest slot, 12, so the constructor needs 13 slots.
    viewsWithIds.put(R.id.listview, 12);
  }
  // views
  @NonNull
  public final com.dranevik.hellomeow.view.custom.ImageCycleView imageCycleView;
  @NonNull
  public final com.dranevik.hellomeow.view.custom.NoScrollListView listView;
  @NonNull
  public final android.widget.RelativeLayout category01Layout;
  @NonNull
  public final android.widget.RelativeLayout category02Layout;
  @NonNull
  public final android.widget.RelativeLayout category03Layout;
  @NonNull
  public final android.widget.RelativeLayout category04Layout;
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout swipeRefresh;
  @NonNull
  public final android.widget.TextView allText;
  @NonNull
  public final android.widget.TextView category01Text;
  @NonNull
  public final android.widget.TextView category02Text;
  @NonNull
  public final android.widget.TextView category03Text;
  @NonNull
  public final android.widget.TextView category04Text;
  /**
   * Unlike the order-list bindings, the root here is a RelativeLayout, held in slot 0.
   */
  @NonNull
  private final android.widget.RelativeLayout rootLayout;
  // runtime
  private long dirtyFlags = -1;
  public SchoolBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 13 is the root slot plus the 12 ids above. A view id added to the table needs this count
    // updated.
    final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewsWithIds);
    // Each cast throws ClassCastException if the layout's view at that slot is another type.
    this.imageCycleView = (com.dranevik.hellomeow.view.custom.ImageCycleView) bindings[2];
    this.listView = (com.dranevik.hellomeow.view.custom.NoScrollListView) bindings[12];
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's marker tag once it has been checked. A repeated static bind on this view
    // then fails the tag test.
    this.rootLayout.setTag(null);
    // category01Layout to category04Layout read the odd slots 3, 5, 7 and 9. Their labels,
    // assigned below, read the even slots 4, 6, 8 and 10.
    this.category01Layout = (android.widget.RelativeLayout) bindings[3];
    this.category02Layout = (android.widget.RelativeLayout) bindings[5];
    this.category03Layout = (android.widget.RelativeLayout) bindings[7];
    this.category04Layout = (android.widget.RelativeLayout) bindings[9];
    this.swipeRefresh = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
    // tv_all in slot 11 sits outside the numbered category pairs.
    this.allText = (android.widget.TextView) bindings[11];
    this.category01Text = (android.widget.TextView) bindings[4];
    this.category02Text = (android.widget.TextView) bindings[6];
    this.category03Text = (android.widget.TextView) bindings[8];
    this.category04Text = (android.widget.TextView) bindings[10];
    setRootTag(root);
    // Moves the flags from their initial -1 to 1 and requests executeBindings.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    // Flag writes and the read-and-clear in executeBindings share this object's lock.
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero means a rebind is still queued.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes the current flags and zeroes them under one lock, so pending work reads as done
    // afterwards.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
  @NonNull
  public static SchoolBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SchoolBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil maps fragment_school to this class, and the cast relies on that.
    return (SchoolBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_school, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static SchoolBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SchoolBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The view is inflated detached, with a null parent, and then checked in bind.
    return bind(inflater.inflate(R.layout.fragment_school, null, false), bindingComponent);
  }
  @NonNull
  public static SchoolBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SchoolBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The generated marker tag must be present on the root. Otherwise the exception message
    // carries whatever tag was found, null included.
    if (!"layout/fragment_school_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new SchoolBinding(bindingComponent, view);
  }
  
  
@Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    
    // Any id is accepted and nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, because 0 was passed to super, so this always answers false.
    return false;
  }
}
