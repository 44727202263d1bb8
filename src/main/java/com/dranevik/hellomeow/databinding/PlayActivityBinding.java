/*
 * Binds the views of the activity_play layout to typed fields, so callers can reach a TitleBar, a
 * FrameLayout container and a SuperPlayerView without looking them up by id. The static inflate
 * and bind methods either inflate the layout or accept an already inflated view, check its layout
 * tag, and then call the constructor. The constructor asks the base class to walk the tree once
 * and fill a slot array indexed through sViewsWithIds. No variables are bound, so the dirty flag
 * only records whether one rebind is pending, and executeBindings sets nothing on the views.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class PlayActivityBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.layout_player, 2);
    sViewsWithIds.put(R.id.player, 3);
  }

  @NonNull
  public final FrameLayout layoutPlayer;
  @NonNull
  public final SuperPlayerView player;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  private final LinearLayout rootLayout;
  // dirty flag
  private  long mDirtyFlags = -1;

  public PlayActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The 4 is the slot-array length and must be greater than the highest slot in sViewsWithIds,
    // which is 3.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.layoutPlayer = (FrameLayout) bindings[2];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the layout tag on the root means that a second bind on this same view fails the tag
    // check in bind and throws.
    this.rootLayout.setTag(null);
    this.player = (SuperPlayerView) bindings[3];
    this.titleBar = (TitleBar) bindings[1];
    // Stores this binding on the root view, so the binding can be found from the view later.
    setRootTag(root);
    // Sets the flag and asks for the first rebind.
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
    // Runs outside the lock; the base class schedules executeBindings, which then clears the flag.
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
        // Reads and clears the flag under the same lock that invalidateAll uses, so a concurrent
        // invalidate is either consumed here or left set for the next pass.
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
  public static PlayActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component; the tree is added to parent only when attachToParent is
    // true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PlayActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
    return (PlayActivityBinding)DataBindingUtil.inflate(inflater, R.layout.activity_play, parent, attachToParent, bindingComponent);
  }
  @NonNull
  public static PlayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PlayActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with a null parent, so the root's XML layout params are not applied, and then runs
    // the tag check in bind.
    return bind(inflater.inflate(R.layout.activity_play, null, false), bindingComponent);
  }
  @NonNull
  public static PlayActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PlayActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A null or unexpected tag fails equals, and the exception message then shows the actual tag,
    // for example "null".
    if (!"layout/activity_play_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PlayActivityBinding(bindingComponent, view);
  }
}
