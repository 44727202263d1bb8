/*
 * Builds a home screen: a pull-to-refresh list whose inflated header holds an image carousel, four
 * search-keyword images, three category tiles and a grid of time slots, with a footer below. On
 * activity creation it wires views and clicks, then initData fires two signed POST requests. The
 * info response fills `entity`, which drives the header and the unread-message and cart badges.
 * The list response refills `timeList` and `hotList` in place for the slot grid and the goods
 * list. Picking a slot stores its position in `type` and reloads only the list, and each onResume
 * posts message 1001 to a Handler that registers the stored phone as the JPush alias.
 */
package com.dranevik.hellomeow.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.listview.LimitedGoodsAdapter;
import com.dranevik.hellomeow.databinding.FragmentMainBinding;
import com.dranevik.hellomeow.databinding.FragmentMainHeadBinding;
import com.dranevik.hellomeow.entity.ImageCycleEntity;
import com.dranevik.hellomeow.entity.LimitedEntity;
import com.dranevik.hellomeow.entity.MainBannerEntity;
import com.dranevik.hellomeow.entity.MainListEntity;
import com.dranevik.hellomeow.tool.util.DisplayUtils;
import com.dranevik.hellomeow.tool.util.StatusBarStyleUtil;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.tool.NetworkUtil;
import com.dranevik.hellomeow.view.activity.CaptureActivity;
import com.dranevik.hellomeow.view.activity.CategoryActivity;
import com.dranevik.hellomeow.view.activity.MsgCenterActivity;
import com.dranevik.hellomeow.view.activity.SearchActivity;
import com.dranevik.hellomeow.view.activity.SearchHistoryActivity;
import com.dranevik.hellomeow.view.activity.ShoppingCarActivity;
import com.dranevik.hellomeow.view.activity.WebViewActivity;
import com.dranevik.hellomeow.view.base.BaseFragment;
import com.dranevik.hellomeow.view.custom.ImageCycleView;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.dranevik.hellomeow.view.dialog.DialogVip;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment implements View.OnClickListener {

    private FragmentMainBinding binding;
    /**
     * Binding over headView, the list header; it is created in onActivityCreated before initView
     * and initClick use it.
     */
    private FragmentMainHeadBinding headBinding;
    private LinearLayout headView;
    private LinearLayout footView;

    private LimitedGoodsAdapter mainListAdapter;

    /**
     * Slot selector sent as the "type" parameter of the list request: it starts at 5 in
     * onActivityCreated and then becomes the clicked grid position (0 for the first slot, 1 for
     * the second, and so on).
     */
    private int type;
    /**
     * Goods and time-slot rows from the latest list response; both lists are cleared and refilled
     * in place rather than replaced, and the grid adapter below reads timeList directly on every
     * call.
     */
    private List<LimitedEntity> hotList = new ArrayList<>();
    private List<MainListEntity.DataBean.TimeBean> timeList = new ArrayList<>();

    private FrameLayout.LayoutParams params;

    private LayoutInflater inflater;
    /**
     * One loading dialog shared by both requests; each request shows it, and whichever response
     * arrives first dismisses it.
     */
    private DialogLoading.Builder builder;

    private DialogVip.Builder vipDialog;

    private MainListEntity listEntity;

    /**
     * Latest info response; it is null until the first one is parsed, so banner and tile clicks
     * before then throw inside onClick's try and do nothing.
     */
    private MainBannerEntity entity;

    private int unReadCount, shopCarCount;

    /**
     * Handler message code for setting the push alias; the handler and the 6002 retry test the
     * literal 1001, so changing only this constant would stop the alias from being set.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Refreshed from the session on each onResume, just before the alias message is posted, so the
     * handler registers the current user's phone.
     */
    private String phone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_main,container,false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog is created once here so that getData and getList can show and dismiss it.
        builder = new DialogLoading.Builder(context);
        builder.create();

        inflater = LayoutInflater.from(context);
        // Head and foot are inflated without a parent because the ListView attaches them itself as
        // header and footer views.
        headView = (LinearLayout) inflater.inflate(R.layout.fragment_main_head, null);
        footView= (LinearLayout) inflater.inflate(R.layout.fragment_main_foot, null);
        headBinding = DataBindingUtil.bind(headView);

        // Initial slot selector used by the first getList call, before any grid item is clicked.
        type = 5;

        // headView and headBinding must exist before these run, since initView adds the header and
        // initClick binds its children.
        initView();
        initClick();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();

        phone = UserSession.getPhone();

        // Posting rather than calling directly sends the alias call through the handler, the same
        // path the delayed retry in mAliasCallback uses.
        Message msg = new Message();
        msg.what = MSG_SET_ALIAS;
        jHandler.sendMessage(msg);
    }

    /**
     * Runs both requests independently; it is called on start, on pull-to-refresh, and on the
     * LOGIN and refreshMain events.
     */
    private void initData() {
        getData();
        getList();
    }

    private void initView() {
        // Sizes the top spacer to the status bar height; the cast requires viewTop's parent to be
        // a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.viewTop.getLayoutParams();
        layoutParams.height = DisplayUtils.getStatusBarHeight();
        binding.viewTop.setLayoutParams(layoutParams);
        StatusBarStyleUtil.applyStatusBarStyle(getActivity());

        // Header and footer are added before setAdapter, which ListView on older Android versions
        // requires.
        binding.listView.addHeaderView(headView);
        binding.listView.addFooterView(footView);

        mainListAdapter = new LimitedGoodsAdapter(context, timeList, hotList);
        binding.listView.setAdapter(mainListAdapter);
    }

    private void initClick() {
        binding.swipe.b(false);
        // Pull-to-refresh reloads both the header data and the slot list, using the current type.
        binding.swipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });

        binding.imgSao.setOnClickListener(this);
        binding.rlNews.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.relCar.setOnClickListener(this);
        binding.imgSearch.setOnClickListener(this);

        headBinding.imgSearch01.setOnClickListener(this);
        headBinding.imgSearch02.setOnClickListener(this);
        headBinding.imgSearch03.setOnClickListener(this);
        headBinding.imgSearch04.setOnClickListener(this);

        headBinding.llType01.setOnClickListener(this);
        headBinding.llType02.setOnClickListener(this);
        headBinding.llType03.setOnClickListener(this);

        headBinding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position becomes the new type and only the list is reloaded; the
                // header data is left as it is.
                type = i;
                getList();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Any exception in a branch, such as a missing banner list, is caught below and the click
        // does nothing.
        try {
            switch (view.getId()) {
                case R.id.img_sao:
                    // Scanning needs login; when checkLogin returns false the click stops here.
                    if(!UserSession.checkLogin(context, true)) return;
                    // runtime permissions
                    new RxPermissions(context)
                            .request(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe((Boolean aBoolean) -> {
                                if (aBoolean) {
                                    try{
                                        StartActivity(CaptureActivity.class);
                                    }catch(Exception e){

                                    }
                                }
                                else {
                                    Toast("请先打开相机权限");
                                }
                            });
                    break;
                case R.id.rl_news:
                    if(!UserSession.checkLogin(context, true)) return;
                    StartActivity(MsgCenterActivity.class);
                    break;
                case R.id.tv_search:
                    StartActivity(SearchHistoryActivity.class);
                    break;
                case R.id.img_search:
                    StartActivity(CategoryActivity.class);
                    break;
                case R.id.rel_car:
                    if(!UserSession.checkLogin(context, true)) return;
                    StartActivity(ShoppingCarActivity.class);
                    break;

                case R.id.img_search01:
                    // Each keyword image opens a search with the title of the banner at its own
                    // index, but only when the list is long enough; for example, with two search
                    // banners img_search01 and 02 work while 03 and 04 do nothing.
                    if(entity.getData().getIndexBanner().getSearchBanner().size()>0){
                        String title = entity.getData().getIndexBanner().getSearchBanner().get(0).getTitle();
                        StartActivity(SearchActivity.class,"keyWord",""+title);
                    }
                    break;
                case R.id.img_search02:
                    if(entity.getData().getIndexBanner().getSearchBanner().size()>=2){
                        String title = entity.getData().getIndexBanner().getSearchBanner().get(1).getTitle();
                        StartActivity(SearchActivity.class,"keyWord",""+title);
                    }
                    break;
                case R.id.img_search03:
                    if(entity.getData().getIndexBanner().getSearchBanner().size()>=3){
                        String title = entity.getData().getIndexBanner().getSearchBanner().get(2).getTitle();
                        StartActivity(SearchActivity.class,"keyWord",""+title);
                    }
                    break;
                case R.id.img_search04:
                    if(entity.getData().getIndexBanner().getSearchBanner().size()>=4){
                        String title = entity.getData().getIndexBanner().getSearchBanner().get(3).getTitle();
                        StartActivity(SearchActivity.class,"keyWord",""+title);
                    }
                    break;

                // Category tiles pass getNumber1 of the matching type banner as the "hotTag"
                // extra, again only when that index exists.
                case R.id.ll_type01:
                    if(entity.getData().getIndexBanner().getTypeBanner().size()>0){
                        String hotTag= entity.getData().getIndexBanner().getTypeBanner().get(0).getNumber1();
                        StartActivity(SearchActivity.class,"hotTag",hotTag);
                    }

                    break;
                case R.id.ll_type02:
                    if(entity.getData().getIndexBanner().getTypeBanner().size()>=2){
                        String hotTag= entity.getData().getIndexBanner().getTypeBanner().get(1).getNumber1();
                        StartActivity(SearchActivity.class,"hotTag",hotTag);
                    }
                    break;
                case R.id.ll_type03:
                    if(entity.getData().getIndexBanner().getTypeBanner().size()>=3){
                        String hotTag= entity.getData().getIndexBanner().getTypeBanner().get(2).getNumber1();
                        StartActivity(SearchActivity.class,"hotTag",hotTag);
                    }

                    break;
            }
        } catch (Exception e) {

        }
    }

    private void getData() {
        // A TreeMap keeps the parameters in key order for the signed request.
        TreeMap<String,String> params = new TreeMap<>();
        params.put("userId",UserSession.getUserId());

        builder.show();

        HttpRequests.postSigned(context,ApiEndpoints.infoUrl,new com.lzy.okgo.i.a_2(),params,new HttpRequests.ResponseCallback(){
            @Override
            public void onResponse(String request, int eCode,String m,String data) {
                builder.dismiss();
                binding.swipe.g();

                // The header is rebuilt from this parsed response before the badge counts are
                // read, so both come from the same new entity.
                entity = new Gson().fromJson(data,MainBannerEntity.class);

                convertData();

                unReadCount = entity.getData().getUnReadCount();
                // Each badge is hidden first and shown only for a positive count, so a count of 0
                // clears a badge left from an earlier response, while 3 shows the text "3".
                binding.tvNews.setVisibility(View.GONE);
                if(unReadCount>0){
                    binding.tvNews.setVisibility(View.VISIBLE);
                    binding.tvNews.setText(unReadCount+"");
                }

                shopCarCount = entity.getData().getShopCarCount();
                binding.tvNum.setVisibility(View.GONE);
                if(shopCarCount>0){
                    binding.tvNum.setVisibility(View.VISIBLE);
                    binding.tvNum.setText(shopCarCount+"");
                }

            }

            @Override
            public void onError(String request,int eCode) {
                builder.dismiss();
                // On failure the dialog and refresh state end the same way as on success, but
                // entity and the header keep their previous values.
                binding.swipe.g();
                Log(request+"+"+eCode);
            }
        });
    }

    private void convertData() {
        // The carousel height is 40% of the screen width; for example, a 1080 px screen gives
        // (int)(1080 * 0.4f) = 432 px, and setHight needs the carousel's parent to be a
        // LinearLayout.
        setHight(headBinding.imageCycleView, (int) (DisplayUtils.getScreenWidth() * 0.4f));

        ArrayList<ImageCycleEntity> list = new ArrayList<>();

        // Inside the loop the local entity shadows the field, so entity there means the new
        // ImageCycleEntity; the field is used again after the loop.
        for(MainBannerEntity.DataBean.IndexBannerBean.BannerBean bean : entity.getData().getIndexBanner().getBanner()){
            ImageCycleEntity entity = new ImageCycleEntity();
            entity.setId(""+bean.getId());
            entity.setImage(bean.getPicUrl());
            entity.setUrl(bean.getLinkUrl());
            list.add(entity);
        }
        headBinding.imageCycleView.setImageResources(list, new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onMove(boolean toTop) {

            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                LoadImage(imageView,imageURL);
            }

            @Override
            public void onImageClick(ImageCycleEntity bean, int position, View imageView) {
                // A link of "#" marks a banner with no target, so clicking it opens nothing; any
                // other URL opens in WebViewActivity.
                if (!bean.getUrl().equals("#")){
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", bean.getUrl());
                    startActivity(intent);
                }
            }
        });

        try{
            // The four slots are filled in order from index 0 to 3; with two search banners, slots
            // 1 and 2 load, get(2) throws, the catch ends the block, and slots 3 and 4 keep
            // whatever they showed before.
            if(entity.getData().getIndexBanner().getSearchBanner().size()>0){
                LoadImage(headBinding.imgSearch01,entity.getData().getIndexBanner().getSearchBanner().get(0).getPicUrl());
                LoadImage(headBinding.imgSearch02,entity.getData().getIndexBanner().getSearchBanner().get(1).getPicUrl());
                LoadImage(headBinding.imgSearch03,entity.getData().getIndexBanner().getSearchBanner().get(2).getPicUrl());
                LoadImage(headBinding.imgSearch04,entity.getData().getIndexBanner().getSearchBanner().get(3).getPicUrl());
            }
        }catch(Exception e){
        }

        try{
            // Titles, then intros, then images are set in that order, so with only two type
            // banners both titles are set, get(2) throws, and no intro or image is updated.
            if(entity.getData().getIndexBanner().getTypeBanner().size()>0){
                headBinding.tvTpye1.setText(entity.getData().getIndexBanner().getTypeBanner().get(0).getTitle());
                headBinding.tvTpye2.setText(entity.getData().getIndexBanner().getTypeBanner().get(1).getTitle());
                headBinding.tvTpye3.setText(entity.getData().getIndexBanner().getTypeBanner().get(2).getTitle());

                headBinding.tvIntro1.setText(entity.getData().getIndexBanner().getTypeBanner().get(0).getIntro());
                headBinding.tvIntro2.setText(entity.getData().getIndexBanner().getTypeBanner().get(1).getIntro());
                headBinding.tvIntro3.setText(entity.getData().getIndexBanner().getTypeBanner().get(2).getIntro());

                LoadImage(headBinding.imgType01,entity.getData().getIndexBanner().getTypeBanner().get(0).getPicUrl());
                LoadImage(headBinding.imgType02,entity.getData().getIndexBanner().getTypeBanner().get(1).getPicUrl());
                LoadImage(headBinding.imgType03,entity.getData().getIndexBanner().getTypeBanner().get(2).getPicUrl());
            }
        }catch(Exception e){
        }

    }

    private void getList() {
        TreeMap<String,String> params = new TreeMap<>();
        params.put("userId",UserSession.getUserId());
        // type is sent as text, so the first request carries "5".
        params.put("type",""+type);

        builder.show();

        HttpRequests.postSigned(context,ApiEndpoints.limitedUrl,new com.lzy.okgo.i.a_2(),params,new HttpRequests.ResponseCallback(){
            @Override
            public void onResponse(String request, int eCode,String m,String data) {
                builder.dismiss();
                // Both lists are cleared only after a successful response, so a failed request
                // leaves the previous rows on screen.
                timeList.clear();
                hotList.clear();

                listEntity = new Gson().fromJson(data,MainListEntity.class);

                timeList.addAll(listEntity.getData().getTime());
                // The grid adapter is set again on every response, which also makes the grid
                // reread timeList from its first item.
                headBinding.gridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                hotList.addAll(listEntity.getData().getList());
                mainListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String request,int eCode) {
                builder.dismiss();
                Log(request+"+"+eCode);
            }
        });
    }

    /**
     * Sets a fixed pixel height; the cast makes this valid only for views inside a LinearLayout.
     */
    private void setHight(View view, int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Grid adapter for the time slots; it has no list of its own and reads timeList, so it follows
     * every in-place refill.
     */
    BaseAdapter adapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return timeList.size();
        }

        @Override
        public Object getItem(int i) {
            return timeList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A recycled cell reuses the ViewHolder stored in its tag instead of repeating
            // findViewById.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_time_list,
                        null);
                holder.ll_homeTime = (LinearLayout) view.findViewById(R.id.ll_homeTime);
                holder.ll_record = (LinearLayout) view.findViewById(R.id.ll_record);
                holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                holder.tv_state = (TextView) view.findViewById(R.id.tv_state);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Every property is set on each call because a recycled cell may still carry the look
            // of another slot.
            holder.ll_homeTime.setVisibility(View.VISIBLE);
            holder.ll_record.setVisibility(View.GONE);
            holder.tv_name.setVisibility(View.GONE);
            holder.tv_time.setText(timeList.get(i).getTime());

            // State codes 4 to 1 each choose a label; any other value keeps the default, which is
            // the same label as state 3.
            String stateStr="即将开抢";
            switch (timeList.get(i).getState()){
                case 4:
                    stateStr="抢先看";
                    break;
                case 3:
                    stateStr="即将开抢";
                    break;
                case 2:
                    stateStr="抢购进行中";
                    break;
                case 1:
                    stateStr="已开抢";
                    break;
            }

            holder.tv_state.setText(stateStr);
            // An isCheck of 1 marks the selected slot with white text on a rounded background;
            // every other value gets the plain colours.
            if(timeList.get(i).getIsCheck() == 1){
                holder.tv_time.setTextColor(getResources().getColor(R.color.app_color_white));
                holder.tv_time.setBackgroundResource(R.drawable.bg_login_radius);
                holder.tv_state.setTextColor(getResources().getColor(R.color.app_home_principal));
            }else{
                holder.tv_time.setTextColor(getResources().getColor(R.color.app_color_black));
                holder.tv_time.setBackgroundColor(getResources().getColor(R.color.app_color_trans));
                holder.tv_state.setTextColor(getResources().getColor(R.color.app_color_text_light));
            }

            return view;
        }
    };

    static class ViewHolder {
        LinearLayout ll_homeTime;
        LinearLayout ll_record;
        TextView tv_name;
        TextView tv_time;
        TextView tv_state;
    }

    /**
     * EventBus handler delivered on the main thread; either the "LOGIN" or the "refreshMain"
     * string reloads both requests, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventStatus(String msg) {
        if(msg.equals("LOGIN")){
            initData();
        }
        if(msg.equals("refreshMain")){
            initData();
        }
    }

    /**
     * Result of the alias call: code 0 logs the alias, 6002 schedules another attempt, and any
     * other code only builds a message string.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    String logs =  code + "=====" + "alias" + "=  " + alias;
                    Log.e("jiguang", logs);
                    break;

                case 6002:
                    // retry setting the alias after a minute while the network is available
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        // The retry message carries the alias as obj, but the handler ignores it
                        // and reads the phone field when the message arrives.
                        jHandler.sendMessageDelayed(jHandler.obtainMessage(1001, alias), 1000 * 60);
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
            }

        }
    };

    /**
     * Handles message 1001 by registering phone as the JPush alias with no tags; it ignores other
     * message codes.
     */
    private final Handler jHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                JPushInterface.setAliasAndTags(context, phone, null, mAliasCallback);
            }
        }
    };


}
