/*
 * Composes and publishes a post, either pictures with text (discoverType 1) or a video with text
 * (any other value), with optional linked goods. Nothing on screen responds until the permission
 * request made in onCreate succeeds; only then are the input watcher and click handlers attached.
 * Selected photos, or a video's thumbnail plus the video file, collect in imgFile. The goods IDs
 * and the chosen video arrive as EventBus events. Saving first uploads imgFile, joins the returned
 * URLs into srcList, and then posts the content, video length, srcList and joined goods IDs as a
 * second request.
 */
package com.dranevik.hellomeow.view.activity;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.EditContentBinding;
import com.dranevik.hellomeow.entity.EventBusAddGoods;
import com.dranevik.hellomeow.entity.EventBusGetVideo;
import com.dranevik.hellomeow.entity.HeadEntity;
import com.dranevik.hellomeow.tool.ActivityResultDispatcher;
import com.dranevik.hellomeow.tool.util.ImageUtil;
import com.dranevik.hellomeow.trimmer.features.select.VideoSelectActivity;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogCamera;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.lzy.okgo.i.a_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditContentActivity extends BaseActivity {
    private EditContentBinding binding;
    /**
     * Bitmap of the most recently captured photo; the handler reads it to fill the latest
     * thumbnail.
     */
    private Bitmap mbitmap;
    /**
     * Points at the image view of the most recently inflated item, so the handler's message always
     * fills the newest thumbnail.
     */
    private ImageView imgShow;
    private ImageView imgDel;
    private RelativeLayout rlImge;
    private DialogLoading.Builder builder;
    /**
     * Number of photos currently added; the add button is hidden at 9 and shown again below 9.
     */
    private int numt = 0;

    private int discoverType; //1 图文，否则视频
    /**
     * Comma-joined URLs returned by the upload, rebuilt on every upload response and cleared on
     * upload error.
     */
    private String srcList = "";
    /**
     * Files to upload: one per photo in picture mode, or exactly the thumbnail followed by the
     * video file in video mode.
     */
    private List<File> imgFile = new ArrayList<>();
    private MediaMetadataRetriever mMetadataRetriever;
    /**
     * Message 1 is sent from initAddImage after imgShow and mbitmap are set, so the Glide load
     * runs on a later loop pass into that item's view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Glide.with(context)
                        .asBitmap()
                        .load(mbitmap)
                        .into(imgShow);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Selected goods IDs, replaced as a whole whenever a confirmed EventBusAddGoods event arrives;
     * passed to AddGoodsActivity so it can show the current selection.
     */
    private ArrayList<String> ids = new ArrayList<>();
    private String goods = "";
    /**
     * Video length in whole seconds; stays 0 for picture posts and is still sent with them.
     */
    private int videoTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_editcontent);
        builder = new DialogLoading.Builder(context).create();
        discoverType = getIntent().getIntExtra("discoverType", 0);
        if (discoverType == 1) {
            binding.tipsImage.setImageResource(R.mipmap.ic_fb_02);
        } else {
            binding.tipsImage.setImageResource(R.mipmap.ic_fb_022);
        }
        PermissionGen.with(EditContentActivity.this)
                .addRequestCode(3)
                .permissions(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .request();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on resume because the goods selection changes while AddGoodsActivity is in
        // front, e.g. three IDs show "（3/10）".
        binding.addNumText.setText("添加关联商品（" + ids.size() + "/10）");
    }

    private void initView() {
        binding.contentEdit.setSingleLine(false);
        binding.contentEdit.setHorizontallyScrolling(false);
        TextChangeListener();
    }

    private void initClick() {
        binding.closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text counts as empty, but the untrimmed text is what
                // discoverPush sends.
                if (TextUtils.isEmpty(binding.contentEdit.getText().toString().trim())) {
                    Toast("发布内容不能为空");
                    return;
                }

                if (imgFile.size() <= 0) {
                    if (discoverType == 1) {
                        Toast("请选择或拍摄图片");
                    } else {
                        Toast("请选择或拍摄视频");
                    }
                    return;
                }
                getIMGUrl();
            }
        });

        binding.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discoverType == 1) {
                    // At the 9-photo limit, a tap hides the button instead of opening the camera
                    // dialog.
                    if (numt < 9) {
                        ShowDialog();
                    } else {
                        binding.addImage.setVisibility(View.GONE);
                    }
                } else {
                    // The chosen video comes back through the EventBusGetVideo subscriber, not
                    // through an activity result.
                    StartActivity(VideoSelectActivity.class);
                }
            }
        });

        binding.addGoodsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("ids", ids);
                StartActivity(AddGoodsActivity.class, bundle);
            }
        });
    }

    private void ShowDialog() {
        new DialogCamera.Builder(context)
                .setBitmapMaxSize(500)
                .setOnPhotoReturn(new DialogCamera.OnPhotoReturn() {
                    @Override
                    public void onHanlderSuccess(Bitmap bitmap, File file) {
                        // The count rises before the view is added so initAddImage can hide the
                        // add button on the ninth photo.
                        numt++;
                        mbitmap = bitmap;
                        initAddImage(file);
                    }

                    @Override
                    public void onHanlderFailure(String msg) {
                        Toast(msg);
                    }
                }).create().show();
    }

    //上传图片
    private void getIMGUrl() {
        // The loading dialog is dismissed on both response and error; discoverPush is only reached
        // from a successful upload.
        final TreeMap<String, String> param = new TreeMap<>();
        param.put("folder", "DISCOVER");
        builder.show();
        HttpRequests.uploadFiles(context, ApiEndpoints.uploadImgUrl, param, imgFile, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int what, String status, String result) {
                HeadEntity headEntity = new Gson().fromJson(result, HeadEntity.class);
                builder.dismiss();
                srcList = "";
                // Joins returned entries in order, e.g. ["a", "b"] gives "a,b"; any entry equal to
                // the upload-failed marker stops here with a toast and skips publishing.
                for (int i = 0; i < headEntity.getData().size(); i++) {
                    if (headEntity.getData().get(i).equals("上传失败")) {
                        Toast("上传失败，请重试");
                        return;
                    }
                    if (srcList.length() > 0) {
                        srcList = srcList + "," + headEntity.getData().get(i);
                    } else {
                        srcList = headEntity.getData().get(i);
                    }
                }
                discoverPush();
            }

            @Override
            public void onError(String error, int state) {
                builder.dismiss();
                Log(error + "+" + state);
                srcList = "";
            }
        });
    }

    //上传文字图片
    private void discoverPush() {
        // Rebuilt from ids each time, e.g. IDs 5 and 7 become "5,7"; with no IDs it is sent as an
        // empty string.
        goods = "";
        if (ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                if (goods.length() > 0) {
                    goods = goods + "," + ids.get(i);
                } else {
                    goods = ids.get(i);
                }
            }
        }
        final TreeMap<String, String> param = new TreeMap<>();
        param.put("discoverType", discoverType + "");
        param.put("content", binding.contentEdit.getText().toString());
        param.put("videoTime", videoTime + "");
        param.put("srcList", srcList);
        param.put("goods", goods);

        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.discoverPushUrl, new a_2(), param, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int what, String status, String result) {
                builder.dismiss();
                Toast(status);
                // The plain string event signals subscribers elsewhere to reload the post list
                // before this screen closes.
                EventBus.getDefault().post("refreshFind");
                finish();
            }

            @Override
            public void onError(String error, int state) {
                builder.dismiss();
                Log(error + "+" + state);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the annotated method for request code 3
        // below.
        PermissionGen.onRequestPermissionsResult(EditContentActivity.this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 3)
    private void PermissionSuccess_CAMERA() {
        // The UI is wired only after all four permissions are granted; refusal closes the screen.
        initView();
        initClick();
    }

    @PermissionFail(requestCode = 3)
    private void PermissionFail_CAMERA() {
        Toast("请先开启手机权限");
        finish();
    }

    /**
     * Inflates one thumbnail item with its own delete and tap handlers and appends it to the image
     * row. The file is removed from imgFile by identity when its delete icon is tapped.
     */
    private void initAddImage(File file) {
        imgFile.add(file);
        final View mview = LayoutInflater.from(this).inflate(R.layout.item_img, null);
        imgShow = (ImageView) mview.findViewById(R.id.img1);
        imgDel = (ImageView) mview.findViewById(R.id.imgdel1);
        rlImge = (RelativeLayout) mview.findViewById(R.id.rl_1);
        handler.sendEmptyMessage(1);
        if (numt >= 9) {
            binding.addImage.setVisibility(View.GONE);
        }
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgFile.remove(file);
                binding.imageLayout.removeView(mview);
                // Invalidating after the layout pass lets the horizontal scroll view redraw with
                // the item gone.
                binding.imageLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.horizontalScroll.invalidate();
                    }
                });
                numt--;
                if (numt < 9) {
                    binding.addImage.setVisibility(View.VISIBLE);
                    rlImge.setClickable(true);
                } else {
                    binding.addImage.setVisibility(View.GONE);
                }
            }
        });

        // Tapping an existing thumbnail opens the camera dialog to add another photo while under
        // the limit; it does not replace that photo.
        rlImge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numt < 9) {
                    ShowDialog();
                }
            }
        });
        binding.imageLayout.addView(mview);
    }

    public static final String EMOJI = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";

    /**
     * Compiles EMOJI on every call and returns true if any part of content matches.
     */
    public static boolean isEmote(String content) {
        Pattern emoji = Pattern.compile(EMOJI);
        Matcher emojiMatcher = emoji.matcher(content);
        return emojiMatcher.find();
    }

    //输入框监听
    public void TextChangeListener() {
        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputNum = binding.contentEdit.getText().length() + "";
                // Length is never negative, so only the over-500 branch applies: the text is cut
                // to its first 500 characters, and that setText fires this watcher again with
                // length 500.
                if (Integer.parseInt(inputNum) < 0 || Integer.parseInt(inputNum) > 500) {
                    binding.contentEdit.setText(binding.contentEdit.getText().toString().substring(0, 500));
                    Toast("输入已超出长度");
                } else {
                    binding.textNumText.setText(inputNum + "/500");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the first match is deleted, but deleting from the Editable re-runs the
                // watcher, so later matches are removed on the following passes.
                Matcher emoteMatcher = Pattern.compile(EMOJI).matcher(s);
                if (emoteMatcher.find()) {
                    s.delete(emoteMatcher.start(), emoteMatcher.end());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)    //用于订阅事件总线
    public void onGetEventStatus(EventBusAddGoods result) {
        if (result.isSure()) {
            ids.clear();
            ids.addAll(result.getIdList());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventStatus(EventBusGetVideo result) {
        try {
            // The retriever reports milliseconds as text; integer division drops the remainder,
            // e.g. "12500" gives 12. A parse or read failure jumps to the toast.
            videoTime = Integer.parseInt(ImageUtil.getVideoDuration(result.getUrl())) / 1000;
            String path = result.getUrl();
            Bitmap bitmap1;
            File file = new File(path);
            bitmap1 = result.getFirstFrame();
            // A supplied first frame is preferred; otherwise a frame is pulled from the file path.
            if (bitmap1 == null) {
                bitmap1 = ImageUtil.getVideoFrame(path);
                binding.addImage.setImageBitmap(bitmap1);
            } else {
                binding.addImage.setImageBitmap(bitmap1);
            }
            File thumb = ImageUtil.compressBitmap(bitmap1, 500);
            // Clearing first keeps exactly one video pair in the list when the user picks again;
            // the thumbnail goes first, followed by the video.
            imgFile.clear();
            imgFile.add(thumb);
            imgFile.add(file);
            Log(file.length() + "  长度");
        } catch (Exception e) {
            Toast("视频读取失败，请重新选择");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to the shared dispatcher after the base handling, whatever
        // its request code.
        ActivityResultDispatcher.getInstance().dispatch(requestCode, resultCode, data);
    }
}
