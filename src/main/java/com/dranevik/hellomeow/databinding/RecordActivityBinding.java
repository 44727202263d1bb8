/*
 * Binds the activity_record layout, a LinearLayout root holding one JCameraView, to the public
 * recordView field. The static inflate and bind methods produce the view tree or take one that is
 * already inflated, check its layout tag, and construct the binding. The constructor maps the
 * views into a two-slot array and keeps the camera view from slot 1. With no variables, the dirty
 * flag only marks one rebind as pending, and executeBindings clears it without touching any view.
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

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.camera.JCameraView;

public class RecordActivityBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.record, 1);
  }

  @NonNull
  public final JCameraView recordView;
  @NonNull
  private final LinearLayout rootLayout;
  // dirty flag
  private  long mDirtyFlags = -1;

  public RecordActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Two slots: the root plus the single mapped id.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // The root tag is cleared once mapping is done, so this view cannot pass the tag check in bind
    // a second time.
    this.rootLayout.setTag(null);
    this.recordView = (JCameraView) bindings[1];
    setRootTag(root);
    // Schedules the first, empty, binding pass.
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
    // Called after the lock is released, so the scheduled pass can take the lock itself.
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
        // Consumes the pending flag atomically with respect to invalidateAll; no view is updated
        // from it.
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
  public static RecordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static RecordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
    // Delegates to DataBindingUtil, which attaches to parent only when attachToParent is true.
    return (RecordActivityBinding)DataBindingUtil.inflate(inflater, R.layout.activity_record, parent, attachToParent, bindingComponent);
  }
  @NonNull
  public static RecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static RecordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // The null parent means the root's layout params from XML are ignored before the tag check in
    // bind.
    return bind(inflater.inflate(R.layout.activity_record, null, false), bindingComponent);
  }
  @NonNull
  public static RecordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static RecordActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any view whose tag is not exactly this layout's tag, including a null tag, throws
    // RuntimeException.
    if (!"layout/activity_record_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RecordActivityBinding(bindingComponent, view);
  }
}
