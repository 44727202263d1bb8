/*
 * Shows a paged list of followed goods or followed shops in one shared list view, picked by status
 * (0 goods, 1 shops). On each resume, initView binds the matching adapter to its backing list and
 * calls the matching fetch method, and the refresh and load-more listeners from initClick call the
 * same fetch methods. currentPage, pages and the two backing lists are shared by all these paths.
 * A fetch for page 1 clears its list, each response appends its records and stores the server's
 * page count that limits load-more, and a failed request steps the page counter back.
 */
package com.dranevik.hellomeow.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.listview.FollowGoodsAdapter2;
import com.dranevik.hellomeow.adapter.listview.FollowShopAdapter;
import com.dranevik.hellomeow.databinding.CommonListBinding;
import com.dranevik.hellomeow.entity.FollowShopEntity;
import com.dranevik.hellomeow.entity.GoodsEntity;
import com.dranevik.hellomeow.entity.PagesListEntity;
import com.dranevik.hellomeow.view.base.BaseFragment;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/*
 * 关注的商品，商店列表
 */
public class MyFollowFragment extends BaseFragment {
    // 绑定
    private CommonListBinding binding;

    //装关注的商品列表
    private List<GoodsEntity> careRecords = new ArrayList<>();
    //装关注的商店列表
    private List<FollowShopEntity.DataBean.RecordsBean> records = new ArrayList<>();

    // Http请求参数
    private int type;
    /**
     * Sent as the "pageSize" parameter in every request, for both goods and shops.
     */
    private int pageSize = 10;
    private int currentPage = 1;
    private int status; // 0商品；1商店
    /**
     * Total page count taken from the last successful response. It starts at 1, so a load-more
     * before any response arrives only shows the toast and stops.
     */
    private int pages = 1;

    // Adapter
    private FollowGoodsAdapter2 goodsAdapter;
    private FollowShopAdapter shopAdapter;

    /**
     * Loading dialog shown before each request and dismissed in both the success and error
     * callbacks.
     */
    private DialogLoading.Builder builder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_common_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here, before onResume runs, because initView's fetch calls builder.show()
        // straight away.
        builder = new DialogLoading.Builder(context).create();
        binding.titleBar.setVisibility(View.GONE);
        initClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. It binds a new adapter over the same backing list and fetches
        // again from page 1.
        currentPage = 1;
        initView();
    }

    /**
     * Must be set before the fragment resumes. With a value other than 0 or 1, initView binds no
     * adapter and starts no request.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type){
        this.type=type;
    }

    /*
     * 初始化视图
     */
    private void initView() {
        // The adapter field is assigned before its fetch is called, because followGoodsList and
        // followShopList call notifyDataSetChanged on it.
        switch (status) {
            case 0:
                //关注的商品
                goodsAdapter = new FollowGoodsAdapter2(context, careRecords);
                binding.listView.setAdapter(goodsAdapter);
                followGoodsList();
                break;
            case 1:
                //关注的店铺
                shopAdapter = new FollowShopAdapter(context, records);
                binding.listView.setAdapter(shopAdapter);
                followShopList();
                break;
        }
    }

    /*
     * 绑定监听
     */
    private void initClick() {
        //刷新监听
        binding.refreshLayout.a(new OnLoadMoreListener() {
            // The page stops advancing once currentPage reaches pages. The increment
            // comes after this check, so the last page is never requested twice.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //防止最后一页时，多次加载
                if (currentPage >= pages) {
                    // On the last page it shows a toast and returns without sending a request.
                    Toast("\u5df2\u7ecf\u5230\u5e95\u4e86~");
                    binding.refreshLayout.h();
                    return;
                }
                // Example: with pages = 3 and currentPage = 2, the page becomes 3 and is fetched;
                // the next load-more sees 3 >= 3 and stops.
                currentPage++;
                //分别调用对应的列表
                switch (status) {
                    case 0:
                        followGoodsList();
                        break;
                    case 1:
                        followShopList();
                        break;
                }
            }
        });
        binding.refreshLayout.a(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the fetch method clear the list before it appends the
                // fresh results.
                currentPage = 1;
                switch (status) {
                    case 0:
                        followGoodsList();
                        break;
                    case 1:
                        followShopList();
                        break;
                }
            }
        });
    }

    /*
     * 关注的商品列表
     */
    private void followGoodsList() {
        // Only page 1 empties the list and tells the adapter at once, so old rows are gone while
        // the request is pending. Later pages keep the existing rows and append to them.
        if (currentPage == 1) {
            careRecords.clear();
            goodsAdapter.notifyDataSetChanged();
        }
        // 请求参数
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("current", currentPage + "");
        treeMap.put("pageSize", pageSize + "");
        // 开始请求
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.followGoodsListUrl, new com.lzy.okgo.i.a_2(), treeMap, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String tag, int code, String msg, String response) {
                builder.dismiss();
                binding.refreshLayout.h();
                binding.refreshLayout.g();

                PagesListEntity entity = new Gson().fromJson(response, PagesListEntity.class);
                // Overwritten on every response, so the load-more limit follows the server's
                // latest count.
                pages = entity.getData().getPages();
                careRecords.addAll(entity.getData().getRecords());

                // The empty layout shows only when the list holds no rows after the append, for
                // example when page 1 comes back with zero records.
                if (careRecords.size() > 0)
                    binding.emptyLayout.setVisibility(View.GONE);
                else
                    binding.emptyLayout.setVisibility(View.VISIBLE);

                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String tag, int code) {
                // Example: load-more moved the page from 2 to 3 and the request failed, so it goes
                // back to 2 and the next load-more asks for 3 again. On page 1 it stays at 1.
                if (currentPage > 1) currentPage--;
                builder.dismiss();
                binding.refreshLayout.h();
                binding.refreshLayout.g();
                Log(tag + "+" + code);
            }
        });
    }

    /*
     * 关注的商店列表
     */
    private void followShopList() {
        // Same flow as followGoodsList, with the shop list, shop adapter and shop URL.
        if (currentPage == 1) {
            records.clear();
            shopAdapter.notifyDataSetChanged();
        }
        // 请求参数
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("current", currentPage + "");
        treeMap.put("pageSize", pageSize + "");
        // 开始请求
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.followShopListUrl, new com.lzy.okgo.i.a_2(), treeMap, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String tag, int code, String msg, String response) {
                builder.dismiss();
                binding.refreshLayout.h();
                binding.refreshLayout.g();

                FollowShopEntity entity = new Gson().fromJson(response, FollowShopEntity.class);
                pages = entity.getData().getPages();
                // Shop rows are appended to records, the list the shop adapter was built with in
                // initView.
                records.addAll(entity.getData().getRecords());

                if (records.size() > 0)
                    binding.emptyLayout.setVisibility(View.GONE);
                else
                    binding.emptyLayout.setVisibility(View.VISIBLE);

                shopAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String tag, int code) {
                // Steps the page back on failure, as in the goods list, so a failed page is
                // requested again.
                if (currentPage > 1) currentPage--;
                builder.dismiss();
                binding.refreshLayout.h();
                binding.refreshLayout.g();
                Log(tag + "+" + code);
            }
        });
    }


}
