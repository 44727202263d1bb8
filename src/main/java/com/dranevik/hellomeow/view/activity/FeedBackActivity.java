/*
 * Collects a feedback text and a category and posts them to the feedback endpoint. Each category
 * button sets category to a value from "1" to "4" and marks itself, after textColor resets all
 * four buttons. The text watcher keeps a character counter and cuts the input at 500 characters.
 * Submitting is refused while the trimmed text is blank, and on success the page closes.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.FeedbackBinding;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;

import java.util.TreeMap;

/**
 * 反馈页面
 */

public class FeedBackActivity extends BaseActivity implements View.OnClickListener{

    private FeedbackBinding binding;

    private DialogLoading.Builder builder;

    /**
     * Sent as the "category" value; it stays "1" if no category button is tapped.
     */
    private String category = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context,R.layout.activity_feedback);
        // The loading dialog is built here because the submit path shows and dismisses it.
        builder = new DialogLoading.Builder(context);
        builder.create();
        initView();
        initClick();
    }

    private void initView(){
        binding.feedbackEdit.setSingleLine(false);
        binding.feedbackEdit.setHorizontallyScrolling(false);
        TextChangeListener();
    }

    private void initClick(){
        binding.feedbackText.setOnClickListener(this);

        binding.myText.setOnClickListener(this);
        binding.category01Text.setOnClickListener(this);
        binding.category02Text.setOnClickListener(this);
        binding.category03Text.setOnClickListener(this);
        binding.category04Text.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_feedback:
                // The text is trimmed first, so input made only of spaces counts as blank.
                String feedbackText = binding.feedbackEdit.getText().toString().trim();
                if (CommonUtils.isBlank(feedbackText)){
                    Toast("请输入反馈内容！");
                    return;
                }
                TreeMap<String, String> parms = new TreeMap<>();
                parms.put("content",feedbackText);
                parms.put("category",category);

                builder.show();
                // On success the user is thanked and the page closes. On failure the entered text
                // stays in place, so the user can retry.
                HttpRequests.postParams(context, ApiEndpoints.feedBackUrl, new com.lzy.okgo.i.a_2(), parms, new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String url, int code, String msg, String data) {
                        builder.dismiss();
                        Toast("感谢您的反馈!");
                        finish();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        builder.dismiss();
                        Log(msg + "+" + code);
                        Toast("反馈提交失败，请检查网络后重试");
                    }
                });
                break;
            case R.id.tv_my:
                // Opens MyAccountActivity, passing the string "myFeedBack" through StartActivity.
                StartActivity(MyAccountActivity.class,"myFeedBack");
                break;
            case R.id.tv_category01:
                // Each category case resets all four buttons first, so only the tapped one appears
                // selected.
                category = "1";
                textColor();
                binding.category01Text.setTextColor(getResources().getColor(R.color.app_home_principal));
                binding.category01Text.setBackgroundResource(R.drawable.bg_red_box);
                break;
            case R.id.tv_category02:
                category = "2";
                textColor();
                binding.category02Text.setTextColor(getResources().getColor(R.color.app_home_principal));
                binding.category02Text.setBackgroundResource(R.drawable.bg_red_box);
                break;
            case R.id.tv_category03:
                category = "3";
                textColor();
                binding.category03Text.setTextColor(getResources().getColor(R.color.app_home_principal));
                binding.category03Text.setBackgroundResource(R.drawable.bg_red_box);
                break;
            case R.id.tv_category04:
                category = "4";
                textColor();
                binding.category04Text.setTextColor(getResources().getColor(R.color.app_home_principal));
                binding.category04Text.setBackgroundResource(R.drawable.bg_red_box);
                break;
        }
    }

    public void TextChangeListener() {

        binding.feedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length against the limit, e.g. 120 characters show "120/500".
                String etS = binding.feedbackEdit.getText().length() + "";

                if (Integer.parseInt(etS) >= 0 && Integer.parseInt(etS) <= 500) {
                    binding.textNumText.setText(etS + "/500");
                } else {
                    // Input past the limit, such as a paste that makes 520 characters, is cut to
                    // the first 500. That setText fires this watcher again with length 500, which
                    // updates the counter to "500/500".
                    binding.feedbackEdit.
                            setText(binding.feedbackEdit.getText().toString().substring(0, 500));

                    Toast("输入已超出长度");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Gives all four category buttons the unselected colour and background.
     */
    private void textColor(){
        binding.category01Text.setTextColor(getResources().getColor(R.color.app_color_black));
        binding.category01Text.setBackgroundResource(R.drawable.bg_num_box);
        binding.category02Text.setTextColor(getResources().getColor(R.color.app_color_black));
        binding.category02Text.setBackgroundResource(R.drawable.bg_num_box);
        binding.category03Text.setTextColor(getResources().getColor(R.color.app_color_black));
        binding.category03Text.setBackgroundResource(R.drawable.bg_num_box);
        binding.category04Text.setTextColor(getResources().getColor(R.color.app_color_black));
        binding.category04Text.setBackgroundResource(R.drawable.bg_num_box);
    }
}
