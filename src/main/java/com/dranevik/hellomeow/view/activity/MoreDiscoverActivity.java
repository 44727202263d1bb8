/*
 * Lists more share materials for one goods id, paged with pull-to-refresh and load-more. onCreate
 * reads goodsId from the intent, attaches the adapter to the shared records list, loads page 1 and
 * then wires the refresh listeners. getData clears the list on page 1 and appends each returned
 * page. String events delivered through EventBus add one to the comment or share count of one
 * listed item, and activity results are passed on to the UMeng share API.
 */
package com.dranevik.hellomeow.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.listview.DiscoverListAdapter;
import com.dranevik.hellomeow.databinding.CommonListBinding;
import com.dranevik.hellomeow.entity.DiscoverItemEntity;
import com.dranevik.hellomeow.entity.DiscoverListEntity;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//发现列表
public class MoreDiscoverActivity extends BaseActivity{

    private CommonListBinding binding;
    private DialogLoading.Builder builder;
    private DiscoverListEntity entity;
    private DiscoverListAdapter adapter;
    private String goodsId;

    /**
     * Shared with the adapter: it is cleared and appended in place, never reassigned.
     */
    private List<DiscoverItemEntity> records = new ArrayList<>();
    private int pageSize = 10;
    private int currentPage = 1;
    /**
     * The page count reported by the server; it stays 1 until the first response arrives.
     */
    private int pages = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_common_list);
        // create() returns the builder here, so the chain keeps the builder that show and dismiss
        // are later called on.
        builder = new DialogLoading.Builder(context).create();

        goodsId = getIntent().getStringExtra("goodsId");

        adapter = new DiscoverListAdapter(1, context, records);
        binding.listView.setAdapter(adapter);
        binding.titleBar.setCenterText("更多分享素材");
        getData();
        initClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initClick() {
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pages comes from the server as a whole number, so loading stops on the last
                // page, or at once when there are no pages.
                if (currentPage >= pages) {
                    MoreDiscoverActivity.this.Toast("已经到底了~");
                    binding.refreshLayout.h();
                } else {
                    currentPage += 1;
                    getData();
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                getData();
            }
        });
    }

    private void getData() {
        // Page 1 means a first load or a refresh, so the old items are removed and the adapter is
        // told before the request returns.
        if (currentPage == 1){
            records.clear();
            adapter.notifyDataSetChanged();
        }

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("page", "" + currentPage);
        treeMap.put("pageSize", "" + pageSize);
        treeMap.put("goodsId", goodsId);
        builder.show();
        HttpRequests.postParams(context, ApiEndpoints.moreDiscoverUrl, new com.lzy.okgo.i.a_2(), treeMap,
                new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String code, int tid, String msg, String result) {
                        builder.dismiss();
                        binding.refreshLayout.h();
                        binding.refreshLayout.g();

                        entity = new Gson().fromJson(result, DiscoverListEntity.class);
                        // Replaced on every response, so load-more always compares against the
                        // latest count from the server.
                        pages = entity.getData().getPages();
                        records.addAll(entity.getData().getRecords());
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(String code, int tid) {
                        builder.dismiss();
                        binding.refreshLayout.h();
                        binding.refreshLayout.g();
                        // Rolling back after a failed load-more makes the next load-more request
                        // the same page again.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        Log(code + "+" + tid);
                    }
                });
    }

    /**
     * Events take the form prefix#index, where index is a position in records:
     * refreshDiscoverComment#3 adds one to item 3's comment count and refreshDiscoverShare#3 adds
     * one to its share count. The two checks are independent, and an index outside records throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventStatus(String status) {
        if (status.contains("refreshDiscoverComment#")) {
            int p = Integer.parseInt(status.split("#")[1]);
            int curCom = records.get(p).getCommentCount();
            records.get(p).setCommentCount(curCom + 1);
            adapter.notifyDataSetChanged();
        }
        if (status.contains("refreshDiscoverShare#")) {
            int p = Integer.parseInt(status.split("#")[1]);
            int curCom = records.get(p).getShareCount();
            records.get(p).setShareCount(curCom + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on so the UMeng share SDK can finish its share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
