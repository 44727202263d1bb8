/*
 * Shows a member-centre header from intent extras (nickname, vip text, avatar URL) and routes four
 * entries to other screens, plus a back control that closes this one. One click listener, the
 * activity itself, sorts every tap by view id.
 */
package com.dranevik.hellomeow.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.githang.statusbar.StatusBarCompat;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.databinding.ActivityVipcenterBinding;
import com.dranevik.hellomeow.view.base.BaseActivity;

/**
 * VIP中心
 **/
public class VipCenterActivity extends BaseActivity implements View.OnClickListener {
    private ActivityVipcenterBinding binding;
    /**
     * Stays empty only when the extras bundle itself is missing; a bundle without the "logo" key
     * sets it to null.
     */
    private String logo = "";
    private Dialog mDialog;
    private String nickname;
    private String vip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_vipcenter);
        // Tints the status bar with an opaque colour; the last argument selects the light
        // status-bar mode.
        StatusBarCompat.setStatusBarColor(this, 0xffe5bc89, true);
        Bundle bundle = getIntent().getExtras();
        // Without extras, bundle is null and the catch leaves all three fields at their initial
        // values, so the texts stay empty.
        try {
            nickname = bundle.getString("nickname");
            vip = bundle.getString("vip");
            logo = bundle.getString("logo");
        } catch (Exception e) {

        }
        binding.tvNickname.setText(nickname);
        binding.tvVip.setText(vip);
        LoadImageRadius(binding.imgPic, logo, R.mipmap.ic_head_default);
        initClick();
    }

    private void initClick() {
        binding.tvProfit.setOnClickListener(this);
        binding.tvAccount.setOnClickListener(this);
        binding.tvTeam.setOnClickListener(this);
        binding.tvOrder.setOnClickListener(this);
        binding.linLeft.setOnClickListener(this);
    }

    private void initDialog() {
    }

    @Override
    public void onClick(View view) {

        // Dispatches on the clicked view's id; only the five views registered in initClick reach
        // here.
        switch (view.getId()) {
            case R.id.tv_account: // 我的账户
                StartActivity(MyVipAccountActivity.class);
                break;
            case R.id.tv_order: // 订单
                // A plain Intent is built here because this screen takes the int extra "type" with
                // value 2.
                Intent intent = new Intent(context, OrderTeamActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.lin_left: //返回
                finish();
                break;
            case R.id.tv_profit: //收益
                StartActivity(ProfitFormsActivity.class);
                break;
            case R.id.tv_team://我的团队
                StartActivity(MyTeamActivity.class);
                break;
            default:
                break;
        }
    }


    private void showDialog() {
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();


        p.x = 0;
        p.y = getWindowManager().getDefaultDisplay().getHeight();

        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        mDialog.onWindowAttributesChanged(p);

        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

}
