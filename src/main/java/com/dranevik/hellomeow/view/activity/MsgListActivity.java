/*
 * Shows a paged list of messages of one kind, chosen by the "type" extra: "user" or "log". Each
 * page is requested with the current page number and a page size of 10. The response's items are
 * appended to records, a list the adapter shares, and its page count bounds load-more. Resuming
 * and pull-to-refresh both restart at page 1, while load-more advances the page. A failed
 * load-more steps it back. Tapping a logistics item sends a mark-read request and a request for a
 * logistics URL, which then opens in WebViewActivity.
 */
package com.dranevik.hellomeow.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.listview.MsgListAdapter;
import com.dranevik.hellomeow.databinding.CommonListBinding;
import com.dranevik.hellomeow.entity.MsgIndexEntity;
import com.dranevik.hellomeow.entity.MsgListEntity;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class MsgListActivity extends BaseActivity {

    private CommonListBinding binding;
    private DialogLoading.Builder builder;
    private MsgListAdapter adapter;
    private String type;
    /**
     * The adapter holds this same list, so it is only cleared and appended in place, never
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<MsgListEntity.DataBean.RecordsBean> records = new ArrayList<>();
    /**
     * pages starts at 1, so a load-more before any response arrives is treated as the last page.
     */
    private int pageSize = 10, currentPage = 1, pages = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_common_list);
        builder = new DialogLoading.Builder(context).create();
        type = getIntent().getStringExtra("type");
        binding.titleBar.setCenterText("消息中心");
        // The adapter gets the type too, presumably to lay out user and logistics rows
        // differently.
        adapter = new MsgListAdapter(type, context, records);
        binding.listView.setAdapter(adapter);
        initClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading from onResume reloads the list each time the screen returns, e.g. back from
        // WebViewActivity, and that reset is what shows read-state changes.
        initView();
    }

    private void initView() {
        // Reload from the first page so returning to the screen does not append duplicates
        currentPage = 1;
        records.clear();
        adapter.notifyDataSetChanged();
        // Only "user" and "log" trigger a request; any other type leaves the list empty.
        switch (type) {
            case "user":
                getUserList();
                break;
            case "log":
                getLogList();
                break;
        }
    }

    private void initClick() {
        binding.refreshLayout.a(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With pages = 3, being on page 3 shows the end-of-list toast, while page 2 moves
                // to 3 and fetches it.
                if (currentPage >= pages) {
                    Toast("已经到底了~");
                    binding.refreshLayout.h();
                } else {
                    currentPage++;
                    switch (type) {
                        case "user":
                            getUserList();
                            break;
                        case "log":
                            getLogList();
                            break;
                    }
                }
            }
        });
        binding.refreshLayout.a(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Same reset as initView: page 1, empty list, redraw before the request.
                currentPage = 1;
                records.clear();
                adapter.notifyDataSetChanged();
                switch (type) {
                    case "user":
                        getUserList();
                        break;
                    case "log":
                        getLogList();
                        break;
                }
            }
        });
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only logistics items respond to taps; the mark-read and URL requests are sent
                // together and do not wait for each other.
                if (type.equals("log")) {
                    // The item's orderItemId is what is sent as logisticsId.
                    readLogistics(records.get(position).getOrderItemId());
                    getLogistics(records.get(position).getOrderItemId());
                }
            }
        });
    }

    private void getUserList() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", UserSession.getUserId());
        // Page numbers are 1-based and sent as strings.
        params.put("current", currentPage + "");
        params.put("pageSize", pageSize + "");
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.USER_MSG_LIST, new com.lzy.okgo.i.a_2(),
                params, new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String call, int stateCode,
                                           String url, String response) {
                        builder.dismiss();
                        binding.refreshLayout.g();
                        binding.refreshLayout.h();
                        MsgListEntity entity = new Gson().fromJson(response,
                                MsgListEntity.class);
                        // pages is overwritten by every response, so the load-more limit follows
                        // the latest server count.
                        pages = entity.getData().getPages();
                        // Appending, not replacing, stacks page 2 under page 1 in server order.
                        records.addAll(entity.getData().getRecords());
                        // The empty view appears only when nothing has loaded across all pages,
                        // not when a later page comes back empty.
                        if (records.size() > 0) {
                            binding.listView.setVisibility(View.VISIBLE);
                            binding.emptyLayout.setVisibility(View.GONE);
                        } else {
                            binding.listView.setVisibility(View.GONE);
                            binding.emptyLayout.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String error, int stateCode) {
                        builder.dismiss();
                        binding.refreshLayout.g();
                        binding.refreshLayout.h();
                        // Undoes the increment from onLoadMore so the next load-more retries the
                        // same page, e.g. a failed page 3 sets currentPage back to 2; page 1 is
                        // never lowered.
                        if (currentPage > 1) currentPage--;
                        Log(error + "+" + stateCode);
                    }
                });
    }

    /**
     * Same flow as getUserList; only the endpoint differs.
     */
    private void getLogList() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("current", currentPage + "");
        params.put("pageSize", pageSize + "");
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.LOGISTICS_MSG_LIST, new com.lzy.okgo.i.a_2(),
                params, new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String call, int stateCode,
                                           String url, String response) {
                        builder.dismiss();
                        binding.refreshLayout.g();
                        binding.refreshLayout.h();
                        MsgListEntity entity = new Gson().fromJson(response,
                                MsgListEntity.class);
                        pages = entity.getData().getPages();
                        records.addAll(entity.getData().getRecords());
                        if (records.size() > 0) {
                            binding.listView.setVisibility(View.VISIBLE);
                            binding.emptyLayout.setVisibility(View.GONE);
                        } else {
                            binding.listView.setVisibility(View.GONE);
                            binding.emptyLayout.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String error, int stateCode) {
                        builder.dismiss();
                        binding.refreshLayout.g();
                        binding.refreshLayout.h();
                        if (currentPage > 1) currentPage--;
                        Log(error + "+" + stateCode);
                    }
                });
    }

    /**
     * No loading dialog is shown here, and the response body is ignored; success only broadcasts
     * refresh events.
     */
    private void readLogistics(String logisticsId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("logisticsId", logisticsId);
        HttpRequests.postSigned(context, ApiEndpoints.READ_LOGISTICS, new com.lzy.okgo.i.a_2(),
                params, new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String call, int stateCode,
                                           String url, String response) {
                        // Two string events go out on the default EventBus; MsgCenterActivity
                        // refetches on resume either way.
                        EventBus.getDefault().post("refreshMain");
                        EventBus.getDefault().post("refreshMsgCenter");
                    }

                    @Override
                    public void onError(String error, int stateCode) {
                        builder.dismiss();
                    }
                });
    }

    /**
     *
     *     进入订单商品物流页面接口
     *
     * @param orderItemId 商品订单 id
     */
    private void getLogistics(String orderItemId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("orderItemId", orderItemId);
        // lookType is always sent as "1" from this screen.
        params.put("lookType", "1");
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.LOGISTICS_INDEX, new com.lzy.okgo.i.a_2(),
                params, new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String call, int stateCode,
                                           String url, String response) {
                        builder.dismiss();
                        // The logistics response is parsed with MsgIndexEntity, and only its data
                        // URL is used.
                        MsgIndexEntity entity = new Gson().fromJson(response,
                                MsgIndexEntity.class);
                        // The URL goes to WebViewActivity under the "url" extra.
                        Intent i = new Intent(context, WebViewActivity.class);
                        i.putExtra("url", entity.getData().getUrl());
                        startActivity(i);
                    }

                    @Override
                    public void onError(String error, int stateCode) {
                        builder.dismiss();
                        Log(error + "+" + stateCode);
                    }
                });
    }
}
