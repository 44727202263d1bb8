/*
 * Shows a paged feed of discover items in one of two modes, chosen by setStatus before the host
 * activity is created. Status 1 is the follow mode: a one-column list over `list` with
 * DiscoverListAdapter. Any other status gives a two-column grid over `records` with
 * DiscoverTwoListAdapter. discoverList posts the page request, pull-up loads the next page and
 * pull-down restarts from page one through initView. On the follow mode's first page,
 * topShowDiscover merges pinned items ahead of that page. String events on EventBus trigger
 * refreshes or bump counters.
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
import com.dranevik.hellomeow.adapter.listview.DiscoverListAdapter;
import com.dranevik.hellomeow.adapter.listview.DiscoverTwoListAdapter;
import com.dranevik.hellomeow.databinding.FragmentFindTwoBinding;
import com.dranevik.hellomeow.entity.DiscoverItemEntity;
import com.dranevik.hellomeow.entity.DiscoverListEntity;
import com.dranevik.hellomeow.entity.DiscoverTopEntity;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.base.BaseFragment;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindTwoFragment extends BaseFragment {


    private FragmentFindTwoBinding binding;
    /**
     * Set only through setStatus; 1 selects the follow mode, and the value is read again for the
     * adapter choice and the request type.
     */
    private int status;
    private DiscoverTwoListAdapter adapter;
    private DiscoverListAdapter careAdapter;
    /**
     * Backs the two-column adapter; in follow mode it also collects every page after the first.
     */
    private List<DiscoverItemEntity> records = new ArrayList<>();
    /**
     * Holds the pinned items from the latest top-show response and is cleared before each refill.
     */
    private List<DiscoverItemEntity> topShow = new ArrayList<>();

    /**
     * One-based page index, raised before a load-more request and lowered again if that request
     * fails.
     */
    private int currentPage = 1;
    /**
     * Backs the follow-mode adapter: pinned items first, then page-one records, then later pages
     * appended in order.
     */
    private List<DiscoverItemEntity> list = new ArrayList<>();
    private DialogLoading.Builder builder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_find_two, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        builder = new DialogLoading.Builder(context).create();
        // Precondition: status must already be set, because initView notifies whichever adapter
        // matches status and the other adapter field stays null.
        if (status == 1) {
            binding.gridView.setNumColumns(1);
            careAdapter = new DiscoverListAdapter(0, context, list);
            binding.gridView.setAdapter(careAdapter);
        } else {
            binding.gridView.setNumColumns(2);
            adapter = new DiscoverTwoListAdapter(context, records);
            binding.gridView.setAdapter(adapter);
        }

        initView();
        initClick();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Used for both the first load and pull-down refresh: clears both lists, hides the empty view
     * and reloads page one.
     */
    private void initView() {
        binding.rlEmpty.setVisibility(View.GONE);
        records.clear();
        list.clear();
        if (status == 1) {
            careAdapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
        currentPage = 1;
        discoverList();
    }

    private void initClick() {
        //上拉加载
        binding.swipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so discoverList sends the next page; onError
                // undoes this so a retry asks for the same page.
                currentPage++;
                discoverList();
            }
        });

        //下拉刷新
        binding.swipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initView();
            }
        });
    }

    /**
     * 发现页
     */
    private void discoverList() {
        TreeMap<String, String> map = new TreeMap<>();

        // The server type is status plus one, so status 0 sends type 1 and the follow mode (status
        // 1) sends type 2.
        int type = status + 1;
        map.put("type", "" + type);
        map.put("page", "" + currentPage);
        map.put("pageSize", "10");

        // The loading dialog is dismissed in both callbacks; in follow mode it is dismissed again
        // when the top-show request returns.
        builder.show();
        HttpRequests.postParams(context, ApiEndpoints.discoverListUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String call, int response, String success, String res) {
                builder.dismiss();
                binding.swipe.h();
                binding.swipe.g();
                DiscoverListEntity data = new Gson().fromJson(res, DiscoverListEntity.class);
                //获取置顶关注的数据
                if (type == 2 && currentPage == 1) {
                    for (int i = 0; i < data.getData().getRecords().size(); i++) {
                        data.getData().getRecords().get(i).setIsFocus(1);//关注页的都是已关注
                    }
                    topShowDiscover(data.getData().getRecords());
                }
                // An empty page on page one shows the empty view; on a later page it only hides
                // that view.
                if (data.getData().getRecords().size() == 0) {//没有更多的数据
                    if (currentPage == 1) {//显示空白页面
                        binding.rlEmpty.setVisibility(View.VISIBLE);
                        binding.swipe.i(); //所有数据加载完毕
                    } else {
                        binding.rlEmpty.setVisibility(View.GONE);
                        binding.swipe.i(); //所有数据加载完毕
                    }
                } else {
                    //关注页第一页的数据由置顶接口回调合并
                    if (!(type == 2 && currentPage == 1)) {
                        records.addAll(data.getData().getRecords());
                    }

                    if (type == 2) {//关注
                        // Later follow pages: the loop re-flags every record gathered so far, then
                        // only the new page is appended to `list`.
                        if (currentPage != 1) { //第一页数据为置顶数据,在获取置顶数据后进行合并,所以也不要在第一页有关注修改的操作
                            for (int i = 0; i < records.size(); i++) {
                                records.get(i).setIsFocus(1);//关注页的都是已关注
                            }
                            list.addAll(data.getData().getRecords());
                            careAdapter.notifyDataSetChanged();
                        }
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(String call, int data) {
                builder.dismiss();
                binding.swipe.h();
                binding.swipe.g();
                // Rolls back the increment from load-more; page one is never lowered to zero.
                if (currentPage > 1) {
                    currentPage--;
                }
                Log(call + "+" + data);
            }
        });
    }

    /**
     * Posts an empty parameter map for pinned items and then merges them with the page-one records
     * passed in as tmp.
     */
    private void topShowDiscover(List<DiscoverItemEntity> tmp) {
        TreeMap<String, String> map = new TreeMap<>();

        HttpRequests.postParams(context, ApiEndpoints.topShowUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String call, int response, String success, String res) {
                builder.dismiss();
                DiscoverTopEntity data = new Gson().fromJson(res, DiscoverTopEntity.class);

                topShow.clear();
                topShow.addAll(data.getData());
                // Pinned items go first so they sit at the top; `list` was cleared by initView, so
                // this rebuilds it from scratch.
                list.addAll(topShow);
                list.addAll(tmp);
                // The empty view depends on pinned and page items together; for example, zero
                // pinned and three records hides it.
                if (list.size() > 0) {
                    binding.rlEmpty.setVisibility(View.GONE);
                } else {
                    binding.rlEmpty.setVisibility(View.VISIBLE);
                }

                // The adapter shows its top section only when at least one pinned item came back.
                if (topShow.size() > 0) {
                    careAdapter.setShowTop(true);
                } else {
                    careAdapter.setShowTop(false);
                }

                careAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String call, int data) {
                builder.dismiss();
                // If the pinned request fails, only the page-one records are shown and the empty
                // view is left unchanged.
                list.addAll(tmp);//请求置顶接口失败，只显示当页数据
                careAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventStatus(String event) {

        // "refreshFind" and "LOGIN" call k() in both modes.
        if (event.equals("refreshFind")) {
            binding.swipe.k();
        }
        if (event.equals("LOGIN")) {
            binding.swipe.k();
        }

        // The count events only apply in follow mode, since the index refers to `list`.
        if (status == 1) {//只有在关注页面才更新数量
            if (event.contains("refreshDiscoverComment#")) {
                // Expects an integer index after '#' that is within `list`:
                // "refreshDiscoverComment#3" adds one comment to list item 3, with pinned items
                // counted first.
                int pos = Integer.parseInt(event.split("#")[1]);
                list.get(pos).setCommentCount(list.get(pos).getCommentCount() + 1);
                careAdapter.notifyDataSetChanged();
            }
            if (event.contains("refreshDiscoverShare#")) {
                int pos = Integer.parseInt(event.split("#")[1]);
                list.get(pos).setShareCount(list.get(pos).getShareCount() + 1);
                careAdapter.notifyDataSetChanged();
            }
            if (event.equals("refreshMyFollow")) {
                binding.swipe.k();
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The login check runs only when the follow mode becomes visible.
        if (isVisibleToUser && status == 1) {
            if (!UserSession.checkLogin(context, false)) return;
        }
    }



}
