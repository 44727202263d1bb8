/*
 * Loads the user's orders for one status, one server page at a time, into an expandable list with
 * every group expanded, and carries out the order actions the adapter reports. setStatus has to
 * run before onActivityCreated, because that is where the adapter is built with type; status goes
 * into every request. getData sends the page with the search fields: a page-1 answer replaces the
 * records and a later page appends to them. Each action goes through handleOrder, which posts
 * "refreshOrder" on the EventBus; every subscriber with an adapter, including this one, then
 * reloads page 1.
 */
package com.dranevik.hellomeow.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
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
import com.dranevik.hellomeow.adapter.listview.OrderExpandableAdapter;
import com.dranevik.hellomeow.databinding.OrderList2Binding;
import com.dranevik.hellomeow.entity.EventBusTeamOrder;
import com.dranevik.hellomeow.entity.OrderListEntity;
import com.dranevik.hellomeow.tool.util.AppLogger;
import com.dranevik.hellomeow.tool.util.ToastUtils;
import com.dranevik.hellomeow.view.activity.PayActivity;
import com.dranevik.hellomeow.view.base.BaseFragment;
import com.dranevik.hellomeow.view.dialog.DialogDefault;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * One tab of the orders: the user's orders of its status (0 all, 1 unpaid, 2 to ship, 3 shipped,
 * 4 closed or refunded), one server page at a time; pulling down reloads page 1, pulling up loads
 * the next. Type 1 shows each order's actions: cancel, delete, pay again and confirm receipt.
 */
public class OrderListFragment extends BaseFragment implements OrderExpandableAdapter.OrderActionListener {

    private OrderList2Binding binding;
    private OrderExpandableAdapter adapter;
    /**
     * The list shared with the adapter: it gets the list when it is built and again after each
     * answer, and getData clears it or appends to it in place.
     */
    private List<OrderListEntity.DataBean.RecordsBean> records = new ArrayList<>();
    /**
     * status is sent as the "status" parameter of every request, while type is read only once,
     * when the adapter is built.
     */
    private int status;
    private int type;
    /**
     * currentPage is the page last asked for. pages is the page count from the last answer; it
     * starts at 1, so a pull-up before any answer only shows the end toast.
     */
    private int currentPage = 1;
    private int pages = 1;
    /**
     * The search's fields, set by DialogSearch's event; an empty one means no filter.
     */
    private String orderNo = "";
    private String goodsName = "";
    private String startTime = "";
    private String endTime = "";

    /**
     * Must be called before onActivityCreated: a type set later never reaches the adapter, while a
     * new status applies from the next request.
     */
    public void setStatus(int status, int type) {
        this.status = status;
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_list2, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new OrderExpandableAdapter(type, context, records);
        adapter.setListener(this);
        adapter.setRecords(records);
        // The arrow is hidden because getData expands every group after each answer.
        binding.expandableListView.setGroupIndicator(null);
        binding.expandableListView.setAdapter(adapter);
        binding.swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the answer replace the list rather than extend it.
                currentPage = 1;
                getData();
            }
        });
        binding.swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pages 3 and currentPage 3, no request is sent and only the toast
                // and h() run; with currentPage 2, it becomes 3 and page 3 is requested.
                if (currentPage >= pages) {
                    Toast("已经到底了~");
                    binding.swipeRefresh.h();
                } else {
                    currentPage++;
                    getData();
                }
            }
        });
        // The first load, with whatever status and filters are set at this point.
        getData();
    }

    private void getData() {
        TreeMap<String, String> map = new TreeMap<>();
        // Filter fields are sent even when empty; an empty value means that filter is not applied.
        map.put("status", "" + status);
        map.put("currPage", "" + currentPage);
        map.put("orderNo", orderNo);
        map.put("goodsName", goodsName);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        HttpRequests.postParams(context, ApiEndpoints.orderListUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int code, String msg, String json) {
                // The refresh layout's g() and h() are called on both the answer and the error
                // path, before anything else.
                binding.swipeRefresh.g();
                binding.swipeRefresh.h();
                OrderListEntity entity = new Gson().fromJson(json, OrderListEntity.class);
                // pages is taken from every answer, so the load-more limit follows the server's
                // latest count.
                pages = entity.getData().getPages();
                // Example: after pages 1 and 2 are loaded, a pull-down drops both and keeps only
                // the new page 1's records; a load-more answer is appended instead.
                if (currentPage == 1) {
                    records.clear();
                }
                records.addAll(entity.getData().getRecords());
                adapter.setRecords(records);
                // Every group is expanded again, including ones already open, so newly appended
                // orders show their items too.
                for (int i = 0; i < records.size(); i++) {
                    binding.expandableListView.expandGroup(i);
                }
                // The empty layout is shown only when no records remain after the answer.
                binding.emptyLayout.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(String msg, int code) {
                binding.swipeRefresh.g();
                binding.swipeRefresh.h();
                Log(msg + "+" + code);
                // This undoes the increment done by load-more, so the next pull asks for the same
                // page again. Example: 2 becomes 3, the request fails, and it goes back to 2. Page
                // 1 is left as it is.
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        });
    }

    /**
     * payPrice is passed under the key "priceReal", next to the orderId, for PayActivity.
     */
    @Override
    public void doPay(String orderId, String payPrice) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("priceReal", payPrice);
        StartActivity(PayActivity.class, bundle);
    }

    @Override
    public void cancelListener(String id) {
        // The three actions differ only in the question and the endpoint. done is empty because
        // this list reloads through the refreshOrder event that handleOrder posts.
        handleOrder(context, "确定取消该订单吗？", ApiEndpoints.orderCancelUrl, id, () -> { });
    }

    @Override
    public void deleteListener(String id) {
        handleOrder(context, "确定删除该订单吗？", ApiEndpoints.orderDeleteUrl, id, () -> { });
    }

    @Override
    public void confirm(String id) {
        handleOrder(context, "确认已收到商品吗？", ApiEndpoints.orderReceiveUrl, id, () -> { });
    }

    /**
     * Asks first; once the server has done it, every order list and detail reloads, then done
     * runs. OrderDetailActivity asks the same way.
     */
    public static void handleOrder(final Context context, String question, final String url, final String orderId, final Runnable done) {
        // The left button only dismisses, so nothing is sent. The request goes out only from the
        // right button.
        new DialogDefault.Builder(context).setTitle(question).setLeftButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setRightButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                TreeMap<String, String> map = new TreeMap<>();
                map.put("orderId", orderId);
                HttpRequests.postParams(context, url, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String url, int code, String msg, String json) {
                        // On success, the server's msg is toasted, every subscriber is told to
                        // reload, and then done runs. On error, the failure is only logged: done
                        // does not run and no list reloads.
                        ToastUtils.show(msg);
                        EventBus.getDefault().post("refreshOrder");
                        done.run();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        AppLogger.logError(msg + "+" + code);
                    }
                });
            }
        }).create().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventStatus(String event) {
        // Events that arrive before onActivityCreated has built the adapter are ignored, so
        // getData never runs without it.
        if (event.equals("refreshOrder") && adapter != null) {
            currentPage = 1;
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventStatus(EventBusTeamOrder event) {
        // The fields take effect in the next getData; currentPage is not reset here.
        orderNo = event.getOrderNo();
        goodsName = event.getGoodsName();
        startTime = event.getStartTime();
        endTime = event.getEndTime();
        binding.swipeRefresh.k();
    }
}
