/*
 * Fills the about screen from the app's version name and the about_wechat and about_tel string
 * resources. It answers two taps through one onClick: one copies the WeChat id to the clipboard
 * and the other opens the dialler with the service number.
 */
package com.dranevik.hellomeow.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.databinding.AboutUsBinding;
import com.dranevik.hellomeow.tool.util.AppUtils;
import com.dranevik.hellomeow.view.base.BaseActivity;

/**
 * About the app: its version, the official WeChat account (copied with a tap) and the service
 * phone (dialled with a tap).
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private AboutUsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_about_us);
        binding.versionText.setText("版本 " + AppUtils.getVersionName(context));
        binding.weChatText.setText("官方微信：" + getString(R.string.about_wechat));
        binding.telText.setText("客服电话：" + getString(R.string.about_tel));
        binding.copyText.setOnClickListener(this);
        binding.telLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A view id not listed here falls through and does nothing.
        switch (v.getId()) {
            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text is the raw resource value, without the label shown on screen.
                cmb.setText(getString(R.string.about_wechat));
                Toast("复制成功");
                break;
            case R.id.ll_tel:
                // ACTION_DIAL only opens the dialler with the number filled in; the user still
                // places the call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.about_tel))));
                break;
        }
    }
}
