/*
 * Holds one absolute request address per server operation, each built once, when the class
 * initializes, by appending a fixed path to a single base string. Because the base comes from a
 * runtime property, none of these fields is a compile-time constant. Code that reads them
 * therefore gets the value fixed when this class initialized, not a copy inlined into its own
 * class file.
 */
package com.dranevik.hellomeow.a;

/**
 * The server's endpoints. All stand on one base address, the system property "hellomeow.server"
 * (default http://localhost:8866); the start and the tests set it before this class loads.
 * Each path is /api/ plus the name without its "Url" suffix (UPPER_CASE names in camel case):
 * checkVersionUrl is /api/checkVersion, USER_MSG_LIST is /api/userMsgList.
 */
public class ApiEndpoints {

    private static final String BASE = System.getProperty("hellomeow.server", "http://localhost:8866");

    /**
     * The UPPER_CASE group keeps camel-case paths, so LOGISTICS_MSG_LIST maps to logisticsMsgList,
     * not to an underscored path.
     */
    public static final String LOGISTICS_INDEX = BASE + "/api/logisticsIndex";
    public static final String LOGISTICS_MSG_LIST = BASE + "/api/logisticsMsgList";
    public static final String MSG_INDEX = BASE + "/api/msgIndex";
    public static final String READ_LOGISTICS = BASE + "/api/readLogistics";
    /**
     * Holds the same string as uploadImgUrl further down, so either name reaches the one server
     * path.
     */
    public static final String UPLOAD_IMG_URL = BASE + "/api/uploadImg";
    /**
     * A new UPPER_CASE field follows the same naming rule; for example, a field NEW_THING would
     * point at BASE + "/api/newThing".
     */
    public static final String USER_MSG_LIST = BASE + "/api/userMsgList";
    /**
     * The camelCase group is alphabetical by field name. Each path equals the field name without
     * "Url", so a field fooBarUrl would be BASE + "/api/fooBar".
     */
    public static final String addPayAccountUrl = BASE + "/api/addPayAccount";
    public static final String addReadCountUrl = BASE + "/api/addReadCount";
    public static final String addShareCountUrl = BASE + "/api/addShareCount";
    public static final String addViewCountUrl = BASE + "/api/addViewCount";
    public static final String bankListUrl = BASE + "/api/bankList";
    public static final String bindWxUrl = BASE + "/api/bindWx";
    public static final String cartAddUrl = BASE + "/api/cartAdd";
    public static final String cartClearUrl = BASE + "/api/cartClear";
    public static final String cartDeleteUrl = BASE + "/api/cartDelete";
    public static final String cartHandleUrl = BASE + "/api/cartHandle";
    public static final String cartListUrl = BASE + "/api/cartList";
    public static final String categoryListUrl = BASE + "/api/categoryList";
    public static final String changeAvatarUrl = BASE + "/api/changeAvatar";
    public static final String changeLoginPassUrl = BASE + "/api/changeLoginPass";
    public static final String changePassUrl = BASE + "/api/changePass";
    public static final String checkVersionUrl = BASE + "/api/checkVersion";
    public static final String checkWithDrawOrderUrl = BASE + "/api/checkWithDrawOrder";
    public static final String commentPushUrl = BASE + "/api/commentPush";
    public static final String confirmWithDrawUrl = BASE + "/api/confirmWithDraw";
    public static final String deleteAddressUrl = BASE + "/api/deleteAddress";
    public static final String discoverCommentListUrl = BASE + "/api/discoverCommentList";
    public static final String discoverDeleteUrl = BASE + "/api/discoverDelete";
    public static final String discoverDetailUrl = BASE + "/api/discoverDetail";
    public static final String discoverListUrl = BASE + "/api/discoverList";
    public static final String discoverPushUrl = BASE + "/api/discoverPush";
    public static final String discoverUrl = BASE + "/api/discover";
    public static final String discoverZanUrl = BASE + "/api/discoverZan";
    public static final String doCareShopUrl = BASE + "/api/doCareShop";
    public static final String exchangeUrl = BASE + "/api/exchange";
    public static final String fansOrdersUrl = BASE + "/api/fansOrders";
    public static final String feedBackUrl = BASE + "/api/feedBack";
    public static final String followGoodsListUrl = BASE + "/api/followGoodsList";
    public static final String followShopListUrl = BASE + "/api/followShopList";
    public static final String goodsCareUrl = BASE + "/api/goodsCare";
    public static final String goodsDetailUrl = BASE + "/api/goodsDetail";
    public static final String goodsShareUrl = BASE + "/api/goodsShare";
    public static final String incomeDetailsUrl = BASE + "/api/incomeDetails";
    public static final String incomeStatisticsUrl = BASE + "/api/incomeStatistics";
    public static final String infoUrl = BASE + "/api/info";
    public static final String limitedUrl = BASE + "/api/limited";
    /**
     * Every address here differs only in its path, so all of them go to the one scheme, host and
     * port named by BASE.
     */
    public static final String loginUrl = BASE + "/api/login";
    public static final String logoutUrl = BASE + "/api/logout";
    public static final String lookLogisticsUrl = BASE + "/api/lookLogistics";
    public static final String mineUrl = BASE + "/api/mine";
    public static final String moreDiscoverUrl = BASE + "/api/moreDiscover";
    public static final String myAccountUrl = BASE + "/api/myAccount";
    public static final String myFeedBackUrl = BASE + "/api/myFeedBack";
    public static final String myTeamUrl = BASE + "/api/myTeam";
    public static final String orderCancelUrl = BASE + "/api/orderCancel";
    public static final String orderConfirmUrl = BASE + "/api/orderConfirm";
    public static final String orderDeleteUrl = BASE + "/api/orderDelete";
    public static final String orderDetailUrl = BASE + "/api/orderDetail";
    public static final String orderListUrl = BASE + "/api/orderList";
    public static final String orderReceiveUrl = BASE + "/api/orderReceive";
    public static final String payAgainUrl = BASE + "/api/payAgain";
    public static final String payNotifyUrl = BASE + "/api/payNotify";
    public static final String payOrderUrl = BASE + "/api/payOrder";
    public static final String refundCommitUrl = BASE + "/api/refundCommit";
    public static final String refundDetailUrl = BASE + "/api/refundDetail";
    public static final String refundLogisticsUrl = BASE + "/api/refundLogistics";
    /**
     * refundUrl is the bare /api/refund; refundCommitUrl, refundDetailUrl and refundLogisticsUrl
     * are separate paths, not sub-paths of it.
     */
    public static final String refundUrl = BASE + "/api/refund";
    public static final String registerUrl = BASE + "/api/register";
    public static final String saveAddressUrl = BASE + "/api/saveAddress";
    public static final String saveNickNameUrl = BASE + "/api/saveNickName";
    public static final String searchFansUrl = BASE + "/api/searchFans";
    public static final String searchGoodsUrl = BASE + "/api/searchGoods";
    public static final String sendSmsUrl = BASE + "/api/sendSms";
    public static final String setDefaultAddressUrl = BASE + "/api/setDefaultAddress";
    public static final String setPayPassUrl = BASE + "/api/setPayPass";
    public static final String shopCareGoodsUrl = BASE + "/api/shopCareGoods";
    public static final String shopGoodsUrl = BASE + "/api/shopGoods";
    public static final String shopInfoUrl = BASE + "/api/shopInfo";
    public static final String shopLimitedUrl = BASE + "/api/shopLimited";
    public static final String shopShareUrl = BASE + "/api/shopShare";
    public static final String studyIdAllUrl = BASE + "/api/studyIdAll";
    public static final String studyIndexUrl = BASE + "/api/studyIndex";
    public static final String studyInfoAllUrl = BASE + "/api/studyInfoAll";
    public static final String teamOrderListUrl = BASE + "/api/teamOrderList";
    public static final String topShowUrl = BASE + "/api/topShow";
    public static final String upgradeStrategyUrl = BASE + "/api/upgradeStrategy";
    /**
     * Equal to UPLOAD_IMG_URL above, so the two fields are interchangeable.
     */
    public static final String uploadImgUrl = BASE + "/api/uploadImg";
    public static final String userAddressUrl = BASE + "/api/userAddress";
    public static final String userBankListUrl = BASE + "/api/userBankList";
    public static final String validSmsCodeUrl = BASE + "/api/validSmsCode";
    /**
     * URL paths are case-sensitive, so the capitals in segments such as wechatAndTel and
     * checkWithDrawOrder are part of the address.
     */
    public static final String wechatAndTelUrl = BASE + "/api/wechatAndTel";
}
