/*
 * Shows either a bind form or the current account name, chosen by whether the "wechat" intent
 * extra is empty, and submits a new id entered in the form. The save button posts a single "wxid"
 * entry to bindWxUrl while a loading dialog is shown. On a response the screen flips back to the
 * name view showing the entered text, and posts "refreshMine" on the default EventBus so any
 * subscriber can reload.
 */
package com.dranevik.hellomeow.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.ActivityBindWechatBinding;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class BindWechatActivity extends BaseActivity {
    private ActivityBindWechatBinding binding;
    private DialogLoading.Builder builder;
    /**
     * Account name passed in by the caller; it is read only in onCreate to pick the starting mode.
     */
    private String wechat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_bindwechat);
        // One loading dialog is built here and reused: save shows it and both callbacks dismiss
        // it.
        builder = new DialogLoading.Builder(context).create();
        Intent intent = getIntent();
        wechat = intent.getStringExtra("wechat");
        // isEmpty is true for both a missing extra and an empty string, so either case opens
        // straight into the bind form with no name row and no change link.
        if (TextUtils.isEmpty(wechat)) {
            binding.bindLayout.setVisibility(View.VISIBLE);
            binding.nameLayout.setVisibility(View.GONE);
            binding.bindWechatText.setVisibility(View.GONE);
            binding.titleBar.setCenterText("绑定微信");
        } else {
            binding.bindLayout.setVisibility(View.GONE);
            binding.nameLayout.setVisibility(View.VISIBLE);
            binding.bindWechatText.setVisibility(View.VISIBLE);
            binding.nameText.setText(wechat);
            binding.titleBar.setCenterText("微信账号");
        }
        initClick();

    }

    private void initClick() {
        binding.bindWechatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the layouts and title change here; nameText keeps its old value until a
                // save succeeds.
                binding.bindLayout.setVisibility(View.VISIBLE);
                binding.nameLayout.setVisibility(View.GONE);
                binding.titleBar.setCenterText("绑定微信");
            }
        });
        binding.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed first, so input made only of spaces counts as empty and is
                // rejected before any request is sent.
                String weixin = binding.nickNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(weixin)) {
                    Toast("请输入微信号");
                    return;
                }
                TreeMap<String, String> map = new TreeMap<String, String>();
                map.put("wxid", weixin);
                builder.show();
                HttpRequests.postParams(context, ApiEndpoints.bindWxUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String cmdcode, int serialnumber, String responsemsg, String data) {
                        builder.dismiss();
                        binding.nameLayout.setVisibility(View.VISIBLE);
                        binding.bindLayout.setVisibility(View.GONE);
                        binding.titleBar.setCenterText("微信账号");
                        Toast(responsemsg);
                        binding.nameText.setText(binding.nickNameEdit.getText().toString().trim());
                        EventBus.getDefault().post("refreshMine");
                    }

                    @Override
                    public void onError(String errormsg, int errorno) {
                        // On error only the dialog closes; the form stays open with its input so
                        // the user can press save again.
                        builder.dismiss();
                    }
                });
            }
        });
    }
}
