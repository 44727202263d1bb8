/*
 * Binds the activity_searchhistory layout to fields for a search input, a close text, a delete row
 * and its image, a TagListView and a GridView. The static methods inflate the layout or take one
 * already inflated, check the root's layout tag and build the binding. The constructor fills a
 * 7-slot array through mapBindings and casts each slot into its field. With no variables, the
 * dirty flag only marks one pending rebind, which executeBindings clears without changing any
 * view.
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
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.badgeview.EditTextWithDel;
import com.dranevik.hellomeow.view.custom.tagGroup.TagListView;

public class SearchHistoryActivityBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.et_search, 1);
    sViewsWithIds.put(R.id.tv_close, 2);
    sViewsWithIds.put(R.id.ll_del, 3);
    sViewsWithIds.put(R.id.img_del, 4);
    sViewsWithIds.put(R.id.tagListView, 5);
    sViewsWithIds.put(R.id.historyGridView, 6);
  }

  @NonNull
  public final EditTextWithDel searchInput;
  @NonNull
  public final GridView historyGridView;
  @NonNull
  public final ImageView deleteImage;
  @NonNull
  public final LinearLayout deleteLayout;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TagListView tagListView;
  @NonNull
  public final TextView closeText;
  // dirty flag
  private  long mDirtyFlags = -1;

  public SearchHistoryActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 7 slots are the root plus the six mapped ids.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.searchInput = (EditTextWithDel) bindings[1];
    this.historyGridView = (GridView) bindings[6];
    this.deleteImage = (ImageView) bindings[4];
    this.deleteLayout = (LinearLayout) bindings[3];
    this.rootLayout = (LinearLayout) bindings[0];
    // After the tag is cleared, bind on this same view throws.
    this.rootLayout.setTag(null);
    this.tagListView = (TagListView) bindings[5];
    this.closeText = (TextView) bindings[2];
    setRootTag(root);
    // Marks the binding dirty and schedules its first pass.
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
    // Called outside the lock so that the scheduled executeBindings can take it.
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
        // Clears the flag under the lock that invalidateAll also holds; nothing is bound from the
        // read value.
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
  public static SearchHistoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SearchHistoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
    // The tree is added to parent only when attachToParent is true.
    return (SearchHistoryActivityBinding)DataBindingUtil.inflate(inflater, R.layout.activity_searchhistory, parent, attachToParent, bindingComponent);
  }
  @NonNull
  public static SearchHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SearchHistoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the root's layout params from XML are not kept, then validates
    // the view through bind.
    return bind(inflater.inflate(R.layout.activity_searchhistory, null, false), bindingComponent);
  }
  @NonNull
  public static SearchHistoryActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SearchHistoryActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Throws RuntimeException unless the view carries exactly this layout's tag, for example when
    // the tag is null.
    if (!"layout/activity_searchhistory_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new SearchHistoryActivityBinding(bindingComponent, view);
  }
}
