/*
 * Shows one shop's page: its header (logo, name, goods and fan counts, WeChat text, a QR image), a
 * follow button, a search box, a sort bar and four tabbed goods pages. Each resume with a
 * logged-in user calls getData, whose response fills the header and sets entity, which the follow
 * and QR clicks then read. Sort taps and search submits change the shared orderType, orderKey and
 * keyWord fields and post them together as one EventBusShop event via getSearch. Following or
 * unfollowing goes through doCareShop, which reloads the shop info and posts a String event on
 * success.
 */
package com.dranevik.hellomeow.view.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.viewpager.MainViewPageAdapter;
import com.dranevik.hellomeow.databinding.SaveMoneyBinding;
import com.dranevik.hellomeow.entity.EventBusShop;
import com.dranevik.hellomeow.entity.ShopInfoEntity;
import com.dranevik.hellomeow.tool.util.ImageUtil;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.base.BaseFragment;
import com.dranevik.hellomeow.view.dialog.DialogDefault;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.dranevik.hellomeow.view.dialog.DialogShareQR;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles the clicks of the header and sort bar through the single onClick switch, keyed on view
 * id.
 */
public class SaveMoneyFragment extends BaseFragment implements View.OnClickListener {

    private SaveMoneyBinding binding;

    /**
     * Tab order matters: onPageSelected hides the sort bar for index 3, the fourth entry.
     */
    private String[] titles = {"限时抢购", "本店商品", "关注商品", "动态"};
    /**
     * Sized from titles so that each tab title has exactly one page.
     */
    private Fragment[] fragments = new Fragment[titles.length];

    /**
     * Sort column sent with each search: 1 for all, 2 for the num column, 3 for price, 4 for new,
     * as set in onClick.
     */
    private int orderType = 1;
    private String keyWord = "";
    /**
     * Sort direction actually posted; copied from orderKey01 or orderKey02, or forced to 1 for the
     * all and new columns.
     */
    private int orderKey = 1;
    /**
     * Direction remembered for the price column alone, so each price tap flips it whatever the
     * other columns hold.
     */
    private int orderKey01 = 1;
    /**
     * Direction remembered for the num column alone, toggled the same way as orderKey01.
     */
    private int orderKey02 = 1;

    private DialogDefault.Builder dialog;
    /**
     * Loading dialog, built once in onActivityCreated and shown only while doCareShop's request
     * runs.
     */
    private DialogLoading.Builder builder;

