/*
 * Drives an order confirmation screen. It loads a priced order summary for the given SKU info and
 * address through a signed POST, and lets the user pick a delivery address and one of two payment
 * channels. It then submits the order and hands the returned payment data to the Alipay SDK or the
 * WeChat SDK. Both channels end in payNotifyByApp, which reports the outcome with the server's
 * trade number, posts refresh events, opens a result screen and closes this one. The isGet flag
 * links onResume to the payment flow, so returning from a payment app does not reload the summary
 * while a payment is pending.
 */
package com.dranevik.hellomeow.view.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.AppCredentials;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.listview.OrderShopAdapter;
import com.dranevik.hellomeow.databinding.OrderConfirmBinding;
import com.dranevik.hellomeow.entity.OrderConfirmEntity;
import com.dranevik.hellomeow.entity.PayEntity;
import com.dranevik.hellomeow.entity.PayEntity2;
import com.dranevik.hellomeow.entity.PayResult;
import com.dranevik.hellomeow.tool.util.PrefsManager;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kr.co.namee.permissiongen.PermissionGen;

import org.greenrobot.eventbus.EventBus;

public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {
    private OrderConfirmBinding binding;
    private OrderShopAdapter orderItemAdapter;
    /**
     * Loading dialog shown before each request and dismissed in that request's callbacks or in the
     * payment result paths.
     */
    private DialogLoading.Builder builder;
    /**
     * Last parsed summary, replaced on every successful getData response.
     */
    private OrderConfirmEntity entity;
    private String skuInfo;
    /**
     * Empty until a summary with an address arrives or the address screen returns one; payOrder
     * refuses to submit while it is empty, and the first getData sends it empty.
     */
    private String userAddressId = "";
    /**
     * Shared by reference with orderItemAdapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<OrderConfirmEntity.DataBean.OrderShopInfoListBean> orderShopInfoList = new ArrayList<>();

    /**
     * Sent to the server as a string in payOrder, and any value other than 1 takes the WeChat
     * branch there.
     */
    private int payType = 1;//1是支付宝 2是微信
    /**
     * Static, so it outlives this instance. It is set in payOrder's WeChat branch, but nothing in
     * this class calls onResponse on it, so the WeChat outcome reaches payNotifyByApp only when
     * another component does.
     */
    public static OnPayReturn onPayReturn;
    /**
     * True lets onResume reload the summary. A successful pay request clears it, and a pay error
     * or a finished notify sets it back.
     */
    private boolean isGet = true;
    /**
     * Trade number from the pay response, needed by payNotifyByApp; null until payOrder succeeds.
     */
    private String outTradeNo;
    /**
     * Read from the launching intent and sent as the string "true" or "false".
     */
    private boolean fromShoppingCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_order_confirm);
        // One dialog instance is built here and reused for every request on this screen.
        builder = new DialogLoading.Builder(context).create();
        // Permissions are requested on each creation; a denial only produces a toast and the
        // screen carries on.
        requestPermission();
        initView();
        initClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again after returning from the address picker. Because
        // onActivityResult runs before onResume, a newly chosen userAddressId is included in this
        // reload.
        if (isGet) {
            getData();
        }
    }


    private void initView() {
        // getExtras must not be null here; a missing fromShoppingCart flag reads as false.
        Bundle bundle = getIntent().getExtras();
        this.skuInfo = bundle.getString("skuInfo");
        this.fromShoppingCart = bundle.getBoolean("fromShoppingCart");
        orderItemAdapter = new OrderShopAdapter(context, orderShopInfoList);
        binding.listView.setAdapter(orderItemAdapter);
    }

    private void initClick() {
        binding.addAddressText.setOnClickListener(this);
        binding.addressLayout.setOnClickListener(this);
        binding.zfbLayout.setOnClickListener(this);
        binding.wechatLayout.setOnClickListener(this);
        binding.confirmText.setOnClickListener(this);
    }


    @Override
    public void onClick(View ve) {
        switch (ve.getId()) {
            // Both address entries open the same picker with request code 0; the chosen id comes
            // back through onActivityResult.
            case R.id.rl_address://选择收货地址
                StartActivityForResult(UserAddressActivity.class, 0, "orderConfirm");
                break;
            case R.id.tv_addAddress://添加收货地址
                StartActivityForResult(UserAddressActivity.class, 0, "orderConfirm");
                break;
            // Swaps the two check images so exactly one channel shows as selected.
            case R.id.rl_zfb:
                this.payType = 1;
                binding.zfbImage.setBackgroundResource(R.mipmap.ic_car_gou);
                binding.wechatImage.setBackgroundResource(R.mipmap.ic_car_ungou);
                break;
            case R.id.rl_wechat:
                this.payType = 2;
                binding.zfbImage.setBackgroundResource(R.mipmap.ic_car_ungou);
                binding.wechatImage.setBackgroundResource(R.mipmap.ic_car_gou);
                break;
            case R.id.tv_confirm://提交订单 支付
                payOrder();
                break;
        }
    }


    private void getData() {
        // TreeMap keeps the parameters ordered by key before they are passed to postSigned.
        TreeMap<String, String> sortedParams = new TreeMap<>();
        sortedParams.put("skuInfo", skuInfo);
        sortedParams.put("userAddressId", userAddressId);
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.orderConfirmUrl, new com.lzy.okgo.i.a_2(), sortedParams, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int code, String msg, String s) {
                builder.dismiss();
                // Cleared before parsing so a reload replaces the rows instead of appending to
                // them.
                orderShopInfoList.clear();
                binding.confirmText.setVisibility(View.VISIBLE);
                // The parsed response is assumed to carry a non-null data object.
                entity = new Gson().fromJson(s, OrderConfirmEntity.class);
                if (entity.getData().getUserAddress() != null) {
                    binding.addressLayout.setVisibility(View.VISIBLE);
                    binding.noAddressLayout.setVisibility(View.GONE);
                    // The server's address id overwrites the local one, so later reloads and the
                    // order use it.
                    userAddressId = entity.getData().getUserAddress().getId();
                    String realName = entity.getData().getUserAddress().getLinkName();
                    // Names over five characters are cut, e.g. a seven-character name shows its
                    // first five followed by "...".
                    if (realName.length() > 5) {
                        realName = realName.substring(0, 5) + "...";
                    }
                    binding.linkNameText.setText("收货人:" + realName);
                    binding.mobileText.setText("" + entity.getData().getUserAddress().getMobile());
                    binding.fullAddressText.setText("" + entity.getData().getUserAddress().getFullAddress());
                    // Hidden first so that a reload with a non-default address does not keep the
                    // badge from an earlier response.
                    binding.isDefaultText.setVisibility(View.GONE);
                    if (entity.getData().getUserAddress().getIsDefault() == 1) {
                        binding.isDefaultText.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.addressLayout.setVisibility(View.GONE);
                    binding.noAddressLayout.setVisibility(View.VISIBLE);
                }
                // Prices are shown exactly as returned, with a currency sign in front.
                binding.goodsPriceText.setText("\u00A5" + entity.getData().getGoodsPrice());
                binding.freightPriceText.setText("\u00A5" + entity.getData().getFreightPrice());
                binding.realPriceText.setText("\u00A5" + entity.getData().getRealPrice());
                orderShopInfoList.addAll(entity.getData().getOrderShopInfoList());
                if (orderShopInfoList.size() > 0) {
                    orderItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String url, int code) {
                builder.dismiss();
                // A failed summary load closes the screen.
                finish();
                Log(url + "+" + code);
            }
        });
    }

    /**
     * Writes the static hook and returns this for chaining.
     */
    public OrderConfirmActivity setOnPayReturn(OnPayReturn onPayReturn) {
        OrderConfirmActivity.onPayReturn = onPayReturn;
        return this;
    }

    public interface OnPayReturn {
        void onResponse(String resultStatus);
    }

    private void payOrder() {
        // Stored before any validation, so even a rejected attempt resets this preference.
        PrefsManager.getInstance().putBoolean("isAgain", false);
        if (TextUtils.isEmpty(userAddressId)) {
            Toast("请先选择收货地址");
            return;
        }
        // The chosen channel's app must be installed before any network call is made.
        if (this.payType == 1) {
            if (!isAliPayInstalled(context)) {
                Toast("您还未安装支付软件哦");
                return;
            }
        } else {
            if (!isWeixinAvilible(context)) {
                Toast("您还未安装支付软件哦");
                return;
            }
        }
        TreeMap<String, String> sortedParams = new TreeMap<>();
        sortedParams.put("source", "2");
        sortedParams.put("skuInfo", skuInfo);
        sortedParams.put("userAddressId", userAddressId);
        sortedParams.put("fromShoppingCart", "" + this.fromShoppingCart);
        sortedParams.put("payType", "" + this.payType);
        builder.show();
        // Disabled to block duplicate submissions. It is enabled again on request error, on
        // exception, or once the payment result is handled.
        binding.confirmText.setEnabled(false);
        HttpRequests.postSigned(context, ApiEndpoints.payOrderUrl, new com.lzy.okgo.i.a_2(), sortedParams, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int code, String msg, String s) {
                // Keeps onResume from reloading the summary when the user comes back from the
                // payment app.
                isGet = false;
                if (payType == 1) {
                    PayEntity entity = new Gson().fromJson(s, PayEntity.class);
                    outTradeNo = entity.getData().getOutTradeNo();
                    // The dialog stays up here and is dismissed when mHandler receives the Alipay
                    // result.
                    payForAlipay(entity.getData().getPayInfo());
                } else {
                    try {
                        PayEntity2 entity = new Gson().fromJson(s, PayEntity2.class);
                        outTradeNo = entity.getData().getOutTradeNo();
                        // The API object is created per payment and registered with the app id
                        // before sendReq.
                        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                        api.registerApp(AppCredentials.wxAppId);
                        PayReq payReq = new PayReq();
                        // Every field, including sign, is copied unchanged from the server's
                        // payInfo.
                        payReq.appId = entity.getData().getPayInfo().getAppid();
                        payReq.partnerId = entity.getData().getPayInfo().getPartnerid();
                        payReq.prepayId = entity.getData().getPayInfo().getPrepayid();
                        payReq.nonceStr = entity.getData().getPayInfo().getNoncestr();
                        payReq.timeStamp = entity.getData().getPayInfo().getTimestamp();
                        payReq.packageValue = entity.getData().getPayInfo().getPackageX();
                        payReq.sign = entity.getData().getPayInfo().getSign();
                        api.sendReq(payReq);
                        // Dismissing the dialog, enabling the button again and notifying the
                        // server all wait until this hook is invoked.
                        setOnPayReturn(new OnPayReturn() {
                            @Override
                            public void onResponse(String resultStatus) {
                                builder.dismiss();
                                binding.confirmText.setEnabled(true);
                                payNotifyByApp(resultStatus);
                            }
                        });
                    } catch (Exception ex) {
                        // Any failure while parsing or building the WeChat request ends the
                        // attempt with the exception message as a toast.
                        builder.dismiss();
                        binding.confirmText.setEnabled(true);
                        Toast(ex.getMessage());
                    }

                }
            }

            @Override
            public void onError(String url, int code) {
                builder.dismiss();
                binding.confirmText.setEnabled(true);
                // Allows the next resume to load the summary again.
                isGet = true;
                Log(url + "+" + code);
            }
        });
    }

    /**
     * 判断支付宝是否有安装
     */
    public static boolean isAliPayInstalled(Context context) {
        // Reports installed when any activity resolves this scheme URI.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        boolean isInstalled = componentName != null;
        return isInstalled;
    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();//获取packManager
        // Linear scan of all installed packages for an exact package-name match.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    private void payForAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends; its result map is sent with what 998 to
                // mHandler, which handles it on the thread that created the activity.
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 998;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void payNotifyByApp(final String resultStatus) {
        TreeMap<String, String> sortedParams = new TreeMap<>();
        // outTradeNo is only set once payOrder has succeeded, so this call depends on that order
        // of steps.
        sortedParams.put("outTradeNo", outTradeNo);
        sortedParams.put("resultStatus", resultStatus);
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.payNotifyUrl, new com.lzy.okgo.i.a_2(), sortedParams, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int code, String msg, String s) {
                builder.dismiss();
                // Only "9000" leads to the success screen with the displayed real price; any other
                // status opens the order list with type 1.
                if (resultStatus.equals("9000")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("priceReal", binding.realPriceText.getText().toString());
                    bundle.putInt("type", 0);
                    StartActivity(PaySuccessActivity.class, bundle);
                } else {
                    Intent toIntent = new Intent(context, OrderActivity.class);
                    toIntent.putExtra("type", 1);
                    startActivity(toIntent);
                }
                // The three refresh events are posted whatever the status was.
                EventBus.getDefault().post("refreshShopCarfinish");
                EventBus.getDefault().post("refreshMain");
                EventBus.getDefault().post("refreshOrder");
                isGet = true;
                finish();
            }

            @Override
            public void onError(String url, int code) {
                builder.dismiss();
                // A failed notify closes the screen without opening either result screen.
                finish();
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 998:
                    builder.dismiss();
                    binding.confirmText.setEnabled(true);
                    // Unchecked cast; only payForAlipay sends what 998, and it always puts a Map
                    // in obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Both branches notify the server with the status; they differ only in the
                        // toast shown.
                        payNotifyByApp(resultStatus);
                        Toast("支付成功");

                        Log(resultStatus + "    " + payResult);
                    } else {
                        Log(resultStatus + "    " + payResult);
                        payNotifyByApp(resultStatus);
                        Toast(payResult.getMemo());
                    }
                    break;
            }
        }
    };


    private void requestPermission() {
        // Request code 8 is the one matched in onRequestPermissionsResult.
        PermissionGen.with(context)
                .addRequestCode(8)
                .permissions(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 8: {
                // An empty result array is treated the same as a denial.
                if (grantResults.length == 0) {
                    Toast("无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                    return;
                }
                // 判断权限是否已经 授权
                for (int i = 0; i < grantResults.length; i++) {
                    // Stops at the first denied permission with a single toast.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Toast("无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                        return;
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 carries a new address id, and data must not be null then; the id
        // takes effect in the getData call from the next onResume.
        if (resultCode == 1) {
            userAddressId = data.getStringExtra("userAddressId");
        }
    }
}
