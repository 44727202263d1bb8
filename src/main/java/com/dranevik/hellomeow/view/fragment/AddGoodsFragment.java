/*
 * Shows one paged list of goods for the current user and marks each listed item whose id is in
 * idList. The status field decides which of three shop endpoints is called. setStatus must run
 * before onActivityCreated, which copies the passed ids into idList, builds the adapter and loads
 * page 1. Load-more and refresh both go back through getData, and every response appends to the
 * shared records list that the adapter renders. EventBusAddGoods events then add or remove ids in
 * idList and redo the marks on the rows already loaded.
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
import com.dranevik.hellomeow.adapter.listview.FollowGoodsAdapter;
import com.dranevik.hellomeow.databinding.CommonListBinding;
import com.dranevik.hellomeow.entity.EventBusAddGoods;
import com.dranevik.hellomeow.entity.GoodsEntity;
import com.dranevik.hellomeow.entity.PagesListEntity;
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

public class AddGoodsFragment extends BaseFragment {
    private CommonListBinding binding;
    /**
     * The adapter is built over this list. The code only clears and appends to it and never
     * replaces it, so notifyDataSetChanged is enough after each change.
     */
    private List<GoodsEntity> records = new ArrayList();
    private FollowGoodsAdapter goodsAdapter;
    private DialogLoading.Builder builder;
    /**
     * Picks the endpoint and the id field used for matching. Status 0 matches on getGoodsId, and 1
     * and 2 match on getId. Any other value leaves goodsAdapter null and makes getData send
     * nothing.
     */
    private int status;
    /**
     * Set by setStatus and read only once, in onActivityCreated, where it is copied into idList.
     */
    private ArrayList<String> ids = new ArrayList<>();
    /**
     * currentPage is the 1-based page asked for next, and pages is the page count from the last
     * response. Both start at 1, so load-more sends nothing until a response reports more pages.
     */
    private int currentPage = 1;
    private int pages = 1;
    /**
     * Ids currently marked as added. Both the fetch callbacks and onGetEventStatus set row marks
     * from this list.
     */
    private ArrayList<String> idList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_common_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // create() hands back the builder itself. Its show and dismiss bracket every request
        // below.
        builder = new DialogLoading.Builder(context).create();
        binding.titleBar.setVisibility(View.GONE);

        // Copies ids at this moment. A setStatus call made after onActivityCreated changes status
        // and ids, but not idList or the adapter.
        idList.addAll(ids);
        initClick();
        // initData has to come before getData, because each response calls
        // goodsAdapter.notifyDataSetChanged without a null check.
        initData();
        getData();
    }

    /**
     * Must be called before the fragment reaches onActivityCreated. The list reference is stored
     * as given and is only copied into idList later.
     */
    public void setStatus(int status, ArrayList<String> id) {
        this.status = status;
        this.ids = id;
    }

    private void initData() {
        // Status 1 and 2 both use adapter mode 1; only status 0 uses mode 0. With no matching
        // case, no adapter is set at all.
        switch (status) {
            case 0:
                goodsAdapter = new FollowGoodsAdapter(0, context, records);
                binding.listView.setAdapter(goodsAdapter);
                break;
            case 1:
                goodsAdapter = new FollowGoodsAdapter(1, context, records);
                binding.listView.setAdapter(goodsAdapter);
                break;
            case 2:
                goodsAdapter = new FollowGoodsAdapter(1, context, records);
                binding.listView.setAdapter(goodsAdapter);
                break;
        }

    }

    /**
     * Sends the request for currentPage. The three endpoints take the same parameters and differ
     * only in URL and in which id field their rows are matched on.
     */
    private void getData() {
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

        }

    }

    private void initClick() {
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pages = 3, load-more goes from page 1 to 2 and then to 3. At page
                // 3 the toast shows and no request is sent. h() is called here because no callback
                // will run to call it.
                if (currentPage >= pages) {
                    Toast("已经到底了~");
                    binding.refreshLayout.h();
                    return;
                }
                // The page is advanced before the request goes out. onError undoes the step, so a
                // failed page is asked for again on the next load-more.
                currentPage++;
                getData();
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and empties records before fetching, because
                // responses append. The adapter is told at once so it stops showing the removed
                // rows. The null check covers a status that built no adapter.
                currentPage = 1;
                records.clear();
                if (goodsAdapter != null) {
                    goodsAdapter.notifyDataSetChanged();
                }
                getData();
            }
        });


    }

    /**
     * 限量购listView商品列表
     */
    private void getShopLimited() {
        // TreeMap keeps the parameters ordered by key. userId and shopUserId both carry the
        // session's user id. keyWord, orderType and orderKey are sent blank, and current with
        // pageSize 10 selects the page window.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("shopUserId", UserSession.getUserId());
        params.put("keyWord", "");
        params.put("orderType", "");
        params.put("orderKey", "");
        params.put("current", "" + currentPage);
        params.put("pageSize", "10");

        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.shopLimitedUrl, new com.lzy.okgo.i.a_2(), params
                , new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String response, int id, String url, String code) {
                        builder.dismiss();
                        binding.refreshLayout.h();
                        binding.refreshLayout.g();
                        // The JSON parsed is the callback's fourth argument, code, not response.
                        PagesListEntity entity = new Gson().fromJson(code, PagesListEntity.class);
                        pages = entity.getData().getPages();

                        // Appended rather than replaced, so records holds every page fetched since
                        // the last refresh.
                        records.addAll(entity.getData().getRecords());
                        // Rescans every row, old and new, against idList on the goods id. Rows are
                        // only ever set to 1 here and never reset, so clearing a mark is left to
                        // onGetEventStatus. The cost is rows times ids per response.
                        for (int j = 0; j < records.size(); j++) {
                            for (int i = 0; i < idList.size(); i++) {
                                if (records.get(j).getGoodsId().equals(idList.get(i))) {
                                    records.get(j).setAdd(1);
                                }
                            }
                        }
                        // The empty layout shows only while no page since the last refresh has
                        // returned a record.
                        if (records.size() > 0) {
                            binding.emptyLayout.setVisibility(View.GONE);
                        } else {
                            binding.emptyLayout.setVisibility(View.VISIBLE);
                        }
                        goodsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message, int code) {
                        // On failure records stay as they were. Only the dialog, the refresh
                        // layout and the page number are updated.
                        if (currentPage > 1) {
                            // Example: load-more moves from page 1 to 2 and the request fails.
                            // currentPage drops back to 1, so the next load-more asks for page 2
                            // again, and page 1 never goes below 1.
                            currentPage--;
                        }
                        builder.dismiss();
                        binding.refreshLayout.h();
                        binding.refreshLayout.g();
                        Log(message + "+" + code);

                    }
                });
    }

    /**
     * 我的商品
     */
    private void getShopGoods() {
        // Same parameters as getShopLimited; only the endpoint differs.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("shopUserId", UserSession.getUserId());
        params.put("keyWord", "");
        params.put("orderType", "");
        params.put("orderKey", "");
        params.put("current", "" + currentPage);
        params.put("pageSize", "10");

        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.shopGoodsUrl, new com.lzy.okgo.i.a_2(), params
                , new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String response, int id, String url, String code) {
                        builder.dismiss();
                        binding.refreshLayout.h();
                        binding.refreshLayout.g();
                        PagesListEntity entity = new Gson().fromJson(code, PagesListEntity.class);
                        pages = entity.getData().getPages();
                        records.addAll(entity.getData().getRecords());
                        for (int j = 0; j < records.size(); j++) {
                            for (int i = 0; i < idList.size(); i++) {
                                // Rows from this endpoint are matched on getId rather than
                                // getGoodsId, as status 1 is in onGetEventStatus.
                                if (records.get(j).getId().equals(idList.get(i))) {
                                    records.get(j).setAdd(1);
                                }
                            }
                        }

                        if (records.size() > 0) {
                            binding.emptyLayout.setVisibility(View.GONE);
                        } else {
                            binding.emptyLayout.setVisibility(View.VISIBLE);
                        }
                        goodsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message, int code) {
                        // Rolls back the load-more increment, as in getShopLimited.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        builder.dismiss();
                        binding.refreshLayout.h();
                        binding.refreshLayout.g();
                        Log(message + "+" + code);

                    }
                });
    }

    /**
     * 我的心选
     */
    private void getShopCareGoods() {
        // Same request shape again, sent to shopCareGoodsUrl for status 2.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("shopUserId", UserSession.getUserId());
        params.put("keyWord", "");
        params.put("orderType", "");
        params.put("orderKey", "");
        params.put("current", "" + currentPage);
        params.put("pageSize", "10");

        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.shopCareGoodsUrl, new com.lzy.okgo.i.a_2(), params
                , new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String response, int id, String url, String code) {
                        builder.dismiss();
                        binding.refreshLayout.h();
                        binding.refreshLayout.g();
                        PagesListEntity entity = new Gson().fromJson(code, PagesListEntity.class);
                        pages = entity.getData().getPages();

                        records.addAll(entity.getData().getRecords());
                        for (int j = 0; j < records.size(); j++) {
                            for (int i = 0; i < idList.size(); i++) {
                                // Also matched on getId, like the status 1 list.
                                if (records.get(j).getId().equals(idList.get(i))) {
                                    records.get(j).setAdd(1);
                                }
                            }
                        }
                        if (records.size() > 0) {
                            binding.emptyLayout.setVisibility(View.GONE);
                        } else {
                            binding.emptyLayout.setVisibility(View.VISIBLE);
                        }
                        goodsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message, int code) {
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        builder.dismiss();
                        binding.refreshLayout.h();
                        binding.refreshLayout.g();
                        Log(message + "+" + code);

                    }
                });
    }

    /**
     * Delivered on the main thread, so it can change records and the adapter directly. Events
     * whose isSure is true are ignored entirely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventStatus(EventBusAddGoods event) {
        if (!event.isSure()) {
            // When getAdd is 0, the id is removed from idList and rows with that id are set to 0.
            // Any other value appends the id to idList without checking for duplicates.
            if (event.getAdd() == 0) {
                idList.remove(event.getId());
                for (int i = 0; i < records.size(); i++) {
                    // Status 0 rows are keyed by getGoodsId and the others by getId, matching the
                    // fetch callbacks.
                    if (status == 0) {
                        if (records.get(i).getGoodsId().equals(event.getId())) {
                            records.get(i).setAdd(0);
                        }
                    } else {
                        if (records.get(i).getId().equals(event.getId())) {
                            records.get(i).setAdd(0);
                        }
                    }

                }
            } else {
                idList.add(event.getId());
            }
            // Every row whose id is still in idList is then set to 1 again. This marks a newly
            // added id and keeps the marks of rows keyed by other ids.
            for (int i = 0; i < records.size(); i++) {

                for (int j = 0; j < idList.size(); j++) {
                    if (status == 0) {
                        if (records.get(i).getGoodsId().equals(idList.get(j))) {
                            records.get(i).setAdd(1);
                        }
                    } else {
                        if (records.get(i).getId().equals(idList.get(j))) {
                            records.get(i).setAdd(1);
                        }
                    }
                }

            }

            goodsAdapter.notifyDataSetChanged();
        }
    }
}
