/*
 * Shows and edits the signed-in user's avatar and nickname on one screen, switching between an
 * info panel and a nickname-editing panel with the isName flag. Tapping the avatar row asks for
 * camera and storage permissions under request code 3. When they are granted, a crop-enabled
 * camera dialog returns a bitmap and a file; the file is uploaded, and the first returned URL is
 * posted as the new avatar. The nickname is checked locally for emptiness, length and characters
 * before it is posted. After either change gets a response, the screen updates its own views and
 * posts "refreshMine" on the default EventBus.
 */
package com.dranevik.hellomeow.view.activity;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.PersonalInfoBinding;
import com.dranevik.hellomeow.entity.HeadEntity;
import com.dranevik.hellomeow.tool.ActivityResultDispatcher;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogCamera;
import com.dranevik.hellomeow.view.dialog.DialogLoading;

import java.io.File;
import java.util.TreeMap;
import java.util.regex.Pattern;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    private PersonalInfoBinding binding;
    /**
     * True while the nickname panel is showing. The title-bar back button reads it, and a save
     * response resets it to return to the info panel.
     */
    private boolean isName = false;
    /**
     * Holds the bitmap last picked in the camera dialog, so the avatar view can show it once the
     * server answers the avatar change.
     */
    private Bitmap mbitmap;
    /**
     * One loading dialog shared by both posts. Every callback dismisses it, on response and on
     * error alike.
     */
    private DialogLoading.Builder builderLoading;


    /**
     * Handles only message code 1, which loads mbitmap into the avatar view without the circle
     * crop that changeAvatar applies.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Glide.with(context).asBitmap().load(mbitmap).into((binding.headImage));
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_personalinfo);
        builderLoading = new DialogLoading.Builder(context).create();
        initView();
        initClick();
    }

    /**
     * Starts on the info panel and fills the avatar and name from UserSession. When either stored
     * value is empty, that view keeps its layout default.
     */
    private void initView() {
        binding.infoLayout.setVisibility(View.VISIBLE);
        binding.nameLayout.setVisibility(View.GONE);
        binding.titleBar.setCenterText("个人资料");
        if (!TextUtils.isEmpty(UserSession.getHeadImg())){
            LoadImageRadius(binding.headImage, UserSession.getHeadImg(), R.mipmap.ic_head_default);
        }
        if (!TextUtils.isEmpty(UserSession.getName())){
            binding.nickNameText.setText(UserSession.getName());
        }
    }

    private void initClick() {
        binding.headPicLayout.setOnClickListener(this);
        binding.nameRelativeLayout.setOnClickListener(this);
        binding.saveText.setOnClickListener(this);
        binding.titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the nickname is being edited, back closes the edit panel instead of the
                // activity, restoring the same three view states that initView sets.
                if (isName) {
                    isName = false;
                    binding.infoLayout.setVisibility(View.VISIBLE);
                    binding.nameLayout.setVisibility(View.GONE);
                    binding.titleBar.setCenterText("个人资料");
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_headPic://头像
                // Request code 3 ties this request to the methods annotated @PermissionSuccess and
                // @PermissionFail below. They run only because onRequestPermissionsResult forwards
                // the results to PermissionGen.
                PermissionGen.with(PersonalInfoActivity.this)
                        .addRequestCode(3)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).request();
                break;
            case R.id.rel_name://昵称
                isName = true;
                binding.infoLayout.setVisibility(View.GONE);
                binding.nameLayout.setVisibility(View.VISIBLE);
                binding.titleBar.setCenterText("修改昵称");
                break;
            case R.id.tv_save://保存昵称
                saveNickName();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 3)
    private void PermissionSuccess_CAMERA() {
        new DialogCamera.Builder(context)
                .setBitmapMaxSize(500)
                .setCrop(true)
                .setOnPhotoReturn(new DialogCamera.OnPhotoReturn() {
                    @Override
                    public void onHanlderSuccess(final Bitmap bitmap, final File file) {
                        // The bitmap is saved before the upload starts so changeAvatar can display
                        // it later. The upload sends the file with "folder" set to USER_LOGO.
                        mbitmap = bitmap;
                        //更改头像
                        TreeMap<String, String> treeMap = new TreeMap<>();
                        treeMap.put("folder", "USER_LOGO");
                        HttpRequests.uploadFile(context, ApiEndpoints.UPLOAD_IMG_URL, treeMap,
                                file,
                                new HttpRequests.ResponseCallback() {
                                    @Override
                                    public void onResponse(String url, int errCode, String message, String response) {
                                        // The upload response carries a list of stored URLs, and
                                        // only the first is used. An empty list leaves the avatar
                                        // unchanged and shows no message.
                                        HeadEntity headEntity = new Gson().fromJson(response, HeadEntity.class);
                                        if (headEntity.getData().size() > 0) {
                                            changeAvatar(headEntity.getData().get(0));
                                        }
                                    }

                                    @Override
                                    public void onError(String url, int errCode) {
                                        Log(url + "+" + errCode);
                                    }

                                });
                    }

                    @Override
                    public void onHanlderFailure(String message) {
                        Toast(message);
                    }
                }).create().show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the shared dispatcher after the base class has
        // handled it.
        ActivityResultDispatcher.getInstance().dispatch(requestCode, resultCode, data);
    }


    /**
     * Posts the uploaded URL as the new avatar. Any response toasts the server message, shows
     * mbitmap circle-cropped, and posts refreshMine. On error the dialog is dismissed and the URL
     * and code are logged.
     */
    private void changeAvatar(String avatarUrl) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("avatar", avatarUrl);
        builderLoading.show();
        HttpRequests.postSigned(context, ApiEndpoints.changeAvatarUrl, new com.lzy.okgo.i.a_2(), treeMap, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int errCode, String message, String response) {
                builderLoading.dismiss();
                Toast(message);
                Glide.with(context).asBitmap().load(mbitmap).apply(RequestOptions.circleCropTransform()).into((binding.headImage));
                EventBus.getDefault().post("refreshMine");
            }

            @Override
            public void onError(String url, int errCode) {
                builderLoading.dismiss();
                Log(url + "+" + errCode);
            }
        });
    }


    private void saveNickName() {
        // The checks run in order (empty, length, characters), and each stops with its own toast.
        // For example, "ab" fails the 4-10 length rule, while "abcd!" passes length but fails
        // checkAccountMark. Length is counted on the trimmed text.
        String str = binding.nickNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            Toast("请输入昵称");
            return;
        }
        if (str.length() < 4 || str.length() > 10) {
            Toast("昵称可输入4-10个字符");
            return;
        }
        if (!checkAccountMark(str)) {
            Toast("昵称不能包含符号");
            return;
        }
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("nickName", str);
        builderLoading.show();
        HttpRequests.postSigned(context, ApiEndpoints.saveNickNameUrl, new com.lzy.okgo.i.a_2(), treeMap, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int errCode, String message, String response) {
                builderLoading.dismiss();
                // A response returns the screen to the info panel and copies the trimmed edit text
                // into the name label, reading the field again rather than using str.
                isName = false;
                binding.infoLayout.setVisibility(View.VISIBLE);
                binding.nameLayout.setVisibility(View.GONE);
                binding.titleBar.setCenterText("个人资料");
                Toast(message);
                binding.nickNameText.setText(binding.nickNameEdit.getText().toString().trim());
                EventBus.getDefault().post("refreshMine");
            }

            @Override
            public void onError(String url, int errCode) {
                builderLoading.dismiss();
                Log(url + "+" + errCode);
            }
        });
    }

    @PermissionFail(requestCode = 3)
    private void PermissionFail_CAMERA() {
    }

    //检测字符串是否是汉字、英文字母、数字
    public static boolean checkAccountMark(String str) {
        // Matches one or more ASCII letters, digits or characters from U+4E00 to U+9FA5 across the
        // whole string, so any space or symbol fails. An empty string does not match.
        String chinese = "^[a-zA-Z0-9\u4E00-\u9FA5]+$";
        Pattern pattern = Pattern.compile(chinese);
        return Pattern.matches(chinese, str);
    }

}
