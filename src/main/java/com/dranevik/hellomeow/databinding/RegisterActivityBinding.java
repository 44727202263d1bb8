/*
 * Binds the activity_register layout to fields for its title bar, five EditText inputs, the phone
 * and message-code rows, a tip row and five TextViews, giving an activity direct access to the
 * form's views. Either inflate or bind checks the root's layout tag and then constructs the
 * binding. The constructor fills a 15-slot array from the view tree and casts each slot into its
 * field. No variables are bound, so invalidation only toggles one dirty flag, and executeBindings
 * writes nothing to the views.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class RegisterActivityBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_login, 3);
    sViewsWithIds.put(R.id.rl_phone, 4);
    sViewsWithIds.put(R.id.et_iphone, 5);
    sViewsWithIds.put(R.id.rl_msgCode, 6);
    sViewsWithIds.put(R.id.et_msgCode, 7);
    sViewsWithIds.put(R.id.tv_getcode, 8);
    sViewsWithIds.put(R.id.et_pwd, 9);
    sViewsWithIds.put(R.id.et_wechat, 10);
    sViewsWithIds.put(R.id.et_inviteCode, 11);
    sViewsWithIds.put(R.id.tv_register, 12);
    sViewsWithIds.put(R.id.ll_tip, 13);
    sViewsWithIds.put(R.id.tv_check, 14);
  }

  @NonNull
  public final EditText inviteCodeInput;
  @NonNull
  public final EditText phoneInput;
  @NonNull
  public final EditText msgCodeInput;
  @NonNull
  public final EditText passwordInput;
  @NonNull
  public final EditText wechatInput;
  @NonNull
  public final LinearLayout tipLayout;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  public final RelativeLayout msgCodeLayout;
  @NonNull
  public final RelativeLayout phoneLayout;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final TextView checkText;
  @NonNull
  public final TextView getCodeText;
  @NonNull
  public final TextView loginText;
  @NonNull
  public final TextView registerText;
  @NonNull
  public final TextView titleText;
  // dirty flag
  private  long mDirtyFlags = -1;

  public RegisterActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 15 slots are the root plus the 14 mapped ids.
    final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
    this.inviteCodeInput = (EditText) bindings[11];
    this.phoneInput = (EditText) bindings[5];
    this.msgCodeInput = (EditText) bindings[7];
    this.passwordInput = (EditText) bindings[9];
    this.wechatInput = (EditText) bindings[10];
    this.tipLayout = (LinearLayout) bindings[13];
    // The root of this layout is a RelativeLayout; if the root type in the layout changes, this
    // cast throws ClassCastException.
    this.rootLayout = (RelativeLayout) bindings[0];
    // With the layout tag cleared, bind refuses this view if it is passed in again.
    this.rootLayout.setTag(null);
    this.msgCodeLayout = (RelativeLayout) bindings[6];
    this.phoneLayout = (RelativeLayout) bindings[4];
    this.titleBar = (TitleBar) bindings[1];
    this.checkText = (TextView) bindings[14];
    this.getCodeText = (TextView) bindings[8];
    this.loginText = (TextView) bindings[3];
    this.registerText = (TextView) bindings[12];
    this.titleText = (TextView) bindings[2];
    setRootTag(root);
    // Requests the first pass over a binding that has nothing to set.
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
    // Scheduling happens outside the synchronized block.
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
        // Resets the flag under the lock so that a concurrent invalidateAll is not lost.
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
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
    // The tree is added to parent only when attachToParent is true; the default component is used
    // when none is given.
    return (RegisterActivityBinding)DataBindingUtil.inflate(inflater, R.layout.activity_register, parent, attachToParent, bindingComponent);
  }
  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so XML layout params on the root are lost, then hands off to
    // bind.
    return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
  }
  @NonNull
  public static RegisterActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static RegisterActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The tag must equal this layout's string exactly; otherwise the RuntimeException reports the
    // tag that was found.
    if (!"layout/activity_register_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RegisterActivityBinding(bindingComponent, view);
  }
}
