/*
 * Shows one of four paged shop lists in a single RecyclerView, picked by status: 0 limited goods,
 * 1 all goods, 2 the goods from shopCareGoodsUrl, 3 discover posts in a two-column grid. setStatus
 * and setType must be called before onActivityCreated, which uses type to work out whose shop
 * (shopUserId) is listed and then builds the adapter and loads page 1 when the user is logged in.
 * Pull-to-refresh, load-more and the EventBus handlers all funnel into the same fetch methods,
 * which share currentPage, pages, keyWord and the sort fields. Each response is parsed with Gson:
 * page 1 replaces the list's records and later pages append to them.
 */
package com.dranevik.hellomeow.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.listview.DiscoverAdapter;
import com.dranevik.hellomeow.adapter.listview.ShopGoodsAdapter;
import com.dranevik.hellomeow.adapter.listview.ShopLimitedAdapter;
import com.dranevik.hellomeow.databinding.ShopGoodsBinding;
import com.dranevik.hellomeow.entity.DiscoverItemEntity;
import com.dranevik.hellomeow.entity.DiscoverListEntity;
import com.dranevik.hellomeow.entity.EventBusShop;
import com.dranevik.hellomeow.entity.GoodsEntity;
import com.dranevik.hellomeow.entity.LimitedEntity;
import com.dranevik.hellomeow.entity.PagesListEntity;
import com.dranevik.hellomeow.entity.ShopLimitedEntity;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.base.BaseFragment;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description : 店铺管理
 */
public class ShopGoodsFragment extends BaseFragment {

    /**
     * Inflated in onCreateView. onActivityCreated and every request callback reach the views only
     * through it, so they depend on onCreateView having run first.
     */
    private ShopGoodsBinding binding;
    /**
     * Picks the list, 0 to 3. Any other value leaves the RecyclerView without an adapter and makes
     * getData do nothing. It is read by initView and getData.
     */
    private int status;
    /**
     * Loading dialog shown before every request and dismissed in both the success and error
     * callbacks.
     */
    private DialogLoading.Builder builder;
    /**
     * 自定义适配器
     */
    private ShopLimitedAdapter shopLimitedAdapter;
    /**
     * 数据源
     */
    private List<LimitedEntity> limitedRecords = new ArrayList<>();
    /**
     * Last parsed response for status 0; only its page count and records are read.
     */
    private ShopLimitedEntity limitedEntity;
    /**
     * 自定义适配器
     */
    private ShopGoodsAdapter goodsListAdapter;
    /**
     * A second ShopGoodsAdapter instance used only for status 2, so it and the status 1 list keep
     * separate adapters.
     */
    private ShopGoodsAdapter careListAdapter;
    /**
     * 数据源
     */
    private List<GoodsEntity> goodsRecords = new ArrayList<>();
    private List<GoodsEntity> careRecords = new ArrayList<>();
    /**
     * Last parsed responses for statuses 1 and 2; only their page count and records are read.
     */
    private PagesListEntity goodsEntity;
    private PagesListEntity careEntity;
    /**
     * 自定义适配器
     */
    private DiscoverAdapter shopDiscoverAdapter;
    /**
     * 数据源
     */
    private List<DiscoverItemEntity> records = new ArrayList<>();

    /**
     * Search filter. A null or empty value becomes "" before each request, so the keyword
     * parameter is always a string. It is set by EventBusShop and cleared whenever the fragment
     * becomes visible.
     */
    private String keyWord;
    private String shopUserId;
    /**
     * "formMy" means the logged-in user's own shop; any other value is used directly as the shop
     * user id. The default "" is treated specially by the LOGIN event.
     */
    private String type = "";
    /**
     * currentPage is 1-based and shared by all four lists. pages is the total page count from the
     * latest response; it starts at 1, so load-more stops at once until a response says otherwise.
     */
    private int currentPage = 1;
    private int pages = 1;

    /**
     * Sent unchanged as the orderType and orderKey parameters; replaced by each EventBusShop
     * event.
     */
    private int orderType = 1;
    private int orderKey = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's view is attached by the fragment manager
        // from the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop_goods, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        builder = new DialogLoading.Builder(context).create();
        // Vertical list is the default layout; only status 3 swaps it for a grid in initView.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);

        // The refresh and load-more listeners are installed before the login check, so they exist
        // even when this method returns early.
        initClick();
        //判断是从我的界面还是店主主页 传递用户id进来
        if (type.equals("formMy")) {
            shopUserId = UserSession.getUserId();
            binding.emptyText.setText("您还没有商品哦～");
        } else {
            shopUserId = type;
            binding.emptyText.setText("店主还没有上传哦～");
        }

        Log("店铺" + shopUserId);

