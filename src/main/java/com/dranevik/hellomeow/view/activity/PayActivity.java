/*
 * Pays an existing order with Alipay or WeChat Pay and reports the result to the server. The order
 * id and price come from intent extras; the user picks a method, and confirming checks that the
 * matching app is installed, then asks the server for payment data for that order. For Alipay the
 * returned order string goes to PayTask on a worker thread and the result comes back through
 * mHandler; for WeChat a PayReq is built from the response and sent, and a callback is stored in
 * the static onPayReturn field. Both paths end in payNotifyByApp, which posts the trade number and
 * status and, on status 9000, opens PaySuccessActivity.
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
import com.dranevik.hellomeow.databinding.PayBinding;
import com.dranevik.hellomeow.entity.PayEntity;
import com.dranevik.hellomeow.entity.PayEntity2;
import com.dranevik.hellomeow.entity.PayResult;
import com.dranevik.hellomeow.tool.util.PrefsManager;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kr.co.namee.permissiongen.PermissionGen;

import org.greenrobot.eventbus.EventBus;

public class PayActivity extends BaseActivity implements View.OnClickListener {

    private PayBinding binding;
    private String orderId = "";
    private String priceReal = "";
    private int payType = 1;//1支付宝支付，2微信支付
    /**
     * Trade number from the pay-again response, read later by payNotifyByApp; both payment paths
     * set it before starting the payment.
     */
    private String outTradeNo;
    private DialogLoading.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context,R.layout.activity_pay);

        builder = new DialogLoading.Builder(context).create();

        Bundle bundle = getIntent().getExtras();
        // The caller must pass orderId and priceReal as string extras; the price text is shown as
        // given and passed on unchanged to the success screen.
        orderId = bundle.getString("orderId");
        priceReal = bundle.getString("priceReal");
        binding.realPriceText.setText(priceReal);

        // The outcome is checked only in onRequestPermissionsResult, which shows a toast on denial
        // and does not stop payment.
        requestPermission();
        initClick();
    }

    private void initClick() {
        binding.zfbLayout.setOnClickListener(this);//支付宝支付
        binding.wechatLayout.setOnClickListener(this);//微信支付
        binding.confirmText.setOnClickListener(this);//确定支付
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Picking a method only swaps the two check images and sets payType; nothing is sent
            // until tv_confirm is tapped.
            case R.id.rl_zfb:
                payType = 1;
                binding.zfbImage.setBackgroundResource(R.mipmap.ic_car_gou);
                binding.wechatImage.setBackgroundResource(R.mipmap.ic_car_ungou);
                break;
            case R.id.rl_wechat:
                payType = 2;
                binding.zfbImage.setBackgroundResource(R.mipmap.ic_car_ungou);
                binding.wechatImage.setBackgroundResource(R.mipmap.ic_car_gou);
                break;
            case R.id.tv_confirm:
                payAgain();
                break;
        }
    }

    public interface OnPayReturn {
        void onResponse(String resultStatus);
    }

    /**
     * Static, so one callback is shared by every instance and outlives the activity that set it;
     * setOnPayReturn writes this shared field and returns the activity for chaining.
     */
    public static OnPayReturn onPayReturn;

    public PayActivity setOnPayReturn(OnPayReturn onPayReturn) {
        this.onPayReturn = onPayReturn;
        return this;
    }


    /**
     * 重新支付
     */
    private void payAgain() {
        //判断是否安装了微信。支付宝
        if (payType == 1) {
            // Any payType other than 1 is checked as WeChat; a missing app shows a toast and no
            // request is sent.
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

        // Set before the request goes out, whether or not payment later succeeds.
        PrefsManager.getInstance().putBoolean("isAgain", true);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("orderId", orderId);
        map.put("payType", "" + payType);
        // On the Alipay path the dialog stays open until mHandler handles the result; on the
        // WeChat path it stays open until onPayReturn fires or an exception is caught.
        builder.show();
        HttpRequests.postParams(context, ApiEndpoints.payAgainUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String loadingMessage, int code, String msg, String json) {
                // Alipay responses parse as PayEntity, whose payInfo is one order string; WeChat
                // responses parse as PayEntity2, whose payInfo holds the separate PayReq fields.
                if (payType == 1) {
                    Gson gson = new Gson();
                    zfbEntity = gson.fromJson(json, PayEntity.class);
                    outTradeNo = zfbEntity.getData().getOutTradeNo();
                    payForAlipay();//调用支付宝
                } else {
                    try {
                        Gson gson = new Gson();
                        PayEntity2 entity = gson.fromJson(json, PayEntity2.class);
                        outTradeNo = entity.getData().getOutTradeNo();
                        // 构造微信对象
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
                        // The app id from AppCredentials is registered before sendReq is called on
                        // the same API object.
                        msgApi.registerApp(AppCredentials.wxAppId);

                        PayReq request = new PayReq();
                        request.appId = entity.getData().getPayInfo().getAppid();
                        request.partnerId = entity.getData().getPayInfo().getPartnerid();
                        request.prepayId = entity.getData().getPayInfo().getPrepayid();
                        request.nonceStr = entity.getData().getPayInfo().getNoncestr();
                        request.timeStamp = entity.getData().getPayInfo().getTimestamp();
                        request.packageValue = entity.getData().getPayInfo().getPackageX();
                        request.sign = entity.getData().getPayInfo().getSign();
                        msgApi.sendReq(request);//  调转微信支付
                        //回调
                        setOnPayReturn(new OnPayReturn() {
                            @Override
                            public void onResponse(String resultStatus) {
                                builder.dismiss();
                                payNotifyByApp(resultStatus);// 支付回调
                            }
                        });
                    } catch (Exception e) {
                        builder.dismiss();
                        Toast(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String loadingMessage, int mErrorCode) {
                builder.dismiss();
                Log(loadingMessage + "+" + mErrorCode);
            }
        });
    }

    //判断是否安装了支付宝
    public static boolean isAliPayInstalled(Context context) {
        // True when some installed activity can handle the alipays scheme URI, found through
        // resolveActivity.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    //判断是否安装了微信
    public static boolean isWeixinAvilible(Context context) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Walks every installed package and returns true on the first whose name equals
        // com.tencent.mm; a null list gives false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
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

    /**
     * 支付宝支付数据
     */
    private PayEntity zfbEntity;

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result map is
     * handed to mHandler on the main thread.
     */
    private void payForAlipay() {
        String orderInfo = zfbEntity.getData().getPayInfo();   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // Tags the message so handleMessage can recognise it; messages with any other tag
                // are ignored.
                msg.what = 998;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with no Looper during activity construction, so it is bound to the main thread and
     * its handler can touch views and the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 998) {
                builder.dismiss();
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    payNotifyByApp(resultStatus);
                    Toast("支付成功");
                    Log(resultStatus + "    " + payResult);
                } else {
                    Log(resultStatus + "    " + payResult);
                    payNotifyByApp(resultStatus);
                    Toast(payResult.getMemo());
                }
            }
        }
    };


    /**
     * 回调接口
     */
    private void payNotifyByApp(final String resultStatus) {
        // The success check below uses the status passed in from the payment SDK, not anything in
        // the server reply; a failed server call only closes the dialog.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("outTradeNo", outTradeNo);
        map.put("resultStatus", resultStatus);
        builder.show();
        HttpRequests.postParams(context, ApiEndpoints.payNotifyUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String loadingMessage, int code, String msg, String json) {
                builder.dismiss();
                if (resultStatus.equals("9000")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("priceReal", priceReal);
                    bundle.putInt("type", 1);
                    // Type 1 is sent, so the order button on PaySuccessActivity opens nothing and
                    // only closes that screen, since it opens OrderActivity only for type 0.
                    StartActivity(PaySuccessActivity.class, bundle);
                    // Two plain string events go out on the default EventBus for any subscriber
                    // listening for those strings.
                    EventBus.getDefault().post("refreshOrder");
                    EventBus.getDefault().post("refreshOrderfinish");
                    finish();
                }
            }

            @Override
            public void onError(String loadingMessage, int mErrorCode) {
                builder.dismiss();
            }
        });
    }

    /**
     * Same code given to PermissionGen and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSION_PHONE_STATE = 8;

    private void requestPermission() {
        PermissionGen.with(context).addRequestCode(REQUEST_CODE_PERMISSION_PHONE_STATE)
                .permissions(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).request();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_PHONE_STATE:
                // An empty result array is treated like a denial; one denied permission is enough
                // for the toast, and if every permission is granted nothing is shown.
                if (grantResults.length == 0) {
                    Toast("无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                    return;
                }
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        Toast("无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                        return;
                    }
                }
                break;
        }
    }
}
