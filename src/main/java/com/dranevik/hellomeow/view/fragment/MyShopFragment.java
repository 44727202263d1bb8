/*
 * Shows a shop page that is either the logged-in user's own shop or another user's shop, depending
 * on the "type" extra of the host activity's intent. On each resume it posts the shop id to the
 * shop-info endpoint, parses the JSON into the shared entity field, fills the header and builds a
 * QR image with the round logo in its centre. Four goods pages sit in a tabbed ViewPager; the
 * search box and the sort headers only publish an EventBusShop on the default EventBus and do not
 * touch the pages directly. Following and unfollowing go through doCareShop, which reloads the
 * shop info when it succeeds.
 */
package com.dranevik.hellomeow.view.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.dranevik.hellomeow.databinding.ActivityMyshop1Binding;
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

public class MyShopFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Last parsed shop-info response; it stays null until the first request succeeds, so the QR
     * and follow handlers check it before use.
     */
    private ShopInfoEntity entity;

    private ActivityMyshop1Binding binding;
    /**
     * Owner id of the shown shop, sent as shopUserId in every request and appended to the QR
     * content.
     */
    private String shopUserId;

    /**
     * Loading dialog, shown only while a follow or unfollow request is in flight.
     */
    private DialogLoading.Builder builder;
    private DialogDefault.Builder dialog;

    /**
     * The array order fixes each page's index, which is passed to setStatus; index 3 is the page
     * that hides the sort bar.
     */
    private String[] titles = { "限时抢购", "本店商品", "关注商品", "动态" };
    /**
     * Filled in initView with one page per title, so its length must match titles.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * Any value other than "formMy" is taken as the owner id of someone else's shop.
     */
    private String shopType = "";//formMy我的店铺 商家店铺

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_myshop1, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The loading dialog is built once here and reused by every doCareShop call.
        builder = new DialogLoading.Builder(context).create();
        Intent intent = context.getIntent();
        // shopType and shopUserId must be set before initView, which uses both to configure the
        // pages.
        shopType = intent.getStringExtra("type");
        if (shopType.equals("formMy")) {
            shopUserId = UserSession.getUserId();
        } else {
            // For a foreign shop the intent extra itself is the shop owner's id.
            shopUserId = shopType;
        }
        initView();
        initClick();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is loaded or shown while the login check fails; otherwise the data is fetched
        // again on every resume, so follow state and counts stay current.
        if (!UserSession.checkLogin(context, false)) {
            return;
        }
        // Own shop: the follow button is hidden and the owner-only block is shown; getMyData also
        // fills the shop URL.
        if (shopType.equals("formMy")) {
            binding.tvFollow.setVisibility(View.GONE);
            binding.llMyShop.setVisibility(View.VISIBLE);
            getMyData();
        } else {
            binding.tvFollow.setVisibility(View.VISIBLE);
            binding.llMyShop.setVisibility(View.GONE);
            getData();
        }
    }

    private void initView() {

        // Each page gets its index as status; own-shop pages get the marker "formMy" and foreign
        // pages get the owner id as type.
        if (shopType.equals("formMy")) {
            for (int i = 0; i < titles.length; i++) {
                ShopGoodsFragment shopGoodsFragment = new ShopGoodsFragment();
                shopGoodsFragment.setStatus(i);
                shopGoodsFragment.setType("formMy");
                fragments[i] = shopGoodsFragment;
            }
        } else {
            for (int i = 0; i < titles.length; i++) {
                ShopGoodsFragment shopGoodsFragment = new ShopGoodsFragment();
                shopGoodsFragment.setStatus(i);
                shopGoodsFragment.setType(shopUserId);
                fragments[i] = shopGoodsFragment;
            }
        }
        // Child fragment manager, so the pages live inside this fragment and not in the activity.
        binding.viewPager.setAdapter(new MainViewPageAdapter(getChildFragmentManager(), fragments, titles));

        binding.tabLayout.setViewPager(binding.viewPager);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 3 is the last tab, which has no sort bar; every other tab shows it.
                if (position == 3) {
                    binding.llSort.setVisibility(View.GONE);
                } else {
                    binding.llSort.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initClick() {
        binding.tvFollow.setOnClickListener(this);
        binding.tvCopy.setOnClickListener(this);
        binding.imgCode.setOnClickListener(this);
        binding.relAll.setOnClickListener(this);
        binding.relPrice.setOnClickListener(this);
        binding.relNum.setOnClickListener(this);
        binding.relNew.setOnClickListener(this);

        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. It hides the keyboard, stores the
                // trimmed text as keyWord and broadcasts it with the current sort settings.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) binding.etSearch.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keyWord = binding.etSearch.getText().toString().trim();
                    getSearch();
                    // Returning true consumes the action; any other action returns false and gets
                    // the default handling.
                    return true;
                }
                return false;
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_code:
                //二维码
                DialogShareQR.Builder shareQr = new DialogShareQR.Builder(context);
                // Same QR content as the image built after the shop info loads.
                shareQr.setQr("haloumiao" + shopUserId);
                shareQr.setShopUserId(shopUserId);
                // The logo is only passed once shop info has loaded; before that the dialog opens
                // without it.
                if (entity != null) {
                    shareQr.setUrl(entity.getData().getShopInfo().getLogo());
                }
                shareQr.create().show();
                break;
            case R.id.tv_follow:
                // Taps are ignored until shop info has loaded, because the follow state is not yet
                // known.
                if (entity == null) {
                    break;
                }
                // Unfollowing asks for confirmation first; following is sent straight away.
                if (entity.getData().getIsCare() == 1) {//已经关注了点击是取消
                    dialog = new DialogDefault.Builder(context);
                    dialog.setTitle("确定要取消关注吗？");
                    dialog.setLeftButton("在考虑一下", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Only the right button sends type 2 (unfollow); the left button just closes
                    // the dialog.
                    dialog.setRightButton(" 确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            doCareShop(2);
                            dialog.dismiss();
                        }
                    });
                    dialog.create();
                    dialog.show();

                } else {//没有关注的点击是关注
                    doCareShop(1);
                }
                break;
            case R.id.tv_copy:
                // Copies the text currently shown in the WeChat field, which is set from the shop
                // info response.
                String weChatNo = binding.tvWechat.getText().toString().trim();
                copy(weChatNo);
                break;

            case R.id.rel_all://综合查询
                textColor();
                // Overall sort always uses key 1, because it has no direction.
                orderType = 1;
                orderKey = 1;
                binding.tvAll.setTextColor(getResources().getColor(R.color.app_home_principal));
                binding.viewAll.setVisibility(View.VISIBLE);
                getSearch();
                break;
            case R.id.rel_price://价格查询
                textColor();
                orderType = 3;
                binding.tvPrice.setTextColor(getResources().getColor(R.color.app_home_principal));
                binding.viewPrice.setVisibility(View.VISIBLE);
                // Each tap flips the price direction between 1 and 2 and shows a matching arrow.
                // From the start value 1, the first tap sets 2 with the up arrow and sends
                // orderKey 2; the next tap sends 1 with the down arrow.
                if (orderKey01 == 1) {
                    orderKey01 = 2;
                    Drawable drawableTop = getResources().getDrawable(R.mipmap.ic_search_up);
                    drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                    binding.tvPrice.setCompoundDrawables(null, null, drawableTop, null);
                } else {
                    orderKey01 = 1;
                    Drawable drawableTop = getResources().getDrawable(R.mipmap.ic_search_down);
                    drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                    binding.tvPrice.setCompoundDrawables(null, null, drawableTop, null);
                }
                // orderKey01 is kept separately, so the price direction is remembered after
                // another column has been picked.
                orderKey = orderKey01;
                getSearch();
                break;
            case R.id.rel_num://销量查询
                textColor();
                orderType = 2;
                binding.tvNum.setTextColor(getResources().getColor(R.color.app_home_principal));
                binding.viewNum.setVisibility(View.VISIBLE);
                // Same toggle as price, with its own remembered state in orderKey02.
                if (orderKey02 == 1) {
                    orderKey02 = 2;
                    Drawable drawableTop = getResources().getDrawable(R.mipmap.ic_search_up);
                    drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                    binding.tvNum.setCompoundDrawables(null, null, drawableTop, null);
                } else {
                    orderKey02 = 1;
                    Drawable drawableTop = getResources().getDrawable(R.mipmap.ic_search_down);
                    drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                    binding.tvNum.setCompoundDrawables(null, null, drawableTop, null);
                }

                orderKey = orderKey02;
                getSearch();
                break;
            case R.id.rel_new://新品查询
                textColor();
                // New-arrival sort, like overall, has a fixed key of 1.
                orderType = 4;
                orderKey = 1;
                binding.tvNew.setTextColor(getResources().getColor(R.color.app_home_principal));
                binding.viewNew.setVisibility(View.VISIBLE);
                getSearch();
                break;
        }
    }

    private int orderType = 1;//排序类型 综合（1），销量（2），价格（3），新品（4）
    private String keyWord = "";//搜索关键词
    /**
     * Holds 1 or 2. It is copied from the column's own toggle for price and sales and fixed at 1
     * for overall and new.
     */
    private int orderKey = 1;//排序关键
    /**
     * Last price direction, separate from orderKey02 (last sales direction), so each column
     * toggles on its own.
     */
    private int orderKey01 = 1;
    private int orderKey02 = 1;

    //通知列表按条件搜索
    private void getSearch() {
        // Bundles keyword, sort type and sort key into one event; every search box or sort change
        // resends all three.
        EventBusShop shop = new EventBusShop();
        shop.setKeyWord(keyWord);
        shop.setOrderType(orderType);
        shop.setOrderKey(orderKey);
        // Posted on the default bus, so any subscriber for EventBusShop receives it; this fragment
        // holds no page references for search.
        EventBus.getDefault().post(shop);
    }

    //接收eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventStatus(String state) {
        // Only the "refreshKeyWord" string clears the stored keyword, so later sort taps search
        // without it; the text in the search box is left as it is. Other strings are ignored.
        if (state.equals("refreshKeyWord")) {
            keyWord = "";
        }
    }

    private void getMyData() {

        // TreeMap keeps the parameters in sorted key order.
        TreeMap<String, String> PARAMS = new TreeMap<>();
        PARAMS.put("userId", UserSession.getUserId());
        PARAMS.put("shopUserId", shopUserId);

        HttpRequests.postSigned(context, ApiEndpoints.shopInfoUrl, new com.lzy.okgo.i.a_2(), PARAMS, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String msg, int code, String showMsg, String responseTitle) {
                // The parsed entity replaces the field here, which enables the follow and QR
                // handlers in onClick.
                entity = new Gson().fromJson(responseTitle, ShopInfoEntity.class);

                LoadImage(binding.imgLogo, entity.getData().getShopInfo().getLogo());
                binding.tvNickName.setText(entity.getData().getShopInfo().getNickName());
                binding.tvGoods.setText("在售商品" + entity.getData().getShopInfo().getGoods() + "件 ");
                binding.tvFans.setText(" |  粉丝" + entity.getData().getShopInfo().getFans());
                binding.tvWechat.setText(entity.getData().getShopInfo().getWechat());

                // The logo is loaded circle-cropped, turned into a Bitmap and placed inside a QR
                // code made from the same content as the QR dialog; the code image appears only
                // after this load finishes.
                Glide.with(context).load(entity.getData().getShopInfo().getLogo()).apply(new RequestOptions().circleCrop()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        Bitmap bitmap = ImageUtil.drawableToBitmap(drawable);
                        Bitmap shop = ImageUtil.createQrCode(context, "haloumiao" + shopUserId, bitmap);
                        binding.imgCode.setImageBitmap(shop);
                    }
                });
                // Only the own-shop load fills the shop URL.
                binding.tvShopUrl.setText(entity.getData().getShopUrl());
            }

            @Override
            public void onError(String msg, int code) {
                Log(msg + "+" + code);
            }
        });

    }

    private void getData() {

        TreeMap<String, String> PARAMS = new TreeMap<>();
        PARAMS.put("userId", UserSession.getUserId());
        PARAMS.put("shopUserId", shopUserId);

        HttpRequests.postSigned(context, ApiEndpoints.shopInfoUrl, new com.lzy.okgo.i.a_2(), PARAMS, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String msg, int code, String showMsg, String responseTitle) {
                entity = new Gson().fromJson(responseTitle, ShopInfoEntity.class);

                // A follow state of 1 means the user already follows; the button background then
                // shows the followed state.
                if (entity.getData().getIsCare() == 1) {
                    binding.tvFollow.setBackgroundResource(R.mipmap.ic_find_follow01);
                } else {
                    binding.tvFollow.setBackgroundResource(R.mipmap.ic_find_follow);
                }

                LoadImage(binding.imgLogo, entity.getData().getShopInfo().getLogo());
                binding.tvNickName.setText(entity.getData().getShopInfo().getNickName());
                binding.tvGoods.setText("在售商品" + entity.getData().getShopInfo().getGoods() + "件 ");
                binding.tvFans.setText(" |  粉丝" + entity.getData().getShopInfo().getFans());
                binding.tvWechat.setText(entity.getData().getShopInfo().getWechat());

                Glide.with(context).load(entity.getData().getShopInfo().getLogo()).apply(new RequestOptions().circleCrop()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        Bitmap bitmap = ImageUtil.drawableToBitmap(drawable);
                        Bitmap shop = ImageUtil.createQrCode(context, "haloumiao" + shopUserId, bitmap);
                        binding.imgCode.setImageBitmap(shop);
                    }
                });
            }

            @Override
            public void onError(String msg, int code) {
                Log(msg + "+" + code);
            }
        });

    }

    /**
     * 关注店铺
     *
     * @param type 1关注，2取消关注
     */
    private void doCareShop(int type) {
        // type is sent as the string "1" (follow) or "2" (unfollow).
        TreeMap PARAMS = new TreeMap<>();
        PARAMS.put("userId", UserSession.getUserId());
        PARAMS.put("shopUserId", shopUserId);
        PARAMS.put("type", type + "");
        // The loading dialog is closed in both the success and the error callback.
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.doCareShopUrl, new com.lzy.okgo.i.a_2(), PARAMS, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String msg, int code, String showMsg, String responseTitle) {
                builder.dismiss();
                // Reloads the shop info so the follow button and fan count reflect the new state.
                getData();
                // The plain string event "refreshMyFollow" tells other subscribers that the follow
                // list changed.
                EventBus.getDefault().post("refreshMyFollow");
            }

            @Override
            public void onError(String msg, int code) {
                builder.dismiss();
                Log(msg + "+" + code);
            }
        });

    }

    /**
     * Resets all four sort headers to black with hidden underlines and puts the neutral arrow on
     * price and sales; callers then highlight the chosen column. The toggle values are not reset.
     */
    private void textColor() {
        binding.tvAll.setTextColor(getResources().getColor(R.color.app_color_black));
        binding.tvPrice.setTextColor(getResources().getColor(R.color.app_color_black));
        binding.tvNum.setTextColor(getResources().getColor(R.color.app_color_black));
        binding.tvNew.setTextColor(getResources().getColor(R.color.app_color_black));

        binding.viewAll.setVisibility(View.GONE);
        binding.viewPrice.setVisibility(View.GONE);
        binding.viewNum.setVisibility(View.GONE);
        binding.viewNew.setVisibility(View.GONE);

        // One Drawable instance is shared by both the price and the sales text views.
        Drawable drawableTop = getResources().getDrawable(R.mipmap.ic_search_no);
        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        binding.tvPrice.setCompoundDrawables(null, null, drawableTop, null);
        binding.tvNum.setCompoundDrawables(null, null, drawableTop, null);
    }

    /**
     * Puts the text on the system clipboard and shows a short confirmation toast.
     */
    public void copy(final String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text);
        Toast("复制成功");
    }

}
