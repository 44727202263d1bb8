/*
 * Lets the user apply for a return or refund on one order item. onCreate reads orderItemId and
 * refundType from the intent extras, and getData then loads the item and its refund amount from
 * the server. Two pickers set receivingState and refundCause, where 0 means not yet chosen, and
 * choosing a cause reloads the amount with that cause included. Photos returned by the camera
 * dialog are collected in imgFile and shown in imageLayout, up to six. Confirm either uploads the
 * photos first and then calls refundCommit with their URLs, or calls refundCommit directly, which
 * posts the application and closes the page.
 */
package com.dranevik.hellomeow.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.ExchangeWriteBinding;
import com.dranevik.hellomeow.entity.ExchangeEntity;
import com.dranevik.hellomeow.entity.HeadEntity;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogCamera;
import com.dranevik.hellomeow.view.dialog.DialogDefault;
import com.dranevik.hellomeow.view.dialog.DialogLoading;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;

/**
 * 退换货申请页面
 */

public class ExchangeWriteActivity extends BaseActivity implements View.OnClickListener{

    private ExchangeWriteBinding binding;

    private DialogLoading.Builder builderLoading;

    /**
     * Identifies the order item; it is read from the "orderItemId" extra and sent with both the
     * detail request and the commit request.
     */
    private String orderItemId = "";

    /**
     * Read from the "refundType" extra with a default of 0 and passed unchanged to the commit
     * request.
     */
    private int refundType = 0;

    private ArrayList<String> stateList = new ArrayList<>();

    private ArrayList<String> causeList = new ArrayList<>();

    /**
     * Number of photos currently attached. It goes up when the camera dialog returns a photo and
     * down with each delete button; at 6 the add button is hidden and further camera requests are
     * skipped.
     */
    private int numt = 0;

    /**
     * 1 for received and 2 for not received, or 0 until the state picker is used; refundCommit
     * will not send while it is 0.
     */
    private int receivingState = 0;

    /**
     * 1 to 4 in the order of causeList, or 0 until a cause is chosen; getData only sends it when
     * it is nonzero.
     */
    private int refundCause = 0;

    /**
     * These point at the views of the most recently added photo item; the handler fills imgShow
     * from mbitmap.
     */
    private ImageView imgShow, imgDel;

    private RelativeLayout rlImge;

    private Bitmap mbitmap;

    /**
     * Comma-separated URLs returned by the upload, e.g. "u1,u2". It is empty when there are no
     * photos or the upload failed.
     */
    private String picUrls = "";

