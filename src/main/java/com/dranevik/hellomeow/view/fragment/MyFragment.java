/*
 * The user's "mine" screen. On each resume, if the login check passes, it requests contact info
 * and the profile summary and fills the views from the profile response. The profile fetch also
 * writes nickname, id, head image and invitation code into UserSession, and keeps the parsed
 * entity and bind-card flag for the click handlers. A single onClick routes every registered view
 * to another screen with extras or to a dialog, after its own login check. Pull-to-refresh and two
 * event-bus messages run the profile fetch again.
 */
package com.dranevik.hellomeow.view.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.FragmentMyBinding;
import com.dranevik.hellomeow.entity.MineEntity;
import com.dranevik.hellomeow.entity.ProfitFormsEntity;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.activity.BindWechatActivity;
import com.dranevik.hellomeow.view.activity.MsgCenterActivity;
import com.dranevik.hellomeow.view.activity.MyFollowActivity;
import com.dranevik.hellomeow.view.activity.MyShopActivity;
import com.dranevik.hellomeow.view.activity.OrderActivity;
import com.dranevik.hellomeow.view.activity.PersonalInfoActivity;
import com.dranevik.hellomeow.view.activity.SchoolListActivity;
import com.dranevik.hellomeow.view.activity.SettingActivity;
import com.dranevik.hellomeow.view.activity.ShoppingCarActivity;
import com.dranevik.hellomeow.view.activity.VipCenterActivity;
import com.dranevik.hellomeow.view.base.BaseFragment;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.dranevik.hellomeow.view.dialog.DialogVip;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 我的
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    private FragmentMyBinding binding;
    /**
     * Last parsed profile response. It stays null until the first success, which the VIP-center
     * click checks before reading it.
     */
    private MineEntity entity;
    /**
     * Copied from getIsBindCard on each profile response and passed to the settings screen; it is
     * 0 until a response arrives.
     */
    private int isBankCard;
    private DialogLoading.Builder builder;
    /**
     * weChat and tel come from the contact request and feed the call-me dialog. myWechat is the
     * user's own bound WeChat from the profile and is passed to the bind screen.
     */
    private String weChat,tel,myWechat;
    /**
     * Rebuilt from scratch on every click that opens a VIP dialog.
     */
    private DialogVip.Builder vipDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        builder = new DialogLoading.Builder(context).create();
        initView();
        initClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls checkLogin with false, unlike onClick's true. When the check fails nothing is
        // requested and the views keep their current contents.
        if(!UserSession.checkLogin(context, false))
            return;
        getWechatAndTel();
        getData();
    }

    private void initClick() {
        binding.swipeLayout.b(false);

        binding.imgHead.setOnClickListener(this);
        binding.tvInviteCode.setOnClickListener(this);
        binding.tvCopy.setOnClickListener(this);
        binding.relSet.setOnClickListener(this);
        binding.relNews.setOnClickListener(this);
        binding.tvVipGrade.setOnClickListener(this);
        binding.tvBindWechat.setOnClickListener(this);
        binding.tvAllOrder.setOnClickListener(this);
        binding.rlOrder01.setOnClickListener(this);
        binding.rlOrder02.setOnClickListener(this);
        binding.rlOrder03.setOnClickListener(this);
        binding.rlOrder04.setOnClickListener(this);
        binding.tvVipMore.setOnClickListener(this);
        binding.llVipMore.setOnClickListener(this);
        binding.llCallMe.setOnClickListener(this);
        binding.llFollow.setOnClickListener(this);
        binding.rlShopCart.setOnClickListener(this);
        binding.tvMyShop.setOnClickListener(this);
        binding.rlCategory01.setOnClickListener(this);
        binding.rlCategory02.setOnClickListener(this);
        binding.rlCategory03.setOnClickListener(this);
        binding.rlCategory04.setOnClickListener(this);
        binding.tvSchoolAll.setOnClickListener(this);
        binding.llGrandTotal.setOnClickListener(this);
        binding.llBudgetTotal.setOnClickListener(this);

        // Pull-to-refresh runs only the profile fetch; the contact info is refreshed only on
        // resume.
        binding.swipeLayout.a(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Every registered view passes this check first, so when it fails no handler below runs.
        if(!UserSession.checkLogin(context, true))
            return;
        switch (v.getId()) {
            // 个人信息
            case R.id.img_head:
                StartActivity(PersonalInfoActivity.class);
                break;
            case R.id.tv_copy:// 复制邀请码
                // Copies the code that the last profile response stored in UserSession.
                copy(UserSession.getInvitationCode());
                break;
            // 设置
            case R.id.rel_set:
                // Passes 0 if no profile response has arrived yet.
                StartActivity(SettingActivity.class, "isBankCard", isBankCard);
                break;
            // 消息
            case R.id.rel_news:
                StartActivity(MsgCenterActivity.class);
                break;
            // vip等级点击
            case R.id.tv_vipGrade:
                    vipDialog = new DialogVip.Builder(context, "vip");
                    vipDialog.create();
                    vipDialog.show();
                    break;
                    // 绑定微信
            case R.id.tv_bindwechat:
                // myWechat stays null until the profile loads.
                StartActivity(BindWechatActivity.class, "wechat", myWechat);
                break;
            // 全部订单
            case R.id.tv_allOrder: {
                // Each order entry opens OrderActivity with type 1 and an index: 0 for all orders,
                // then 1 to 4 for rl_order01 to rl_order04.
                Intent intent = new Intent(context, OrderActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            }
            // 订单 待支付
            case R.id.rl_order01: {
                Intent intent = new Intent(context, OrderActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            }
            // 订单 待发货
            case R.id.rl_order02: {
                Intent intent = new Intent(context, OrderActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("index", 2);
                startActivity(intent);
                break;
            }
            // 订单 待收货
            case R.id.rl_order03: {
                Intent intent = new Intent(context, OrderActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("index", 3);
                startActivity(intent);
                break;
            }
            // 订单 售后
            case R.id.rl_order04: {
                Intent intent = new Intent(context, OrderActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("index", 4);
                startActivity(intent);
                break;
            }
            // 盈利总额，预算额度
            case R.id.ll_grandTotal:
            // These four views fall through to one handler. Nothing happens while entity is null.
            // Nickname and VIP label are read from the text views, so they are whatever getData
            // last rendered.
            case R.id.ll_budgetTotal:
            case R.id.ll_vipMore:
            case R.id.tv_vipMore: // 更多会员权益
                if(entity!=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("logo", entity.getData().getLogo());
                    bundle.putString("nickname", binding.tvNickname.getText().toString());
                    bundle.putString("vip", binding.tvVipGrade.getText().toString());
                    StartActivity(VipCenterActivity.class, bundle);
                }
                break;
            case R.id.ll_callMe:
                vipDialog = new DialogVip.Builder(context,"myCall");
                // weChat and tel are still null if the contact request has not returned or has
                // failed.
                vipDialog.setInfo(weChat, tel);
                vipDialog.create();
                vipDialog.show();
                break;
            // 关注列表
            case R.id.ll_follow:
                StartActivity(MyFollowActivity.class);
                break;
            // 购物车
            case R.id.rl_shopCart:
                StartActivity(ShoppingCarActivity.class);
                break;
            // 我的店铺
            case R.id.tv_myShop:
                StartActivity(MyShopActivity.class, "type", "formMy");
                break;
            // Categories 1 to 4 map to the four category entries; tv_schoolAll below passes 0.
            case R.id.rl_category01:
                StartActivity(SchoolListActivity.class, "category", 1);
                break;
            case R.id.rl_category02:
                StartActivity(SchoolListActivity.class, "category", 2);
                break;
            case R.id.rl_category03:
                StartActivity(SchoolListActivity.class, "category", 3);
                break;
            case R.id.rl_category04:
                StartActivity(SchoolListActivity.class, "category", 4);
                break;
            case R.id.tv_schoolAll:
                StartActivity(SchoolListActivity.class, "category", 0);
                break;
        }

    }


    /*
     * 初始化View
     */
    private void initView() {

    }

    /*
     * 请求数据
     */
    private void getData() {
        // 请求参数
        TreeMap<String, String> treeMap = new TreeMap<>();
        // 开始请求
        HttpRequests.postSigned(context, ApiEndpoints.mineUrl, new com.lzy.okgo.i.a_2(), treeMap, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String tag, int code, String msg, String response) {
                binding.swipeLayout.g();
                // Replaces the field entity on each success, so the click handlers always read the
                // latest profile.
                entity = new Gson().fromJson(response, MineEntity.class);
                binding.tvNickname.setText(entity.getData().getNickname());

                String userCategory = "";
                // Grades 1 to 4 each pick a label. Any other grade leaves userCategory empty,
                // which clears the VIP label when it is set below. Example: grade 3 picks the
                // third label.
                switch (entity.getData().getGrade()) {
                    case 1:
                        userCategory = "\u8054\u5408\u521b\u59cb\u4eba";
                        break;
                    case 2:
                        userCategory = "\u9ad8\u7ea7\u5408\u4f19\u4eba";
                        break;
                    case 3:
                        userCategory = "\u5408\u4f19\u4eba";
                        break;
                    case 4:
                        userCategory = "\u4f1a\u5458";
                        break;
                }

                //绑定微信号用
                myWechat = entity.getData().getWeChat();
                // TextUtils.isEmpty is true for both null and "", so either value gets the first
                // label.
                if(TextUtils.isEmpty(myWechat))
                    binding.tvBindWechat.setText("\u7ed1\u5b9a\u5fae\u4fe1");
                else
                    binding.tvBindWechat.setText("\u91cd\u65b0\u7ed1\u5b9a");

                binding.tvVipGrade.setText(userCategory);

                // Overwritten on every success, so other screens reading UserSession see the
                // latest values. The user id is taken from getShopId.
                UserSession.setUserId(entity.getData().getShopId());
                UserSession.setName(entity.getData().getNickname());
                UserSession.setHeadImg(entity.getData().getLogo());
                LoadImageRadius(binding.imgHead, entity.getData().getLogo(), R.mipmap.ic_head_default);
                UserSession.setInvitationCode(entity.getData().getInviteCode());
                binding.tvInviteCode.setText("\u9080\u8bf7\u7801 " + entity.getData().getInviteCode());
                binding.tvMyShopName.setText("\u6211\u7684\u5e97\u94fa: " + entity.getData().getMyShopName());
                binding.tvGrandTotal.setText(entity.getData().getGrandTotal());
                binding.tvBudgetTotal.setText(entity.getData().getBudgetTotal());
                // 消息数
                binding.tvMsgCount.setVisibility(View.GONE);
                if (entity.getData().getMsgCount() > 0) {
                    binding.tvMsgCount.setVisibility(View.VISIBLE);
                    binding.tvMsgCount.setText(entity.getData().getMsgCount() + "");
                }

                // When getOrderInfos is null this whole block is skipped, so the cart and order
                // badges keep their previous state.
                if (entity.getData().getOrderInfos() != null) {
                    // 购物车数量
                    binding.tvCartCount.setVisibility(View.GONE);
                    if (entity.getData().getOrderInfos().getCartCount() > 0) {
                        binding.tvCartCount.setVisibility(View.VISIBLE);
                        binding.tvCartCount.setText(entity.getData().getOrderInfos().getCartCount() + "");
                    }
                    // 待支付
                    binding.tvWaitPay.setVisibility(View.GONE);
                    if (entity.getData().getOrderInfos().getWaitPay() > 0) {
                        binding.tvWaitPay.setVisibility(View.VISIBLE);
                        binding.tvWaitPay.setText(entity.getData().getOrderInfos().getWaitPay() + "");
                    }
                    // 待发货
                    binding.tvWaitSend.setVisibility(View.GONE);
                    if (entity.getData().getOrderInfos().getWaitSend() > 0) {
                        binding.tvWaitSend.setVisibility(View.VISIBLE);
                        binding.tvWaitSend.setText(entity.getData().getOrderInfos().getWaitSend() + "");
                    }
                    // 待收货
                    binding.tvWaitReceive.setVisibility(View.GONE);
                    if (entity.getData().getOrderInfos().getWaitReceive() > 0) {
                        binding.tvWaitReceive.setVisibility(View.VISIBLE);
                        binding.tvWaitReceive.setText(entity.getData().getOrderInfos().getWaitReceive() + "");
                    }
                    // 售后
                    binding.tvRefund.setVisibility(View.GONE);
                    if (entity.getData().getOrderInfos().getRefund() > 0) {
                        binding.tvRefund.setVisibility(View.VISIBLE);
                        binding.tvRefund.setText(entity.getData().getOrderInfos().getRefund() + "");
                    }
                }

                binding.tvFansCount.setText("\u7c89\u4e1d"+entity.getData().getFansCount()+"\u4eba");
                binding.tvFansOrderCount.setText("\u7c89\u4e1d\u8ba2\u5355"+entity.getData().getFansOrderCount()+"\u7b14");

                // Read later when the settings entry is clicked.
                isBankCard = entity.getData().getIsBindCard();
            }

            @Override
            public void onError(String tag, int code) {
                // On failure entity and all views keep their previous values.
                binding.swipeLayout.g();
                Log(tag + "+" + code);
            }
        });
    }

    private void getWechatAndTel(){
        // 请求参数
        TreeMap<String, String> map = new TreeMap<>();
        // Request parameters are type "1" and an empty orderId.
        map.put("type", "1");
        map.put("orderId","");

        HttpRequests.postSigned(context, ApiEndpoints.wechatAndTelUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String tag, int code, String msg, String response) {
                // This local entity is separate from the field entity, which stays unchanged here.
                ProfitFormsEntity entity = new Gson().fromJson(response, ProfitFormsEntity.class);
                weChat = entity.getData().getWechat();
                tel = entity.getData().getTel();
            }

            @Override
            public void onError(String tag, int code) {
                Log(tag + "+" + code);
            }
        });
    }

    /*
     * 复制文本至剪切板
     */
    public void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the clipboard text with content, then shows a toast.
        cmb.setText(content);
        Toast("\u5df2\u590d\u5236\u9080\u8bf7\u7801");
    }

    // 订阅事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventStatus(String message) {
        // Both messages run the same profile fetch, and any other string is ignored. The MAIN
        // thread mode delivers the call on the UI thread.
        if (message.equals("refreshMine"))
            getData(); // 刷新我的界面
        if (message.equals("LOGIN"))
            getData(); // 刷新我的界面
    }
}
