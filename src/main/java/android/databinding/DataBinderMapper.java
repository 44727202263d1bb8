/*
 * Converts between data-bound layout resource ids, the string tags on their inflated root views,
 * and the binding objects built over those roots. The first getDataBinder takes a layout id and a
 * root view. It checks that the root's tag is the one string that layout accepts, then constructs
 * the matching binding. getLayoutId runs the other way, from a tag back to the id, so a tag read
 * off a view can be passed on to getDataBinder. convertBrIdToString reads a separate static name
 * array, and the view-array overload returns without doing any work. No method reads or writes
 * instance state.
 */
package android.databinding;

import android.view.View;

import com.dranevik.hellomeow.databinding.AboutUsBinding;
import com.dranevik.hellomeow.databinding.ActivityAddOrModifyBinding;
import com.dranevik.hellomeow.databinding.ActivityAddgoodsBinding;
import com.dranevik.hellomeow.databinding.ActivityBindWechatBinding;
import com.dranevik.hellomeow.databinding.ActivityBindingAccountBinding;
import com.dranevik.hellomeow.databinding.ActivityCategoryBinding;
import com.dranevik.hellomeow.databinding.ActivityGoodsdetailBinding;
import com.dranevik.hellomeow.databinding.ActivityHomeMainBinding;
import com.dranevik.hellomeow.databinding.ActivityImageDetailsBinding;
import com.dranevik.hellomeow.databinding.ActivityIncomeRecordsBinding;
import com.dranevik.hellomeow.databinding.ActivityLoginBinding;
import com.dranevik.hellomeow.databinding.ActivityMsgcenterBinding;
import com.dranevik.hellomeow.databinding.ActivityMyAccountBinding;
import com.dranevik.hellomeow.databinding.ActivityMySearchBinding;
import com.dranevik.hellomeow.databinding.ActivityMyTeamBinding;
import com.dranevik.hellomeow.databinding.ActivityMyfollowBinding;
import com.dranevik.hellomeow.databinding.ActivityMyshop1Binding;
import com.dranevik.hellomeow.databinding.ActivitySetPwdBinding;
import com.dranevik.hellomeow.databinding.ActivitySetPwdpayBinding;
import com.dranevik.hellomeow.databinding.ActivitySetPwdtwoBinding;
import com.dranevik.hellomeow.databinding.ActivitySettingBinding;
import com.dranevik.hellomeow.databinding.ActivityShopBinding;
import com.dranevik.hellomeow.databinding.ActivityVideoTrimBinding;
import com.dranevik.hellomeow.databinding.ActivityVipcenterBinding;
import com.dranevik.hellomeow.databinding.ActivityWebviewBinding;
import com.dranevik.hellomeow.databinding.ActivityWithdrawBinding;
import com.dranevik.hellomeow.databinding.ActivityWriteLogisticsnoBinding;
import com.dranevik.hellomeow.databinding.CommonListBinding;
import com.dranevik.hellomeow.databinding.DetailShareBinding;
import com.dranevik.hellomeow.databinding.EditContentBinding;
import com.dranevik.hellomeow.databinding.ExchangeBinding;
import com.dranevik.hellomeow.databinding.ExchangeDetailBinding;
import com.dranevik.hellomeow.databinding.ExchangeWriteBinding;
import com.dranevik.hellomeow.databinding.FeedbackBinding;
import com.dranevik.hellomeow.databinding.FindDetailBinding;
import com.dranevik.hellomeow.databinding.FirstBinding;
import com.dranevik.hellomeow.databinding.FragmentFindBinding;
import com.dranevik.hellomeow.databinding.FragmentFindTwoBinding;
import com.dranevik.hellomeow.databinding.FragmentImageDetailsBinding;
import com.dranevik.hellomeow.databinding.FragmentJoinusBinding;
import com.dranevik.hellomeow.databinding.FragmentMainBinding;
import com.dranevik.hellomeow.databinding.FragmentMainHeadBinding;
import com.dranevik.hellomeow.databinding.FragmentMakeMoneyBinding;
import com.dranevik.hellomeow.databinding.FragmentMyBinding;
import com.dranevik.hellomeow.databinding.FragmentOldmainBinding;
import com.dranevik.hellomeow.databinding.FragmentOrderBinding;
import com.dranevik.hellomeow.databinding.MyShopBinding;
import com.dranevik.hellomeow.databinding.MyVipAccountBinding;
import com.dranevik.hellomeow.databinding.OrderBinding;
import com.dranevik.hellomeow.databinding.OrderConfirmBinding;
import com.dranevik.hellomeow.databinding.OrderDetailBinding;
import com.dranevik.hellomeow.databinding.OrderList2Binding;
import com.dranevik.hellomeow.databinding.OrderListBinding;
import com.dranevik.hellomeow.databinding.OrderTeamBinding;
import com.dranevik.hellomeow.databinding.PayBinding;
import com.dranevik.hellomeow.databinding.PaySuccessBinding;
import com.dranevik.hellomeow.databinding.PersonalInfoBinding;
import com.dranevik.hellomeow.databinding.PlayActivityBinding;
import com.dranevik.hellomeow.databinding.PopGuigeSkuBinding;
import com.dranevik.hellomeow.databinding.ProfitFormsActivityBinding;
import com.dranevik.hellomeow.databinding.RecordActivityBinding;
import com.dranevik.hellomeow.databinding.RegisterActivityBinding;
import com.dranevik.hellomeow.databinding.SaveMoneyBinding;
import com.dranevik.hellomeow.databinding.SchoolBinding;
import com.dranevik.hellomeow.databinding.SearchActivityBinding;
import com.dranevik.hellomeow.databinding.SearchHistoryActivityBinding;
import com.dranevik.hellomeow.databinding.ShopGoodsBinding;
import com.dranevik.hellomeow.databinding.ShoppingCarBinding;
import com.dranevik.hellomeow.databinding.SplashBinding;
import com.dranevik.hellomeow.databinding.UpwaysBinding;
import com.dranevik.hellomeow.databinding.UserAddressBinding;
import com.dranevik.hellomeow.databinding.VideoBinding;
import com.dranevik.hellomeow.databinding.VideoSelectBinding;
import com.dranevik.hellomeow.databinding.ViewShareBinding;