    /**
     * Files sent by getIMGUrl; initAddImage adds each one and that item's delete button removes
     * it.
     */
    private List<File> imgFile = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context,R.layout.activity_exchange_write);
        builderLoading = new DialogLoading.Builder(context).create();
        Bundle bundle = getIntent().getExtras();
        orderItemId = bundle.getString("orderItemId");
        refundType = bundle.getInt("refundType",0);
        initView();
        initClick();

        // getData needs builderLoading and the views to be set up, so it runs last.
        getData();
    }

    private void initView(){
        // Lets the remark box wrap over several lines instead of scrolling sideways.
        binding.remarkEdit.setSingleLine(false);
        binding.remarkEdit.setHorizontallyScrolling(false);
        TextChangeListener();

        // selectState matches the picked text against these exact strings, so changing an entry
        // here needs the same change there.
        stateList.add("已收到货");
        stateList.add("未收到货");

        // selectCause maps these texts by exact match to refundCause values 1 to 4, in this order.
        causeList.add("商品损坏");
        causeList.add("不想要了");
        causeList.add("发错货");
        causeList.add("其他");

    }

    private void initClick(){
        // Back on the title bar goes through the same confirm dialog as the system back key.
        binding.titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        binding.receivingStateText.setOnClickListener(this);
        binding.refundCauseText.setOnClickListener(this);
        binding.confirmText.setOnClickListener(this);
        binding.addImage.setOnClickListener(this);

        //防止父布局拦截输入框的滑动
        binding.remarkEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Claims every touch for the edit box so the scrolling parent cannot take it, and
                // gives it back on ACTION_UP. Returning false lets the EditText still handle the
                // event itself.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_UP:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_receivingState:
                selectState();
                break;
            case R.id.tv_refundCause:
                selectCause();
                break;
            case R.id.tv_confirm:

                // With photos attached, getIMGUrl uploads them and calls refundCommit from its
                // callbacks, so picUrls is filled before the commit. Without photos, the commit
                // goes out with picUrls as it currently stands.
                if (imgFile.size() > 0){
                    getIMGUrl();
                }else{
                    refundCommit();
                }

                break;
            case R.id.img_add:
                // Request code 3 ties this camera permission request to the methods annotated with
                // requestCode 3 below; at six photos the click does nothing.
                if (numt < 6) {
                    PermissionGen.with(context).addRequestCode(3).permissions(Manifest.permission.CAMERA).request();
                }
                break;
        }
    }

    /**
     * Fetches the item details and refund amount. It runs once on start and again after each cause
     * is picked, with refundCause included once it is set.
     */
    private void getData(){

        TreeMap<String, String> parms = new TreeMap<>();
        parms.put("orderItemId",orderItemId);
        if (refundCause != 0) {
            parms.put("refundCause", refundCause + "");
        }
        builderLoading.show();
        HttpRequests.postParams(context, ApiEndpoints.refundUrl, new com.lzy.okgo.i.a_2(), parms, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int code, String msg, String data) {
                builderLoading.dismiss();
                // The response body is parsed as ExchangeEntity, and its nested order item fills
                // the header views.
                ExchangeEntity refundData = new Gson().fromJson(data, ExchangeEntity.class);
                LoadImage(binding.picImage,refundData.getData().getOrderItem().getGoodsLogo());
                binding.goodsNameText.setText(refundData.getData().getOrderItem().getGoodsName());
                binding.skuNameText.setText(refundData.getData().getOrderItem().getSkuName());
                binding.priceText.setText("¥" + refundData.getData().getOrderItem().getPrice() + "X" + refundData.getData().getOrderItem().getCount());
                // The "0.00" pattern always prints two decimals, so 5 becomes "5.00".
                DecimalFormat df = new DecimalFormat("0.00");
                // Freight is added only when the server marks it refundable. For example,
                // priceTotal 100 and priceFreight 8 with isRefundFreight true shows "¥108.00" and
                // freight 8.00; otherwise it shows "¥100.00" and freight 0.00.
                Double refundAmount = refundData.getData().getOrderItem().getPriceTotal();
                Double priceFreight = 0.0;
                if (refundData.getData().isRefundFreight()) {
                    refundAmount = refundData.getData().getOrderItem().getPriceTotal() + refundData.getData().getOrderItem().getPriceFreight();
                    priceFreight = refundData.getData().getOrderItem().getPriceFreight();
                }

                binding.moneyText.setText("¥" + df.format(refundAmount));
                binding.totalText.setText("退款金额：" + "¥" + df.format(refundAmount) + "，含发货邮费" + df.format(priceFreight));
            }

            @Override
            public void onError(String msg, int code) {
                builderLoading.dismiss();
                Log(msg + "+" + code);
            }
        });
    }

    private void selectState(){
        // Only options1 is used, because the picker is given a single list.
        OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String str = stateList.get(options1);
                // receivingState keeps its previous value if the text matches neither entry.
                if (str.equals("已收到货")) {
                    receivingState = 1;
                } else if (str.equals("未收到货")) {
                    receivingState = 2;
                }

                binding.receivingStateText.setText(str);
            }
        })
                .c("收货状态")
                .a(1.8f)
                .a(Color.parseColor("#FE1363"))
                .b(Color.parseColor("#333333"))
                .j(Color.GRAY)
                .k(Color.BLACK)
                .e(Color.parseColor("#ffffff"))
                .l(Color.parseColor("#cccccc"))
                .h(15)
                .i(14)
                .g(14)
                .a();

        pvOptions.a(stateList);
        pvOptions.d();
    }

    private void selectCause(){
        OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String str = causeList.get(options1);
                switch (str) {
                    case "商品损坏":
                        refundCause = 1;
                        break;
                    case "不想要了":
                        refundCause = 2;
                        break;
                    case "发错货":
                        refundCause = 3;
                        break;
                    case "其他":
                        refundCause = 4;
                        break;
                }
                binding.refundCauseText.setText(str);
                // Reloads the refund amount now that a cause is set.
                getData();
            }
        })
                .c("退款原因")
                .a(1.8f)
                .a(Color.parseColor("#FE1363"))
                .b(Color.parseColor("#333333"))
                .j(Color.GRAY)
                .k(Color.BLACK)
                .e(Color.parseColor("#ffffff"))
                .l(Color.parseColor("#cccccc"))
                .h(15)
                .i(14)
                .g(14)
                .a();

        pvOptions.a(causeList);
        pvOptions.d();
    }

    private void refundCommit(){
        // Both pickers must have been used. It stops with a toast at the first value still 0,
        // checking the receiving state first.
        if (receivingState == 0){
            Toast("请选择收货状态");
            return;
        }else{
            if (refundCause == 0){
                Toast("请选择退款原因");
                return;
            }
        }

        String remark = binding.remarkEdit.getText().toString().trim();

        TreeMap<String, String> parms = new TreeMap<>();
        parms.put("orderItemId",orderItemId);
        parms.put("refundType",refundType + "");
        parms.put("receivingState",receivingState + "");
        parms.put("refundCause",refundCause + "");
        // An empty picUrls is sent when there are no photos or the upload failed.
        parms.put("picUrls",picUrls);
        parms.put("remark",remark);
        builderLoading.show();
        HttpRequests.postParams(context, ApiEndpoints.refundCommitUrl, new com.lzy.okgo.i.a_2(), parms, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int code, String msg, String data) {
                builderLoading.dismiss();
                Toast(msg);
                // On success the "refreshOrder" event is posted for subscribers, result code 1 is
                // set for the caller, and the page closes. On error only a log entry is written
                // and the page stays open for another try.
                EventBus.getDefault().post("refreshOrder");
                setResult(1);
                finish();
            }

            @Override
            public void onError(String msg, int code) {
                builderLoading.dismiss();
                Log(msg + "+" + code);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which dispatches to the method annotated for request
        // code 3 on grant or denial.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 3)
    private void PermissionSuccess_CAMERA() {

        // Opens the camera dialog with a bitmap size limit of 500. Each returned photo raises numt
        // before initAddImage, so the six-photo check there already sees the new count.
        new DialogCamera.Builder(context).setBitmapMaxSize(500).setOnPhotoReturn(new DialogCamera.OnPhotoReturn() {
            @Override
            public void onHanlderSuccess(Bitmap bitmap, File file) {
                numt++;
                mbitmap = bitmap;
                initAddImage(file);
            }

            @Override
            public void onHanlderFailure(String string) {
                Toast(string);
            }
        }).create().show();
    }

    /**
     * Denial does nothing; the user can tap add again to ask once more.
     */
    @PermissionFail(requestCode = 3)
    private void PermissionFail_CAMERA() {

    }

    private void getIMGUrl() {
        TreeMap<String, String> parms = new TreeMap<>();
        // Uploads all attached files in one request, with folder set to ORDER_REFUND.
        parms.put("folder", "ORDER_REFUND");
        HttpRequests.uploadFiles(context, ApiEndpoints.uploadImgUrl, parms, imgFile, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int code, String msg, String data) {
                HeadEntity imgUrl = new Gson().fromJson(data, HeadEntity.class);
                picUrls = "";
                // Entries equal to "上传失败" are skipped, so those files are left out of the join;
                // for example ["a", "上传失败", "b"] gives "a,b".
                for (int i = 0; i < imgUrl.getData().size(); i++) {
                    if (!imgUrl.getData().get(i).equals("上传失败")){
                        if (picUrls.length() > 0){
                            picUrls = picUrls + "," + imgUrl.getData().get(i);
                        }else{
                            picUrls = imgUrl.getData().get(i);
                        }
                    }
                }
                refundCommit();
            }

            @Override
            public void onError(String msg, int code) {
                Log(msg + "+" + code);
                // A failed upload still submits the application, just without pictures.
                picUrls = "";
                refundCommit();
            }
        });
    }

    /**
     * Adds one photo item: it records the file, inflates the item layout, schedules the bitmap to
     * be drawn, hides the add button at six, and wires the delete and retake clicks.
     */
    private void initAddImage(File file) {
        imgFile.add(file);
        View view = LayoutInflater.from(this).inflate(R.layout.item_img, null);
        imgShow = view.findViewById(R.id.img1);
        imgDel = view.findViewById(R.id.imgdel1);
        rlImge = view.findViewById(R.id.rl_1);
        // The bitmap is drawn through the handler, so imgShow and mbitmap are read when the
        // message is handled, after this method has returned.
        handler.sendEmptyMessage(1);
        if (numt >= 6) {
            binding.addImage.setVisibility(View.GONE);
        }
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickView) {
                // Delete removes this item's file and view, then asks the horizontal scroll view
                // to redraw after layout, and shows the add button again once the count is below
                // six.
                imgFile.remove(file);
                binding.imageLayout.removeView(view);
                binding.imageLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.horizontalScroll.invalidate();
                    }
                });
                numt--;
                if (numt < 6) {
                    binding.addImage.setVisibility(View.VISIBLE);
                    rlImge.setClickable(true);
                }
            }
        });
        // Tapping a photo item asks for a new photo, which is added as another item rather than
        // replacing this one.
        rlImge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numt < 6) {
                    PermissionGen.with(context).addRequestCode(3).permissions(Manifest.permission.CAMERA).request();
                }
            }
        });
        binding.imageLayout.addView(view);
    }
    /**
     * Acts only on message 1, loading mbitmap into imgShow with Glide.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Glide.with(context).asBitmap().load(mbitmap).into(imgShow);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Registers a watcher on the remark box whose callbacks do nothing.
     */
    public void TextChangeListener() {

        binding.remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Asks the user to confirm leaving without submitting; only the right button finishes the
     * page, while the left one just closes the dialog.
     */
    private void back(){
        DialogDefault.Builder  builder =  new DialogDefault.Builder(context);
        builder.setTitle("您的申请尚未提交，确定现在退出吗？");
        builder.setLeftButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setRightButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).create().show();
    }
}
