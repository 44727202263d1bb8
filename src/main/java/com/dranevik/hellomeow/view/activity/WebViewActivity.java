/*
 * Shows a web page in an embedded browser whose title bar follows the page title, with an optional
 * share button. onCreate reads the "type" and "url" extras. When type is true it also reads title,
 * img and id, posts a read count and shows the share button. initView then builds the browser
 * around mWebChromeClient and mWebViewClient and adjusts its WebSettings. Each navigation goes
 * through shouldOverride, which maps marker substrings in the URL to native actions. File-chooser
 * callbacks from the page are parked in uploadMessage or mUploadMessage and answered in
 * onActivityResult.
 */
package com.dranevik.hellomeow.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.databinding.ActivityWebviewBinding;
import com.dranevik.hellomeow.entity.ShareInfoEntity;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogShare;
import com.just.agentweb.c;
import com.just.agentweb.p;
import com.lzy.okgo.i.a_2;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class WebViewActivity extends BaseActivity {
    /**
     * Built in initView. onBackPressed, onPause and onResume all call into it, so they depend on
     * onCreate having run initView.
     */
    private c mAgentWeb;
    private String url;
    /**
     * Value of the "type" extra. When true, the screen reads title, img and id, counts a read and
     * shows the share button.
     */
    private boolean type;
    private ActivityWebviewBinding binding;
    /**
     * Callback stored by onShowFileChooser on API 21 and above. onActivityResult hands it the
     * chosen URIs and then sets it to null, so each request is answered once.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Request code for a result parsed with FileChooserParams.parseResult in onActivityResult.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Request code that take() uses for its chooser. onActivityResult builds the URI list by hand
     * for it.
     */
    private final static int FILECHOOSER_RESULTCODE = 2;
    /**
     * Single-URI callback set by the openFileChooser overloads. Below API 21, onActivityResult
     * answers it with imageUri.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Camera output URI set by take(). onActivityResult returns it when the result intent is null.
     */
    private Uri imageUri;
    private String title;
    private String img;
    /**
     * Holds the latest page title. The share dialog uses it as its content text and falls back to
     * fixed text when it is empty.
     */
    private String shareContent;
    private String id;
    private DialogShare.Builder shareBuilder;

    private WebChromeClient mWebChromeClient = new WebChromeClient() {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Keeps the page title for sharing and shows it in the title bar.
            shareContent = title;
            binding.titleBar.setCenterText(title);
        }


        protected void openFileChooser(ValueCallback callback, String acceptType) {
            mUploadMessage = callback;
        }


        /**
         * > 5.0 选择文件
         */
        @Override
        @TargetApi(21)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {

            // A request that is still pending gets null first, so the page is not left waiting on
            // it before the new callback replaces it.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;

            // Returning true tells WebView the result will come through filePathCallback. It stays
            // pending until onActivityResult answers it.
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mUploadMessage = valueCallback;
        }

        /**
         * 选择文件
         */
        protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
        }

    };
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log(url);
            // True means this activity handled the URL and the WebView does not load it. Otherwise
            // the default handling applies.
            if (shouldOverride(url)) return true;
            return super.shouldOverrideUrlLoading(webView, url);
        }

        /**
         * sdk >= 21
         */
        @Override
        @TargetApi(21)
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // Same path as the string overload, using the URL taken from the request.
            String url = request.getUrl().toString();
            Log(url);
            if (shouldOverride(url)) return true;
            return super.shouldOverrideUrlLoading(webView, url);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书校验失败时拒绝加载
            handler.cancel();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_webview);
        type = getIntent().getBooleanExtra("type", false);
        url = getIntent().getStringExtra("url");
        // Share mode: the extras for the share dialog and the read count are read only here.
        if (type) {
            title = getIntent().getStringExtra("title");
            img = getIntent().getStringExtra("img");
            id = getIntent().getStringExtra("id");
            binding.share.setVisibility(View.VISIBLE);
            // Must come after id is read, since the posted params use it.
            addReadCount();
        } else {
            binding.share.setVisibility(View.GONE);
        }
        initView();
    }

    /**
     * PermissionGen calls this when the storage permissions for request code 8 are granted, after
     * onRequestPermissionsResult forwards to it. It builds share info from the extras and the page
     * title. Any exception is caught, and in that case no dialog is shown.
     */
    @PermissionSuccess(requestCode = 8)
    private void PermissionSuccess_AAA() {
        try {
            shareBuilder = new DialogShare.Builder(context);
            shareBuilder.setIsH5(true);
            ShareInfoEntity shareInfoEntity = new ShareInfoEntity();
            ShareInfoEntity.ResultBean resultBean = new ShareInfoEntity.ResultBean();
            resultBean.setImg(img);
            resultBean.setTitle(title);
            if (TextUtils.isEmpty(shareContent)) {
                shareContent = "哈喽喵学院";
            }
            resultBean.setContent(shareContent);
            // The share link is the URL this activity was opened with.
            resultBean.setQr_url(url);
            shareInfoEntity.setResult(resultBean);
            shareBuilder.setShareInfo(shareInfoEntity);
            shareBuilder.create().show();
        } catch (Exception e) {
        }
    }


    @PermissionFail(requestCode = 8)
    private void PermissionFail_BBB() {

    }

    private void initView() {
        binding.titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 8 ties this request to PermissionSuccess_AAA and
                // PermissionFail_BBB.
                PermissionGen.with(context)
                        .addRequestCode(8)
                        .permissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .request();
            }
        });
        Log(url);
        // The browser fills frameContent, because -1 for both sizes is MATCH_PARENT, and it uses
        // the two client objects declared above.
        mAgentWeb = c.a(context).a(binding.frameContent, new FrameLayout.LayoutParams(-1, -1))
                .a(ContextCompat.getColor(context, R.color.app_color_red))
                .a(mWebViewClient)
                .a(mWebChromeClient)
                .a(p.b_2.DISALLOW)
                .c()
                .b()
                .a()
                .a(url);

        // The settings are taken from the WebView that mAgentWeb holds, once the builder chain has
        // finished.
        WebSettings webSettings = mAgentWeb.f().d().getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A later setSupportZoom(false) at the end of this method overrides this, so zoom support
        // ends up off.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            //声明WebView支持HTTP和HTTPS网络图片混合显示 因为Android 5.0之后，WebView默认不允许加载Http与Https混合内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        //不允许用户用手势或按钮对网页进行缩放
        webSettings.setSupportZoom(false);
    }

    /**
     * 添加阅读次数
     */
    private void addReadCount() {
        // Only the article id is posted. A successful response is ignored, and errors are only
        // logged.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", id);
        HttpRequests.postSigned(context, ApiEndpoints.addReadCountUrl, new a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String tip, int code, String msg, String data) {

            }

            @Override
            public void onError(String msg, int code) {
                Log(msg + "+" + code);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The activity's default back handling runs only when mAgentWeb.e() returns false.
        if (!mAgentWeb.e()) {
            super.onBackPressed();
        }
    }


    /**
     * Checks the markers in the fixed order of the if chain, so the first match wins. For example,
     * a URL with both goBack and goLogin only finishes the activity. Returning true keeps the
     * WebView from loading the URL.
     */
    private boolean shouldOverride(String mUrl) {
        //url 为拦截到的url , 处理当前拦截
        Log(mUrl);
        String stringTakeAface = mUrl;
        String stringPayVIP = mUrl;
        int payvip = stringPayVIP.indexOf("payVip");
        int paydz = stringPayVIP.indexOf("payDZ");
        int faceGoBack = stringTakeAface.indexOf("goBack");
        int contactUsTel = stringTakeAface.indexOf("contactUsTel");
        int detailProduct = stringTakeAface.indexOf("productDetail?");
        int copyEmail = stringTakeAface.indexOf("copy?copyContent");
        int getopenWx = stringTakeAface.indexOf("openWx");
        int goMain = stringTakeAface.indexOf("goHomePage");
        int goLogin = stringTakeAface.indexOf("goLogin");
        int goShare = stringTakeAface.indexOf("goShare");
        if (faceGoBack!= -1) {
            finish();
            return true;
        } else if (contactUsTel != -1) {
            // The number is the text after the first "phone=". For example,
            // "contactUsTel?phone=5551234" opens the dialer with tel:5551234.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mUrl.split("phone=")[1]));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } else if (detailProduct != -1) {
            //商品详情
            return true;
        } else if (copyEmail != -1) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip text is whatever follows the first "copyContent=". For example,
            // "copy?copyContent=abc" copies "abc".
            ClipData mClipData = ClipData.newPlainText("text", "" + mUrl.split("copyContent=")[1]);
            cmb.setPrimaryClip(mClipData);
            Toast("复制成功");
            return true;
        } else if (getopenWx != -1) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text after "wx_num=" and tells the user they can paste it.
            ClipData mClipData = ClipData.newPlainText("text", "" + mUrl.split("wx_num=")[1]);
            cmb.setPrimaryClip(mClipData);
            Toast("微信号已复制，长按可粘贴");
            return true;
        } else if (goMain != -1) { //返回首页
            StartActivity(HomeMainActivity.class);
            return true;
        } else if (goLogin != -1) { //去登录
            UserSession.checkLogin(context, true);
            return true;
        } else if (goShare != -1) {
            // Returns false, so the WebView loads the goShare URL normally.
            return false;
        }
        return false;
    }

    @Override
    protected void onPause() {
        // Forwards the pause to mAgentWeb before the activity's own onPause.
        mAgentWeb.b().b();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Forwards the resume to mAgentWeb before the activity's own onResume.
        mAgentWeb.b().a();
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        // Lets PermissionGen route results by request code to the annotated success and fail
        // methods.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, paramArrayOfInt);
    }

    /**
     * 判断微信是否已安装
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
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


    // 打开微信
    public void openWeiXin() {
        // Launches a fixed launcher component in a new task. startActivity throws
        // ActivityNotFoundException if that component is not installed.
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(comp);
        startActivity(intent);
    }


    /**
     * Requests camera and storage permissions, then builds a chooser for gallery images with one
     * camera entry per capture handler. Photos are saved to Pictures/MyApp, and the result comes
     * back under FILECHOOSER_RESULTCODE.
     */
    private void take() {
        PermissionGen.with(context)
                .addRequestCode(3)
                .permissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).request();
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }

        // The millisecond timestamp gives each capture its own name, such as IMG_<millis>.jpg.
        File file = new File(imageStorageDir + File.separator + "IMG_"
                + System.currentTimeMillis() + ".jpg");
        imageUri = Uri.fromFile(file);

        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            // Each camera intent writes to imageUri, so onActivityResult can return that URI when
            // no data intent comes back.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, WebViewActivity.FILECHOOSER_RESULTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every result goes to UMShareAPI first, whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case FILECHOOSER_RESULTCODE:
                if (Build.VERSION.SDK_INT >= 21) {
                    if (null == uploadMessage)
                        return;
                    Uri[] results = null;
                    // A null intent is taken as a camera capture, so the result is the saved
                    // imageUri.
                    if (intent == null) {
                        // if there is not data, then we may have taken a photo
                        results = new Uri[]{imageUri};
                    }else{
                        String dataString = intent.getDataString();
                        ClipData clipData = intent.getClipData();
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                        // A non-null data string replaces any list built from the clip data.
                        // Picking one gallery image gives a single-element array with that URI.
                        if (dataString != null)
                            results = new Uri[]{Uri.parse(dataString)};
                    }
                    // Clearing the callback after answering lets the next onShowFileChooser start
                    // fresh.
                    uploadMessage.onReceiveValue(results);
                    uploadMessage = null;
                } else{
                    if (null == mUploadMessage)
                        return;
                    // Below API 21 the callback always receives imageUri, even when the data
                    // intent carries a picked file.
                    mUploadMessage.onReceiveValue(imageUri);
                    mUploadMessage = null;

                }
                break;
            case REQUEST_SELECT_FILE:
                if (Build.VERSION.SDK_INT >= 21) {
                    if (null == this.uploadMessage) return;
                    // parseResult turns the result code and intent into URIs, and gives null when
                    // the user cancelled.
                    this.uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    this.uploadMessage = null;
                }
                break;
            default:
                break;
        }
    }

}
