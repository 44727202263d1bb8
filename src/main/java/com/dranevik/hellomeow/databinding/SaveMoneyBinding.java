/*
 * Holds typed references to the views of the save-money screen. These include a collapsing app bar
 * with a header (background, title field, nickname, counts, contact text, logo and code images), a
 * row of four sort tabs with underline views, a sliding tab strip, and a ViewPager inside a
 * NestedScrollView. The inflate and bind factories pass the root view to the constructor. The
 * constructor resolves 31 id-tagged views plus the root into a 32-slot array and casts each one
 * into a field. The layout binds no expressions, so the rebind cycle only sets and clears a dirty
 * bit.
 */
package com.dranevik.hellomeow.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dranevik.hellomeow.R;

public class SaveMoneyBinding extends android.databinding.ViewDataBinding {
  /**
   * No included binding layouts, so mapBindings receives null here.
   */
  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Resource id to slot table that mapBindings reads. The slot numbers, not the order of the field
   * declarations, decide which view each field gets.
   */
  @Nullable
  private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
  static {
    viewsWithIds.put(R.id.rel_top, 1);
    // Slot 2 is cast to ImageView and stored as backgroundImage.
    viewsWithIds.put(R.id.bac, 2);
    viewsWithIds.put(R.id.et_title, 3);
    viewsWithIds.put(R.id.appbar, 4);
    viewsWithIds.put(R.id.collapsingToolbar, 5);
    viewsWithIds.put(R.id.rel_content, 6);
    viewsWithIds.put(R.id.tv_nickName, 7);
    viewsWithIds.put(R.id.tv_goods, 8);
    viewsWithIds.put(R.id.tv_fans, 9);
    // tv_wxStr goes to slot 10, which becomes wechatLabelText, while tv_wechat in slot 11 becomes
    // wechatText. The two names are easy to swap by mistake.
    viewsWithIds.put(R.id.tv_wxStr, 10);
    viewsWithIds.put(R.id.tv_wechat, 11);
    viewsWithIds.put(R.id.tv_copy, 12);
    viewsWithIds.put(R.id.img_logo, 13);
    viewsWithIds.put(R.id.tv_follow, 14);
    viewsWithIds.put(R.id.img_code, 15);
    viewsWithIds.put(R.id.pager_tab, 16);
    viewsWithIds.put(R.id.ll_top, 17);
    // From here the four sort tabs each take three consecutive slots: a RelativeLayout, its
    // TextView and an underline View. rel_all, tv_all and view_1 fill slots 18, 19 and 20, and the
    // price, num and new groups follow at 21, 24 and 27.
    viewsWithIds.put(R.id.rel_all, 18);
    viewsWithIds.put(R.id.tv_all, 19);
    viewsWithIds.put(R.id.view_1, 20);
    viewsWithIds.put(R.id.rel_price, 21);
    viewsWithIds.put(R.id.tv_price, 22);
    viewsWithIds.put(R.id.view_2, 23);
    viewsWithIds.put(R.id.rel_num, 24);
    viewsWithIds.put(R.id.tv_num, 25);
    viewsWithIds.put(R.id.view_3, 26);
    viewsWithIds.put(R.id.rel_new, 27);
    viewsWithIds.put(R.id.tv_new, 28);
    viewsWithIds.put(R.id.view_4, 29);
    // The last two ids fill slots 30 and 31, the highest index, which is why the constructor asks
    // for 32 slots.
    viewsWithIds.put(R.id.nestedScrollView, 30);
    viewsWithIds.put(R.id.viewPager, 31);
  }
  // views
  @NonNull
  public final android.support.design.widget.AppBarLayout appBarLayout;
  @NonNull
  public final android.widget.ImageView backgroundImage;
  @NonNull
  public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbarLayout;
  @NonNull
  public final android.widget.EditText titleEditText;
  @NonNull
  public final android.widget.ImageView codeImage;
  @NonNull
  public final android.widget.ImageView logoImage;
  @NonNull
  public final android.widget.LinearLayout topLinearLayout;
  @NonNull
  public final android.support.v4.widget.NestedScrollView nestedScrollView;
  @NonNull
  public final com.flyco.tablayout.SlidingTabLayout tabLayout;
  @NonNull
  public final android.widget.RelativeLayout allLayout;
  @NonNull
  public final android.widget.RelativeLayout contentLayout;
  @NonNull
  public final android.widget.RelativeLayout newLayout;
  @NonNull
  public final android.widget.RelativeLayout numLayout;
  @NonNull
  public final android.widget.RelativeLayout priceLayout;
  @NonNull
  public final android.widget.RelativeLayout topRelativeLayout;
  @NonNull
  public final android.widget.TextView allText;
  @NonNull
  public final android.widget.TextView copyText;
  @NonNull
  public final android.widget.TextView fansText;
  @NonNull
  public final android.widget.TextView followText;
  @NonNull
  public final android.widget.TextView goodsText;
  @NonNull
  public final android.widget.TextView newText;
  @NonNull
  public final android.widget.TextView nicknameText;
  @NonNull
  public final android.widget.TextView numText;
  @NonNull
  public final android.widget.TextView priceText;
  @NonNull
  public final android.widget.TextView wechatText;
  @NonNull
  public final android.widget.TextView wechatLabelText;
  /**
   * The four underline views are stored as indicator1 to indicator4 from slots 20, 23, 26 and 29.
   */
  @NonNull
  public final android.view.View indicator1;
  @NonNull
  public final android.view.View indicator2;
  @NonNull
  public final android.view.View indicator3;
  @NonNull
  public final android.view.View indicator4;
  @NonNull
  public final android.support.v4.view.ViewPager viewPager;
  /**
   * Slot 0, the root LinearLayout. getRoot() is the public path to it.
   */
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  // runtime
  private long dirtyFlags = -1;
  public SaveMoneyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 32 slots: 31 ids from viewsWithIds plus slot 0 for the root. Adding an id with a higher slot
    // needs this count raised to match.
    final Object[] bindings = mapBindings(bindingComponent, root, 32, includes, viewsWithIds);
    // Fields are assigned in a different order from their slot numbers. Only the index in each
    // cast matters, so changing an index rebinds the field to a different view.
    this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[4];
    this.backgroundImage = (android.widget.ImageView) bindings[2];
    this.collapsingToolbarLayout = (android.support.design.widget.CollapsingToolbarLayout) bindings[5];
    this.titleEditText = (android.widget.EditText) bindings[3];
    this.codeImage = (android.widget.ImageView) bindings[15];
    this.logoImage = (android.widget.ImageView) bindings[13];
    this.topLinearLayout = (android.widget.LinearLayout) bindings[17];
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Drops the marker tag checked by bind, so calling the static bind again on this root throws.
    this.rootLayout.setTag(null);
    this.nestedScrollView = (android.support.v4.widget.NestedScrollView) bindings[30];
    this.tabLayout = (com.flyco.tablayout.SlidingTabLayout) bindings[16];
    this.allLayout = (android.widget.RelativeLayout) bindings[18];
    this.contentLayout = (android.widget.RelativeLayout) bindings[6];
    this.newLayout = (android.widget.RelativeLayout) bindings[27];
    this.numLayout = (android.widget.RelativeLayout) bindings[24];
    this.priceLayout = (android.widget.RelativeLayout) bindings[21];
    // rel_top, slot 1, is the top RelativeLayout. contentLayout, just above, is rel_content in
    // slot 6.
    this.topRelativeLayout = (android.widget.RelativeLayout) bindings[1];
    this.allText = (android.widget.TextView) bindings[19];
    this.copyText = (android.widget.TextView) bindings[12];
    this.fansText = (android.widget.TextView) bindings[9];
    this.followText = (android.widget.TextView) bindings[14];
    this.goodsText = (android.widget.TextView) bindings[8];
    this.newText = (android.widget.TextView) bindings[28];
    this.nicknameText = (android.widget.TextView) bindings[7];
    this.numText = (android.widget.TextView) bindings[25];
    this.priceText = (android.widget.TextView) bindings[22];
    this.wechatText = (android.widget.TextView) bindings[11];
    this.wechatLabelText = (android.widget.TextView) bindings[10];
    this.indicator1 = (android.view.View) bindings[20];
    this.indicator2 = (android.view.View) bindings[23];
    this.indicator3 = (android.view.View) bindings[26];
    this.indicator4 = (android.view.View) bindings[29];
    this.viewPager = (android.support.v4.view.ViewPager) bindings[31];
    setRootTag(root);
    // The field starts at -1. This call sets it to 1 and requests a rebind pass.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    // Held under the instance lock, the same lock that executeBindings uses when it takes and
    // clears the flags.
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports pending work until executeBindings has cleared the flags.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Atomically takes the flags and zeroes them. With no bound expressions there is no view
    // update after this step.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
  @NonNull
  public static SaveMoneyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SaveMoneyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates through DataBindingUtil, which returns this binding class for fragment_save_money,
    // so the cast succeeds for that layout.
    return (SaveMoneyBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_save_money, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static SaveMoneyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SaveMoneyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates without a parent and without attaching, then validates and binds the root through
    // bind.
    return bind(inflater.inflate(R.layout.fragment_save_money, null, false), bindingComponent);
  }
  @NonNull
  public static SaveMoneyBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SaveMoneyBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Only a root tagged with this layout marker passes. Any other tag, or null, raises a
    // RuntimeException that quotes the tag.
    if (!"layout/fragment_save_money_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new SaveMoneyBinding(bindingComponent, view);
  }
  
  
@Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    
    // Returns true for every id and keeps no value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers 0 observable fields, so this never reports a change.
    return false;
  }
}