    /**
     * Last parsed shop info; null until the first getData response arrives, which is why the
     * follow and QR cases check it.
     */
    private ShopInfoEntity entity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_save_money, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before the click listeners are set, so doCareShop can never run before the
        // loading dialog exists.
        builder=new DialogLoading.Builder(context).create();
        initView();
        initClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shop info is loaded only for a logged-in session, and it is reloaded on every resume so
        // the follow state stays current.
        if(!UserSession.checkLogin(context,false)){
            return;
        }
        getData();
    }

    private void initView() {
        for (int i = 0; i < titles.length; i++) {
            // Every tab uses the same page class; setStatus passes the tab index 0 to 3 and
            // setType passes the agent user id.
            ShopGoodsFragment fragment = new ShopGoodsFragment();
            fragment.setStatus(i);
            fragment.setType(UserSession.getAgentUserId());
            fragments[i] = fragment;
        }

        binding.viewPager.setAdapter(new MainViewPageAdapter(getChildFragmentManager(), fragments, titles));
        binding.tabLayout.setViewPager(binding.viewPager);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // the last tab has no sort bar
                if (i == 3) {
                    binding.topLinearLayout.setVisibility(View.GONE);
                } else {
                    binding.topLinearLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initClick() {
        binding.followText.setOnClickListener(this);
        binding.copyText.setOnClickListener(this);
        binding.codeImage.setOnClickListener(this);

        binding.allLayout.setOnClickListener(this);
        binding.priceLayout.setOnClickListener(this);
        binding.numLayout.setOnClickListener(this);
        binding.newLayout.setOnClickListener(this);
        binding.titleEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // keeps their default handling.
                if (i==EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) binding.titleEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Kept in a field so that later sort taps resend the same keyword along with
                    // the new order.
                    keyWord = binding.titleEditText.getText().toString().trim();
                    getSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_follow:
                if(entity!=null) {
                    // An isCare of 1 means the shop is already followed, so the tap asks for
                    // confirmation before unfollowing.
                    if (entity.getData().getIsCare() == 1) {
                        dialog = new DialogDefault.Builder(context);
                        dialog.setTitle("确定要取消关注吗？");
                        dialog.setLeftButton("在考虑一下", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        dialog.setRightButton(" 确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Type 2 is the unfollow request; type 1 below follows at once
                                // with no dialog.
                                doCareShop(2);
                                dialogInterface.dismiss();
                            }
                        });
                        dialog.create();
                        dialog.show();
                    } else {
                        doCareShop(1);
                    }
                }
                break;
            case R.id.tv_copy:
                String text = binding.wechatText.getText().toString().trim();
                copy(text);
                break;
            case R.id.img_code:
                // This local builder shadows the loading-dialog field of the same name inside this
                // case only.
                DialogShareQR.Builder builder=new DialogShareQR.Builder(context);
                // The QR content is the fixed prefix joined to the agent user id, the same text
                // getData draws as the watermark.
                builder.setQr("haloumiao" + UserSession.getAgentUserId());
                builder.setShopUserId(UserSession.getAgentUserId());
                if(entity!=null)
                    builder.setUrl(entity.getData().getShopInfo().getLogo());
                builder.create().show();
                break;
            case R.id.rel_all:
                textColor();
                // Resets the direction because the all column has no up or down arrow.
                orderType = 1;
                orderKey = 1;
                binding.allText.setTextColor(getResources().getColor(R.color.app_home_principal));
                binding.indicator1.setVisibility(View.VISIBLE);
                getSearch();
                break;
            case R.id.rel_price:
                textColor();
                orderType = 3;
                binding.priceText.setTextColor(getResources().getColor(R.color.app_home_principal));
                binding.indicator2.setVisibility(View.VISIBLE);
                // Toggles direction: starting at 1, the first tap sets 2 with the up arrow, the
                // second tap sets 1 with the down arrow, and so on.
                if (orderKey01 == 1) {
                    orderKey01 = 2;
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_search_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.priceText.setCompoundDrawables(null, null, drawable, null);
                } else {
                    orderKey01 = 1;
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_search_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.priceText.setCompoundDrawables(null, null, drawable, null);
                }
                // Set after the toggle so that the direction just chosen is the one posted.
                orderKey = orderKey01;
                getSearch();
                break;
            case R.id.rel_num:
                textColor();
                orderType = 2;
                binding.numText.setTextColor(getResources().getColor(R.color.app_home_principal));
                binding.indicator3.setVisibility(View.VISIBLE);
                if (orderKey02 == 1) {
                    orderKey02 = 2;
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_search_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.numText.setCompoundDrawables(null, null, drawable, null);
                } else {
                    orderKey02 = 1;
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_search_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.numText.setCompoundDrawables(null, null, drawable, null);
                }
                // As with price, the posted direction is the num column's own remembered value,
                // not the last one shown.
                orderKey = orderKey02;
                getSearch();
                break;
            case R.id.rel_new:
                textColor();
                orderType = 4;
                // Like the all column, new always sorts with key 1.
                orderKey = 1;
                binding.newText.setTextColor(getResources().getColor(R.color.app_home_principal));
                binding.indicator4.setVisibility(View.VISIBLE);
                getSearch();
                break;
        }
    }

    private void getSearch() {
        // One event carries the keyword, column and direction together, so a sort change keeps the
        // search text and a search keeps the sort.
        EventBusShop entity = new EventBusShop();
        entity.setKeyWord(keyWord);
        entity.setOrderType(orderType);
        entity.setOrderKey(orderKey);
        // Posted on the default EventBus; whichever subscribers take EventBusShop receive the
        // combined query.
        EventBus.getDefault().post(entity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventStatus(String status) {
        if (status.equals("refreshKeyWord")) {
            keyWord = "";
        }
    }

    private void getData(){
        // Both ids come from the session: the logged-in user and the shop being viewed.
        TreeMap<String,String>params=new TreeMap<>();
        params.put("userId",UserSession.getUserId());
        params.put("shopUserId",UserSession.getAgentUserId());
        HttpRequests.postSigned(context, ApiEndpoints.shopInfoUrl, new com.lzy.okgo.i.a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int statusCode, String statusMsg, String data) {
                // Replaces entity on each response, so the follow button and QR click always read
                // the latest shop state.
                entity=new Gson().fromJson(data,ShopInfoEntity.class);
                // The background image reflects the follow state: ic_find_follow01 for followed,
                // ic_find_follow otherwise.
                if(entity.getData().getIsCare()==1){
                    binding.followText.setBackgroundResource(R.mipmap.ic_find_follow01);
                }else{
                    binding.followText.setBackgroundResource(R.mipmap.ic_find_follow);
                }
                LoadImage(binding.logoImage,entity.getData().getShopInfo().getLogo());
                binding.nicknameText.setText(entity.getData().getShopInfo().getNickName());
                binding.goodsText.setText("在售商品"+entity.getData().getShopInfo().getGoods()+"件 ");
                binding.fansText.setText(" |  粉丝"+entity.getData().getShopInfo().getFans());
                binding.wechatText.setText(entity.getData().getShopInfo().getWechat());
                // Loads the logo circle-cropped and, once it is ready, turns it into a bitmap,
                // draws the prefixed agent id as a watermark, and shows the result as the code
                // image.
                Glide.with(context)
                        .load(entity.getData().getShopInfo().getLogo())
                        .apply(new RequestOptions().circleCrop())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                Bitmap qr = ImageUtil.drawableToBitmap(resource);
                                Bitmap bitmap = ImageUtil.addWatermark(context, "haloumiao" + UserSession.getAgentUserId(), qr);
                                binding.codeImage.setImageBitmap(bitmap);
                            }
                        });
            }

            @Override
            public void onError(String msg, int statusCode) {
                Log(msg+"+"+statusCode);
            }
        });
    }

    /**
     * type is sent as a string, for example 1 becomes "1"; onClick passes 1 to follow and 2 to
     * unfollow.
     */
    private void doCareShop(int type){
        TreeMap<String,String>params=new TreeMap<>();
        params.put("userId",UserSession.getUserId());
        params.put("shopUserId",UserSession.getAgentUserId());
        params.put("type",type+"");
        // Shown before the request and dismissed in both callbacks, so it closes whether the
        // request succeeds or fails.
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.doCareShopUrl, new com.lzy.okgo.i.a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int statusCode, String statusMsg, String data) {
                builder.dismiss();
                // Reloads the shop info so the follow button image and entity.isCare match the new
                // server state.
                getData();
                // Posts a plain String event so that subscribers for "refreshMyFollow" can refresh
                // their lists.
                EventBus.getDefault().post("refreshMyFollow");
            }

            @Override
            public void onError(String msg, int statusCode) {
                builder.dismiss();
                Log(msg+"+"+statusCode);
            }
        });
    }

    /**
     * Returns every sort column to its plain state; each sort case calls it first and then
     * highlights only the tapped column.
     */
    private void textColor() {
        binding.allText.setTextColor(getResources().getColor(R.color.app_color_black));
        binding.priceText.setTextColor(getResources().getColor(R.color.app_color_black));
        binding.numText.setTextColor(getResources().getColor(R.color.app_color_black));
        binding.newText.setTextColor(getResources().getColor(R.color.app_color_black));
        binding.indicator1.setVisibility(View.GONE);
        binding.indicator2.setVisibility(View.GONE);
        binding.indicator3.setVisibility(View.GONE);
        binding.indicator4.setVisibility(View.GONE);
        // A single neutral drawable is set on both price and num, so the arrow left on an untapped
        // column goes back to neutral.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_search_no);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.priceText.setCompoundDrawables(null, null, drawable, null);
        binding.numText.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 一键复制
     */
    public void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the text on the system clipboard, replacing what was there before, and the toast
        // confirms it.
        cmb.setText(content);
        Toast("复制成功");
    }
}