        // When logged out, no adapter is built and nothing is requested. A later "LOGIN" event
        // calls initView to fill the list.
        if (!UserSession.checkLogin(context, false)) {
            return;
        }
        initView();
    }

    /**
     * 状态值
     *
     * @param status
     */
    public void setStatus(int status) {
        // No range check. The value only takes effect on the next initView or getData call.
        this.status = status;
    }


    /**
     * 进入来源界面
     *
     * @param type
     */
    public void setType(String type) {
        this.type = type;
    }


    /**
     * 初始化 列表 + 配置适配器
     */
    private void initView() {
        // Each call creates a new adapter and starts a request. Repeat calls from the event
        // handlers therefore replace the adapter, while the record lists stay in their fields
        // until a page 1 response clears them.
        switch (status) {
            case 0:
                shopLimitedAdapter = new ShopLimitedAdapter(context);
                binding.recyclerView.setAdapter(shopLimitedAdapter);
                getShopLimited();
                break;
            case 1:
                goodsListAdapter = new ShopGoodsAdapter(context);
                binding.recyclerView.setAdapter(goodsListAdapter);
                getShopGoods();
                break;
            case 2:
                careListAdapter = new ShopGoodsAdapter(context);
                binding.recyclerView.setAdapter(careListAdapter);
                getShopCareGoods();
                break;
            case 3:
                shopDiscoverAdapter = new DiscoverAdapter(context, type);
                binding.recyclerView.setAdapter(shopDiscoverAdapter);
                shopDiscover();
                // Replaces the vertical layout set in onActivityCreated with a two-column grid,
                // for this list only.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                binding.recyclerView.setLayoutManager(layoutManager);
                break;
            default:
                break;
        }
    }

    /**
     * 根据状态判断 请求不同的列表
     */
    private void getData() {
        // Unlike initView, this creates no adapter and reuses the one initView built for the same
        // status.
        switch (status) {
            case 0:
                getShopLimited();
                break;
            case 1:
                getShopGoods();
                break;
            case 2:
                getShopCareGoods();
                break;
            case 3:
                shopDiscover();
                break;
            default:
                break;
        }
    }


    /**
     * 初始化 刷新控件
     */
    private void initClick() {
        binding.swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: pages=3 and currentPage=3 shows the toast and fetches nothing; with
                // currentPage=2 the page becomes 3 and page 3 is fetched.
                if (currentPage >= pages) {
                    Toast("已经到底了~");
                    binding.swipeRefresh.h();
                    return;
                } else {
                    currentPage++;
                }
                getData();
            }
        });

        binding.swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, so the response clears the list before adding
                // records.
                currentPage = 1;
                getData();
            }
        });
    }


    /**
     * 获取店铺限定商品列表
     */
    private void getShopLimited() {
        if (TextUtils.isEmpty(keyWord)) {
            keyWord = "";
        }
        // TreeMap keeps the parameters sorted by key, so the order of the put calls does not
        // matter.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("shopUserId", shopUserId);
        params.put("keyWord", keyWord);
        params.put("orderType", orderType + "");
        params.put("orderKey", orderKey + "");
        // Pages are 1-based with a fixed size of 10.
        params.put("current", currentPage + "");
        params.put("pageSize", "10");

        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.shopLimitedUrl, new com.lzy.okgo.i.a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String tag, int status, String statusMsg, String data) {
                builder.dismiss();
                binding.swipeRefresh.h();
                binding.swipeRefresh.g();

                limitedEntity = new Gson().fromJson(data, ShopLimitedEntity.class);

                // Page 1 replaces the list and later pages append. Example: page 1 brings 10 items
                // and page 2 brings 4, so the list holds 14.
                if (currentPage == 1) {
                    limitedRecords.clear();
                }
                // Overwritten by every response; onLoadMore compares currentPage against it.
                pages = limitedEntity.getData().getPages();

                limitedRecords.addAll(limitedEntity.getData().getRecords());
                // The empty placeholder depends on the combined list, not on the page just loaded.
                if (limitedRecords.size() > 0) {
                    shopLimitedAdapter.setGoods(limitedRecords);
                    binding.emptyLayout.setVisibility(View.GONE);
                } else {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
                shopLimitedAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String tag, int status) {
                // Rolls back the increment made in onLoadMore, so the next load-more asks for the
                // same page again. Example: a failed page 3 puts currentPage back to 2. Page 1
                // never drops below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                builder.dismiss();
                binding.swipeRefresh.h();
                binding.swipeRefresh.g();
                Log(tag + "+" + status);
            }
        });
    }

    /**
     * 获取全部商品
     */
    private void getShopGoods() {
        // Same flow as getShopLimited, but it uses the shopGoodsUrl endpoint, PagesListEntity and
        // goodsRecords, and still shares currentPage and pages.
        if (TextUtils.isEmpty(keyWord)) {
            keyWord = "";
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("shopUserId", shopUserId);
        params.put("keyWord", keyWord);
        params.put("orderType", orderType + "");
        params.put("orderKey", orderKey + "");
        params.put("current", currentPage + "");
        params.put("pageSize", "10");

        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.shopGoodsUrl, new com.lzy.okgo.i.a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String tag, int status, String statusMsg, String data) {
                builder.dismiss();
                binding.swipeRefresh.h();
                binding.swipeRefresh.g();

                goodsEntity = new Gson().fromJson(data, PagesListEntity.class);

                if (currentPage == 1) {
                    goodsRecords.clear();
                }
                pages = goodsEntity.getData().getPages();

                goodsRecords.addAll(goodsEntity.getData().getRecords());
                if (goodsRecords.size() > 0) {
                    goodsListAdapter.setGoods(goodsRecords);
                    binding.emptyLayout.setVisibility(View.GONE);
                } else {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
                goodsListAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String tag, int status) {
                if (currentPage > 1) {
                    currentPage--;
                }
                builder.dismiss();
                binding.swipeRefresh.h();
                binding.swipeRefresh.g();
                Log(tag + "+" + status);
            }
        });
    }


    /**
     * 获取关注商品
     */
    private void getShopCareGoods() {
        // Same flow as getShopGoods, but it uses shopCareGoodsUrl and careRecords, with
        // careListAdapter for display.
        if (TextUtils.isEmpty(keyWord)) {
            keyWord = "";
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("shopUserId", shopUserId);
        params.put("keyWord", keyWord);
        params.put("orderType", orderType + "");
        params.put("orderKey", orderKey + "");
        params.put("current", currentPage + "");
        params.put("pageSize", "10");

        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.shopCareGoodsUrl, new com.lzy.okgo.i.a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String tag, int status, String statusMsg, String data) {
                builder.dismiss();
                binding.swipeRefresh.h();
                binding.swipeRefresh.g();

                careEntity = new Gson().fromJson(data, PagesListEntity.class);

                if (currentPage == 1) {
                    careRecords.clear();
                }
                pages = careEntity.getData().getPages();

                careRecords.addAll(careEntity.getData().getRecords());
                if (careRecords.size() > 0) {
                    careListAdapter.setGoods(careRecords);
                    binding.emptyLayout.setVisibility(View.GONE);
                } else {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
                careListAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String tag, int status) {
                if (currentPage > 1) {
                    currentPage--;
                }
                builder.dismiss();
                binding.swipeRefresh.h();
                binding.swipeRefresh.g();
                Log(tag + "+" + status);
            }
        });
    }


    /**
     * 获取该用户上传的发现列表
     */
    private void shopDiscover() {
        // This endpoint takes different parameter names (page, keywords) and sends no userId,
        // orderType or orderKey, so the sort settings have no effect on this list.
        if (TextUtils.isEmpty(keyWord)) {
            keyWord = "";
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("shopUserId", shopUserId);
        params.put("page", currentPage + "");
        params.put("pageSize", "10");
        params.put("keywords", keyWord);

        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.discoverUrl, new com.lzy.okgo.i.a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String tag, int status, String statusMsg, String data) {
                builder.dismiss();
                binding.swipeRefresh.h();
                binding.swipeRefresh.g();
                // Parsed into a local variable; only its page count and records are kept.
                DiscoverListEntity entity = new Gson().fromJson(data, DiscoverListEntity.class);

                if (currentPage == 1) {
                    records.clear();
                }
                pages = entity.getData().getPages();
                records.addAll(entity.getData().getRecords());
                if (records.size() > 0) {
                    shopDiscoverAdapter.setItems(records);
                    binding.emptyLayout.setVisibility(View.GONE);
                } else {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }

                shopDiscoverAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String tag, int status) {
                if (currentPage > 1) {
                    currentPage--;
                }
                builder.dismiss();
                binding.swipeRefresh.h();
                binding.swipeRefresh.g();
                Log(tag + "+" + status);
            }
        });
    }


    /**
     * "refreshFour" rebuilds the current list from page 1. "LOGIN" first works out shopUserId
     * again and then rebuilds. Other strings are ignored, and a null str would throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventStatus(String str) {
        if (str.equals("refreshFour")) {
            currentPage = 1;
            initView();
        }

        if (str.equals("LOGIN")) {
            // The shop tab's pages, made before login, were given no id: they show the shop the tab
            // shows, the agent's.
            if (type.equals("")) {
                // An empty type gives the agent user id and "formMy" gives the logged-in user's
                // id. Any other type keeps the id set in onActivityCreated.
                shopUserId = UserSession.getAgentUserId();
            } else if (type.equals("formMy")) {
                shopUserId = UserSession.getUserId();
            }
            currentPage = 1;
            initView();
        }


    }

    /**
     * Each time the fragment becomes visible, the keyword is cleared and "refreshKeyWord" is
     * posted on the default EventBus. No reload happens here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            keyWord = "";
            EventBus.getDefault().post("refreshKeyWord");
        }
    }


    /**
     * Stores the filter and sort values from the event and restarts at page 1 with the existing
     * adapter. When logged out, the values are still stored, so the next request uses them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventStatus(EventBusShop shop) {
        keyWord = shop.getKeyWord();
        orderType = shop.getOrderType();
        orderKey = shop.getOrderKey();
        currentPage = 1;
        if (!UserSession.checkLogin(context, false)) {
            return;
        }
        getData();
    }


}