/**
 * Maps each data-bound layout of the app to its generated binding class and back, and checks that
 * an inflated root view matches the layout it is said to come from. A layout added to one method
 * here must also be added to the other; neither is derived from the other.
 */
public class DataBinderMapper {

  /** The app's minSdkVersion, read by ViewDataBinding. */
  static final int TARGET_MIN_SDK = 19;

  /**
   * The constructor has nothing to set up, since no method below touches an instance field. Every
   * lookup comes from switch labels, string literals, or the static name array in InnerBrLookup.
   */
  public DataBinderMapper() {
  }

  /**
   * Builds the binding for a single-root layout. The view must carry the tag "layout/<layout
   * name>_0" for the given layoutId. A missing tag throws RuntimeException, a different tag throws
   * IllegalArgumentException, and an id not listed returns null. For example, a view tagged
   * "layout/activity_login_0" passed with R.layout.activity_login yields an ActivityLoginBinding.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Each case repeats the same three steps: read the tag, reject null, reject any tag other than
    // the exact string for that layout. The binding class for each layout is set by hand here and
    // does not always follow the layout name, so a rename must be checked case by case.
    switch(layoutId) {
      // Java requires case labels to be compile-time constants, so every R.layout id used here
      // must be a constant field. Two layouts sharing one id would fail to compile as duplicate
      // labels. The order of the cases has no effect on which one matches.
      case com.dranevik.hellomeow.R.layout.pop_guige_sku: {
        // Only the root view's own tag is read; tags on child views play no part in this check.
        Object tag = view.getTag();
        // A null tag is tested first so that a root with no tag at all fails with its own message,
        // apart from a root whose tag is wrong.
        if (tag == null) {
          // The type thrown is a plain RuntimeException, not IllegalArgumentException. A caller
          // that catches only IllegalArgumentException to handle a wrong layout will still see an
          // untagged root escape.
          throw new RuntimeException("view must have a tag");
        }
        // The literal is the receiver of equals, so a tag of a non-String type simply fails the
        // match rather than throwing a ClassCastException. Only the "_0" form of each tag is
        // accepted; the same name with any other suffix is rejected.
        if (!"layout/pop_guige_sku_0".equals(tag)) {
          // The received tag goes into the message, so a view inflated from one layout but passed
          // with another's id can be told apart by the tag it names.
          throw new IllegalArgumentException("The tag for pop_guige_sku is invalid. Received: " + tag);
        }
        // No inflation happens here, and bindingComponent is passed on unchanged. By the time this
        // line runs, the tag check has shown that the root carries the pop_guige_sku tag.
        return new PopGuigeSkuBinding(bindingComponent, view);
      }
      // view_share and pop_guige_sku are the two layouts here whose names start with neither
      // activity_ nor fragment_. They go through the same three checks as every other case.
      case com.dranevik.hellomeow.R.layout.view_share: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // This literal must stay identical to the "layout/view_share_0" case in getLayoutId. If
        // only one side is edited, a tag accepted here maps back to 0 there, or a tag that
        // getLayoutId resolves is rejected here.
        if (!"layout/view_share_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_share is invalid. Received: " + tag);
        }
        return new ViewShareBinding(bindingComponent, view);
      }
      // The binding class is AboutUsBinding, not one named after activity_about_us; callers
      // expecting a name-derived class will not find one.
      case com.dranevik.hellomeow.R.layout.activity_about_us: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_about_us_0".equals(tag)) {
          // The layout name in the message comes from this case, not from the view. A root tagged
          // "layout/activity_addgoods_0" passed with this id produces "The tag for
          // activity_about_us is invalid. Received: layout/activity_addgoods_0".
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        return new AboutUsBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_addgoods: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_addgoods_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_addgoods is invalid. Received: " + tag);
        }
        // The class keeps the layout's lowercase run as written: activity_addgoods becomes
        // ActivityAddgoods plus Binding, with no capital inside "addgoods".
        return new ActivityAddgoodsBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_addormodify: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_addormodify_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_addormodify is invalid. Received: " + tag);
        }
        // Here the opposite happens: the unbroken word addormodify gains inner capitals in
        // ActivityAddOrModifyBinding. The class name therefore cannot be rebuilt from the layout
        // name by splitting on underscores alone.
        return new ActivityAddOrModifyBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_binding_account: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_binding_account_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_binding_account is invalid. Received: " + tag);
        }
        // activity_binding_account follows its name part by part, so "Binding" appears twice in
        // ActivityBindingAccountBinding. A search for the class by the layout name still finds it.
        return new ActivityBindingAccountBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_bindwechat: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_bindwechat_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_bindwechat is invalid. Received: " + tag);
        }
        // Like activity_addormodify, the single word after activity_ is split by capitals in the
        // class name. Both a case label and a constructor must change together if either name
        // changes.
        return new ActivityBindWechatBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_category: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // equals is case-sensitive. A root tagged "layout/Activity_category_0" fails here with
        // IllegalArgumentException, even though it differs from the accepted tag only in one
        // letter's case.
        if (!"layout/activity_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
        }
        return new ActivityCategoryBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_common_list: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_common_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_common_list is invalid. Received: " + tag);
        }
        // The class for activity_common_list drops the Activity prefix and is named
        // CommonListBinding. Code holding this binding casts to that name, not to one built from
        // the layout name.
        return new CommonListBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_detailshare: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_detailshare_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_detailshare is invalid. Received: " + tag);
        }
        // activity_detailshare also drops the prefix and gains a capital, giving
        // DetailShareBinding.
        return new DetailShareBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_editcontent: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_editcontent_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_editcontent is invalid. Received: " + tag);
        }
        // activity_editcontent maps to EditContentBinding, the same pattern as the two cases
        // above: no Activity prefix, and a capital inserted into the single word.
        return new EditContentBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_exchange: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_exchange_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_exchange is invalid. Received: " + tag);
        }
        // Three exchange layouts follow, each with its own class. activity_exchange gets
        // ExchangeBinding, and its detail and write variants get ExchangeDetailBinding and
        // ExchangeWriteBinding.
        return new ExchangeBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_exchange_detail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // "layout/activity_exchange_0" is a leading part of this tag, but equals compares whole
        // strings. A root carrying the shorter tag is rejected here rather than being taken as the
        // detail layout.
        if (!"layout/activity_exchange_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_exchange_detail is invalid. Received: " + tag);
        }
        return new ExchangeDetailBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_exchange_write: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_exchange_write_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_exchange_write is invalid. Received: " + tag);
        }
        // ExchangeWriteBinding is built only after the exact "layout/activity_exchange_write_0"
        // tag has matched. Passing an activity_exchange root with this id throws before
        // construction.
        return new ExchangeWriteBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_feedback: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_feedback_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        // activity_feedback maps to FeedbackBinding, without the Activity prefix.
        return new FeedbackBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_finddetail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_finddetail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_finddetail is invalid. Received: " + tag);
        }
        // FindDetailBinding belongs to activity_finddetail and is a different class from
        // FragmentFindBinding, which is used by fragment_find further down.
        return new FindDetailBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_first: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_first_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_first is invalid. Received: " + tag);
        }
        // activity_first maps to FirstBinding, again without the Activity prefix.
        return new FirstBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_goodsdetail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_goodsdetail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_goodsdetail is invalid. Received: " + tag);
        }
        // activity_goodsdetail keeps its prefix and its lowercase run: ActivityGoodsdetailBinding.
        return new ActivityGoodsdetailBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_home_main: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_home_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_home_main is invalid. Received: " + tag);
        }
        // activity_home_main follows its name part by part, giving ActivityHomeMainBinding.
        return new ActivityHomeMainBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_image_details: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // This tag and "layout/fragment_image_details_0" differ only in their prefix. Each is
        // checked by its own case, and the classes ActivityImageDetailsBinding and
        // FragmentImageDetailsBinding cannot stand in for each other.
        if (!"layout/activity_image_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_image_details is invalid. Received: " + tag);
        }
        return new ActivityImageDetailsBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_income_records: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_income_records_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_income_records is invalid. Received: " + tag);
        }
        // activity_income_records follows its name, giving ActivityIncomeRecordsBinding.
        return new ActivityIncomeRecordsBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_login: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Any extra character fails the match. A tag with a trailing space, such as
        // "layout/activity_login_0 ", reaches the IllegalArgumentException, not the binding.
        if (!"layout/activity_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        return new ActivityLoginBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_msgcenter: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_msgcenter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_msgcenter is invalid. Received: " + tag);
        }
        // activity_msgcenter keeps the single lowercase word: ActivityMsgcenterBinding.
        return new ActivityMsgcenterBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_my_account: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_my_account_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_my_account is invalid. Received: " + tag);
        }
        // activity_my_account keeps the Activity prefix, while activity_myvip_account below maps
        // to MyVipAccountBinding without it. The two look alike but follow different naming.
        return new ActivityMyAccountBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_my_search: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_my_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_my_search is invalid. Received: " + tag);
        }
        // activity_my_search maps to ActivityMySearchBinding. That is not the class for
        // activity_search, which further down maps to SearchActivityBinding.
        return new ActivityMySearchBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_my_team: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_my_team_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_my_team is invalid. Received: " + tag);
        }
        // activity_my_team follows its name part by part: ActivityMyTeamBinding.
        return new ActivityMyTeamBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_myfollow: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_myfollow_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_myfollow is invalid. Received: " + tag);
        }
        // activity_myfollow keeps its lowercase run: ActivityMyfollowBinding.
        return new ActivityMyfollowBinding(bindingComponent, view);
      }
      // activity_myshop maps to MyShopBinding, while activity_myshop1 just below maps to
      // ActivityMyshop1Binding. The two are different classes and must not be swapped.
      case com.dranevik.hellomeow.R.layout.activity_myshop: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_myshop_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_myshop is invalid. Received: " + tag);
        }
        return new MyShopBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_myshop1: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // "layout/activity_myshop_0" differs from this tag only by the "1". Since the whole string
        // is compared, a root from activity_myshop passed with this id is rejected here.
        if (!"layout/activity_myshop1_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_myshop1 is invalid. Received: " + tag);
        }
        return new ActivityMyshop1Binding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_myvip_account: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_myvip_account_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_myvip_account is invalid. Received: " + tag);
        }
        // activity_myvip_account drops the Activity prefix and gains a capital inside "myvip",
        // giving MyVipAccountBinding.
        return new MyVipAccountBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_order: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
        }
        // activity_order yields the short name OrderBinding. The bare "Order" class therefore
        // belongs to the activity layout, not to fragment_order.
        return new OrderBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_order_confirm: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_order_confirm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_order_confirm is invalid. Received: " + tag);
        }
        // activity_order_confirm maps to OrderConfirmBinding without the prefix, matching the
        // pattern of activity_order just above.
        return new OrderConfirmBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_order_detail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_order_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        // activity_order_detail maps to OrderDetailBinding, also without the prefix.
        return new OrderDetailBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_order_team: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_order_team_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_order_team is invalid. Received: " + tag);
        }
        // activity_order_team maps to OrderTeamBinding.
        return new OrderTeamBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_pay: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_pay_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
        }
        // activity_pay maps to PayBinding. activity_paysuccess, whose tag begins with the same
        // letters, is a separate case and needs its own exact tag.
        return new PayBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_paysuccess: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_paysuccess_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_paysuccess is invalid. Received: " + tag);
        }
        // activity_paysuccess maps to PaySuccessBinding, with a capital added inside the single
        // word.
        return new PaySuccessBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_personalinfo: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_personalinfo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_personalinfo is invalid. Received: " + tag);
        }
        // activity_personalinfo maps to PersonalInfoBinding: no prefix, and a capital added inside
        // the word.
        return new PersonalInfoBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_play: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_play_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_play is invalid. Received: " + tag);
        }
        // For activity_play, "Activity" moves to the end of the class name: PlayActivityBinding.
        // The same pattern holds for activity_profitforms, activity_record, activity_register,
        // activity_search and activity_searchhistory below.
        return new PlayActivityBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_profitforms: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_profitforms_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_profitforms is invalid. Received: " + tag);
        }
        // activity_profitforms becomes ProfitFormsActivityBinding: "Activity" moves to the end and
        // "forms" gains a capital.
        return new ProfitFormsActivityBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_record: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_record_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
        }
        // activity_record maps to RecordActivityBinding.
        return new RecordActivityBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_register: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_register_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        // activity_register maps to RegisterActivityBinding.
        return new RegisterActivityBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_search: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        // activity_search maps to SearchActivityBinding, while activity_my_search above keeps the
        // prefix form ActivityMySearchBinding.
        return new SearchActivityBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_searchhistory: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_searchhistory_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_searchhistory is invalid. Received: " + tag);
        }
        // activity_searchhistory maps to SearchHistoryActivityBinding, which combines the moved
        // suffix with an inner capital.
        return new SearchHistoryActivityBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_set_pwd: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The three set_pwd tags share a leading part. Because equals compares whole strings,
        // "layout/activity_set_pwdpay_0" or "layout/activity_set_pwdtwo_0" is rejected here and
        // never taken for this layout.
        if (!"layout/activity_set_pwd_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_set_pwd is invalid. Received: " + tag);
        }
        return new ActivitySetPwdBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_set_pwdpay: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_set_pwdpay_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_set_pwdpay is invalid. Received: " + tag);
        }
        // activity_set_pwdpay keeps its lowercase run: ActivitySetPwdpayBinding.
        return new ActivitySetPwdpayBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_set_pwdtwo: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_set_pwdtwo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_set_pwdtwo is invalid. Received: " + tag);
        }
        // activity_set_pwdtwo likewise gives ActivitySetPwdtwoBinding.
        return new ActivitySetPwdtwoBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_setting: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // activity_setting follows its name: ActivitySettingBinding.
        return new ActivitySettingBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_shop: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_shop_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
        }
        // activity_shop keeps the Activity prefix, while activity_myshop above maps to
        // MyShopBinding without it.
        return new ActivityShopBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_shoppingcar: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_shoppingcar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_shoppingcar is invalid. Received: " + tag);
        }
        // activity_shoppingcar drops the prefix and gains a capital: ShoppingCarBinding.
        return new ShoppingCarBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_splash: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_splash_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // activity_splash maps to SplashBinding.
        return new SplashBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_upways: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_upways_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_upways is invalid. Received: " + tag);
        }
        // activity_upways maps to UpwaysBinding, dropping the prefix but adding no inner capital.
        return new UpwaysBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_useraddres: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_useraddres_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_useraddres is invalid. Received: " + tag);
        }
        // The class is spelled UserAddressBinding, while the layout name and tag use useraddres. A
        // text search for one spelling will not find the other, so both must be checked when
        // renaming.
        return new UserAddressBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_video: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_video_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        // activity_video maps to VideoBinding. Its two neighbours activity_video_select and
        // activity_video_trim each have their own tag and class.
        return new VideoBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_video_select: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_video_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_video_select is invalid. Received: " + tag);
        }
        // activity_video_select maps to VideoSelectBinding, without the prefix.
        return new VideoSelectBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_video_trim: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_video_trim_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_video_trim is invalid. Received: " + tag);
        }
        // Unlike the two video layouts above, activity_video_trim keeps its prefix:
        // ActivityVideoTrimBinding.
        return new ActivityVideoTrimBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_vipcenter: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_vipcenter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vipcenter is invalid. Received: " + tag);
        }
        // activity_vipcenter keeps its lowercase run: ActivityVipcenterBinding.
        return new ActivityVipcenterBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_webview: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_webview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // activity_webview maps to ActivityWebviewBinding.
        return new ActivityWebviewBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_withdraw: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_withdraw_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
        }
        // activity_withdraw maps to ActivityWithdrawBinding.
        return new ActivityWithdrawBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.activity_write_logisticsno: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_write_logisticsno_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_write_logisticsno is invalid. Received: " + tag);
        }
        // activity_write_logisticsno gives ActivityWriteLogisticsnoBinding, keeping "logisticsno"
        // as one lowercase run.
        return new ActivityWriteLogisticsnoBinding(bindingComponent, view);
      }
      // The fragment_ layouts go through the same three steps as the activity_ ones. The method
      // treats the prefix as an ordinary part of the tag string and does nothing different for
      // fragments.
      case com.dranevik.hellomeow.R.layout.fragment_find: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_find_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
        }
        // fragment_find keeps its prefix in the class name: FragmentFindBinding.
        return new FragmentFindBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.fragment_find_two: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // "layout/fragment_find_0" is a leading part of this tag, but only the full string
        // "layout/fragment_find_two_0" passes this check.
        if (!"layout/fragment_find_two_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_find_two is invalid. Received: " + tag);
        }
        return new FragmentFindTwoBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.fragment_image_details: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_image_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_image_details is invalid. Received: " + tag);
        }
        // fragment_image_details maps to FragmentImageDetailsBinding, the counterpart of the
        // activity layout with the same suffix above.
        return new FragmentImageDetailsBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.fragment_joinus: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_joinus_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_joinus is invalid. Received: " + tag);
        }
        // fragment_joinus keeps its lowercase run: FragmentJoinusBinding.
        return new FragmentJoinusBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.fragment_main: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        // fragment_main and fragment_main_head are separate cases. A root tagged for one and
        // passed with the other's id throws IllegalArgumentException.
        return new FragmentMainBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.fragment_main_head: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_main_head_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_main_head is invalid. Received: " + tag);
        }
        // fragment_main_head maps to FragmentMainHeadBinding.
        return new FragmentMainHeadBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.fragment_make_money: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_make_money_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_make_money is invalid. Received: " + tag);
        }
        // fragment_make_money keeps the Fragment prefix, while fragment_save_money below maps to
        // SaveMoneyBinding without it.
        return new FragmentMakeMoneyBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.fragment_my: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_my_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        // fragment_my maps to FragmentMyBinding.
        return new FragmentMyBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.fragment_oldmain: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_oldmain_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_oldmain is invalid. Received: " + tag);
        }
        // fragment_oldmain maps to FragmentOldmainBinding.
        return new FragmentOldmainBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.fragment_order: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
        }
        // fragment_order maps to FragmentOrderBinding. A root tagged
        // "layout/fragment_order_list_0" passed with this id fails the exact match above.
        return new FragmentOrderBinding(bindingComponent, view);
      }
      // fragment_order_list and fragment_order_list2 map to OrderListBinding and
      // OrderList2Binding. fragment_order, above, keeps the full FragmentOrderBinding name.
      case com.dranevik.hellomeow.R.layout.fragment_order_list: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_order_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
        }
        // OrderListBinding is built only for the exact fragment_order_list tag. A root from
        // fragment_order_list2 passed with this id throws IllegalArgumentException.
        return new OrderListBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.fragment_order_list2: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_order_list2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_order_list2 is invalid. Received: " + tag);
        }
        // fragment_order_list2 maps to OrderList2Binding, keeping the digit.
        return new OrderList2Binding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.fragment_save_money: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_save_money_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_save_money is invalid. Received: " + tag);
        }
        // fragment_save_money drops the Fragment prefix: SaveMoneyBinding.
        return new SaveMoneyBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.fragment_school: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_school_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_school is invalid. Received: " + tag);
        }
        // fragment_school maps to SchoolBinding.
        return new SchoolBinding(bindingComponent, view);
      }
      case com.dranevik.hellomeow.R.layout.fragment_shop_goods: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_shop_goods_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_shop_goods is invalid. Received: " + tag);
        }
        // fragment_shop_goods maps to ShopGoodsBinding, without the prefix. Nothing here connects
        // it to activity_shop or its class.
        return new ShopGoodsBinding(bindingComponent, view);
      }
    }
    // Any layout id not listed above, including ids of layouts without data binding, ends here
    // with null rather than an exception.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its layout resource id. It returns 0 for a null or
   * unknown tag. Android never assigns 0 to a real resource, so 0 cannot be mistaken for a layout.
   * For example, "layout/activity_login_0" yields R.layout.activity_login, and
   * "layout/activity_login_1" yields 0.
   */
  public int getLayoutId(String tag) {
    // A Java switch on a null String throws NullPointerException, so null must be turned away
    // before the switch.
    if (tag == null) {
      // Returning 0 gives a null tag the same result as an unknown one, so a caller cannot tell
      // the two apart from the return value.
      return 0;
    }
    // The cases are listed in a different order from the layout switch above. A String switch
    // matches on the whole value, so order has no effect here. Every tag checked in the view
    // method should have a case here, and the other way round.
    switch(tag) {
      // Every case returns straight away, so no tag falls through into the next case. A new tag
      // needs its own case and return, and a duplicate string label would fail to compile.
      case "layout/activity_vipcenter_0":
        return com.dranevik.hellomeow.R.layout.activity_vipcenter;
      case "layout/activity_withdraw_0":
        return com.dranevik.hellomeow.R.layout.activity_withdraw;
      case "layout/activity_profitforms_0":
        return com.dranevik.hellomeow.R.layout.activity_profitforms;
      case "layout/activity_set_pwd_0":
        return com.dranevik.hellomeow.R.layout.activity_set_pwd;
      case "layout/activity_bindwechat_0":
        return com.dranevik.hellomeow.R.layout.activity_bindwechat;
      case "layout/activity_order_0":
        return com.dranevik.hellomeow.R.layout.activity_order;
      case "layout/fragment_my_0":
        return com.dranevik.hellomeow.R.layout.fragment_my;
      case "layout/activity_pay_0":
        return com.dranevik.hellomeow.R.layout.activity_pay;
      case "layout/activity_msgcenter_0":
        return com.dranevik.hellomeow.R.layout.activity_msgcenter;
      case "layout/activity_binding_account_0":
        return com.dranevik.hellomeow.R.layout.activity_binding_account;
      case "layout/activity_record_0":
        return com.dranevik.hellomeow.R.layout.activity_record;
      case "layout/activity_first_0":
        return com.dranevik.hellomeow.R.layout.activity_first;
      case "layout/activity_personalinfo_0":
        return com.dranevik.hellomeow.R.layout.activity_personalinfo;
      case "layout/activity_setting_0":
        return com.dranevik.hellomeow.R.layout.activity_setting;
      case "layout/activity_my_account_0":
        return com.dranevik.hellomeow.R.layout.activity_my_account;
      // The value returned is the same constant used as a case label in getDataBinder, so the id
      // from here selects the matching case there.
      case "layout/fragment_find_0":
        return com.dranevik.hellomeow.R.layout.fragment_find;
      case "layout/fragment_image_details_0":
        return com.dranevik.hellomeow.R.layout.fragment_image_details;
      case "layout/activity_shoppingcar_0":
        return com.dranevik.hellomeow.R.layout.activity_shoppingcar;
      case "layout/fragment_main_0":
        return com.dranevik.hellomeow.R.layout.fragment_main;
      case "layout/fragment_save_money_0":
        return com.dranevik.hellomeow.R.layout.fragment_save_money;
      case "layout/activity_myshop_0":
        return com.dranevik.hellomeow.R.layout.activity_myshop;
      case "layout/fragment_main_head_0":
        return com.dranevik.hellomeow.R.layout.fragment_main_head;
      case "layout/activity_video_trim_0":
        return com.dranevik.hellomeow.R.layout.activity_video_trim;
      case "layout/activity_editcontent_0":
        return com.dranevik.hellomeow.R.layout.activity_editcontent;
      case "layout/activity_home_main_0":
        return com.dranevik.hellomeow.R.layout.activity_home_main;
      // Round trip: a root tagged "layout/activity_login_0" gives R.layout.activity_login here.
      // Passing that id with the same view to getDataBinder then builds an ActivityLoginBinding.
      case "layout/activity_login_0":
        return com.dranevik.hellomeow.R.layout.activity_login;
      case "layout/activity_income_records_0":
        return com.dranevik.hellomeow.R.layout.activity_income_records;
      case "layout/activity_video_0":
        return com.dranevik.hellomeow.R.layout.activity_video;
      case "layout/activity_my_team_0":
        return com.dranevik.hellomeow.R.layout.activity_my_team;
      case "layout/activity_addgoods_0":
        return com.dranevik.hellomeow.R.layout.activity_addgoods;
      case "layout/activity_search_0":
        return com.dranevik.hellomeow.R.layout.activity_search;
      // activity_myshop1 and activity_myshop have separate cases. Since a String switch matches
      // whole values, "layout/activity_myshop_0" never reaches this case.
      case "layout/activity_myshop1_0":
        return com.dranevik.hellomeow.R.layout.activity_myshop1;
      case "layout/activity_feedback_0":
        return com.dranevik.hellomeow.R.layout.activity_feedback;
      case "layout/activity_myfollow_0":
        return com.dranevik.hellomeow.R.layout.activity_myfollow;
      case "layout/activity_image_details_0":
        return com.dranevik.hellomeow.R.layout.activity_image_details;
      case "layout/fragment_joinus_0":
        return com.dranevik.hellomeow.R.layout.fragment_joinus;
      case "layout/activity_order_team_0":
        return com.dranevik.hellomeow.R.layout.activity_order_team;
      case "layout/activity_finddetail_0":
        return com.dranevik.hellomeow.R.layout.activity_finddetail;
      case "layout/fragment_make_money_0":
        return com.dranevik.hellomeow.R.layout.fragment_make_money;
      case "layout/activity_my_search_0":
        return com.dranevik.hellomeow.R.layout.activity_my_search;
      case "layout/activity_exchange_0":
        return com.dranevik.hellomeow.R.layout.activity_exchange;
      case "layout/activity_exchange_write_0":
        return com.dranevik.hellomeow.R.layout.activity_exchange_write;
      case "layout/activity_play_0":
        return com.dranevik.hellomeow.R.layout.activity_play;
      // The two layouts without an activity_ or fragment_ prefix, pop_guige_sku here and
      // view_share below, are looked up the same way as the rest.
      case "layout/pop_guige_sku_0":
        return com.dranevik.hellomeow.R.layout.pop_guige_sku;
      case "layout/activity_myvip_account_0":
        return com.dranevik.hellomeow.R.layout.activity_myvip_account;
      case "layout/activity_shop_0":
        return com.dranevik.hellomeow.R.layout.activity_shop;
      case "layout/activity_searchhistory_0":
        return com.dranevik.hellomeow.R.layout.activity_searchhistory;
      case "layout/activity_order_confirm_0":
        return com.dranevik.hellomeow.R.layout.activity_order_confirm;
      case "layout/fragment_order_list_0":
        return com.dranevik.hellomeow.R.layout.fragment_order_list;
      case "layout/activity_category_0":
        return com.dranevik.hellomeow.R.layout.activity_category;
      case "layout/fragment_oldmain_0":
        return com.dranevik.hellomeow.R.layout.fragment_oldmain;
      case "layout/activity_about_us_0":
        return com.dranevik.hellomeow.R.layout.activity_about_us;
      case "layout/fragment_school_0":
        return com.dranevik.hellomeow.R.layout.fragment_school;
      case "layout/activity_upways_0":
        return com.dranevik.hellomeow.R.layout.activity_upways;
      case "layout/activity_write_logisticsno_0":
        return com.dranevik.hellomeow.R.layout.activity_write_logisticsno;
      case "layout/activity_goodsdetail_0":
        return com.dranevik.hellomeow.R.layout.activity_goodsdetail;
      case "layout/activity_webview_0":
        return com.dranevik.hellomeow.R.layout.activity_webview;
      case "layout/activity_paysuccess_0":
        return com.dranevik.hellomeow.R.layout.activity_paysuccess;
      case "layout/fragment_shop_goods_0":
        return com.dranevik.hellomeow.R.layout.fragment_shop_goods;
      case "layout/activity_video_select_0":
        return com.dranevik.hellomeow.R.layout.activity_video_select;
      case "layout/view_share_0":
        return com.dranevik.hellomeow.R.layout.view_share;
      case "layout/activity_order_detail_0":
        return com.dranevik.hellomeow.R.layout.activity_order_detail;
      case "layout/fragment_find_two_0":
        return com.dranevik.hellomeow.R.layout.fragment_find_two;
      case "layout/activity_useraddres_0":
        return com.dranevik.hellomeow.R.layout.activity_useraddres;
      case "layout/activity_splash_0":
        return com.dranevik.hellomeow.R.layout.activity_splash;
      case "layout/fragment_order_0":
        return com.dranevik.hellomeow.R.layout.fragment_order;
      case "layout/activity_exchange_detail_0":
        return com.dranevik.hellomeow.R.layout.activity_exchange_detail;
      case "layout/activity_common_list_0":
        return com.dranevik.hellomeow.R.layout.activity_common_list;
      case "layout/activity_register_0":
        return com.dranevik.hellomeow.R.layout.activity_register;
      // The set_pwd, set_pwdpay and set_pwdtwo tags each have a separate case. A tag with any one
      // of these suffixes resolves only to its own layout.
      case "layout/activity_set_pwdpay_0":
        return com.dranevik.hellomeow.R.layout.activity_set_pwdpay;
      case "layout/activity_set_pwdtwo_0":
        return com.dranevik.hellomeow.R.layout.activity_set_pwdtwo;
      case "layout/activity_addormodify_0":
        return com.dranevik.hellomeow.R.layout.activity_addormodify;
      case "layout/activity_detailshare_0":
        return com.dranevik.hellomeow.R.layout.activity_detailshare;
      case "layout/fragment_order_list2_0":
        return com.dranevik.hellomeow.R.layout.fragment_order_list2;
      // Tags that only nearly match, such as a different suffix or letter case, fall through to
      // here.
      default:
        // break leaves the switch and reaches the shared return 0 below.
        break;
    }
    // Only the default path gets here, because every case above returns. A known tag therefore
    // never produces 0.
    return 0;
  }

  /**
   * The argument is used as an index into InnerBrLookup.sKeys, not as a layout resource id. With
   * one entry, only 0 returns "_all"; every other value returns null.
   */
  public String convertBrIdToString(int id) {
    // The bounds check keeps negative or too-large values from throwing
    // ArrayIndexOutOfBoundsException, and turns them into null. A real layout resource id is far
    // larger than the array length, so passing one returns null.
    if (id >= 0 && id < InnerBrLookup.sKeys.length) {
      // sKeys is static and not final, so the value read is whatever the array holds at the time
      // of the call. The bounds test above uses that same array's length.
      return InnerBrLookup.sKeys[id];
    }
    return null;
  }

  /**
   * No layout here is handled as having several root views. This overload always returns null
   * whatever the views or id given.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // This overload never reaches the per-layout switch, so none of the tag checks or exceptions
    // of the single-view version happen. A root with a wrong or missing tag passes through without
    // any error.
    return null;
  }

  // Names looked up by convertBrIdToString
  private static class InnerBrLookup {
    /**
     * Index 0 holds "_all". Adding an entry makes the next index valid for convertBrIdToString,
     * which checks against this array's length.
     */
    static String[] sKeys = {"_all"};
  }
}
