/*
 * Shows a paged list of team orders, filtered by one of five tabs and by optional search fields,
 * and loads it from the server one page at a time. Tab clicks and search events store the filter
 * in fields and then call k() on the refresh layout. The refresh listener resets to page 1 and
 * calls getTeamList, while the load-more listener moves to the next page until it reaches the page
 * count the server reported. Each response replaces the shared records list on page 1, or appends
 * to it on later pages, and the adapter shows that same list.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.listview.OrderListAdapter;
import com.dranevik.hellomeow.databinding.OrderTeamBinding;
import com.dranevik.hellomeow.entity.EventBusTeamOrder;
import com.dranevik.hellomeow.entity.OrderListEntity;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.dranevik.hellomeow.view.dialog.DialogSearch;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderTeamActivity extends BaseActivity implements View.OnClickListener {

    private OrderTeamBinding binding;
    /**
     * One-based page number sent as currPage; initData resets it to 1, load more increments it,
     * and a failed request for a later page decrements it again.
     */
    private int currentPage = 1;
    /**
     * Total page count from the last response; it starts at 1, so a load-more before any response
     * stops at the first page.
     */
    private int pages = 1;
    private OrderListAdapter orderListAdapter;
    /**
     * The adapter is given this same list instance, and it is only cleared and appended in place,
     * so notifyDataSetChanged is enough to show new data.
     */
    private List<OrderListEntity.DataBean.RecordsBean> records = new ArrayList<>();
    /**
     * One loading dialog, created once here, shown before every list request and dismissed in both
     * request callbacks.
     */
    private DialogLoading.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(context, R.layout.activity_order_team);

        builder = new DialogLoading.Builder(context);
        builder.create();
        orderListAdapter=new OrderListAdapter(2,context,records);
        binding.listView.setAdapter(orderListAdapter);

        initClick();
        // Opens on the tab of the "type" extra (1 全部 by default), shown selected.
        View[] tabs = {binding.rlAll, binding.rlType2, binding.rlType3, binding.rlType4, binding.rlType5};
        // Clicks a tab in code so the opening tab gets the same highlight and type as a user tap;
        // e.g. extra 3 gives index 2, rlType3, type 3. The extra must be 1 to 5, or the array
        // index is out of range.
        onClick(tabs[getIntent().getIntExtra("type", 1) - 1]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first start and again whenever the screen returns to the
        // foreground, so each return reloads from page 1 with the current filter.
        initData();
    }

    private void initData() {
        currentPage = 1;
        getTeamList();
    }


    private void initClick() {
        binding.tvSearch.setOnClickListener(this);//搜索
        binding.rlAll.setOnClickListener(this);
        binding.rlType2.setOnClickListener(this);
        binding.rlType3.setOnClickListener(this);
        binding.rlType4.setOnClickListener(this);
        binding.rlType5.setOnClickListener(this);

        //加载刷新
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log("加载" + currentPage + "+" + pages);
                // Example: with pages 3 and currentPage 3, a toast is shown and h() is called;
                // with currentPage 2 the page becomes 3 and is requested.
                if (currentPage >= pages) {
                    Toast("已经到底了~");
                    binding.refreshLayout.h();
                } else {
                    // The page is advanced before the request is sent; if the request fails,
                    // onError moves it back so the next load-more asks for the same page again.
                    currentPage++;
                    getTeamList();
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log("刷新");
                // Scrolls back to the top before the list is rebuilt from page 1.
                binding.listView.setSelection(0);
                initData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                DialogSearch.Builder builder = new DialogSearch.Builder(context);
                builder.create();
                builder.show();
                break;
            case R.id.rl_all:
                // textColor also clears all search fields, so changing tab drops any active
                // search; each case then highlights only its own tab and sets type to match its
                // position.
                textColor();
                binding.tvAll.setTextColor(getResources().getColor(R.color.app_color_fans_type));
                binding.lineAll.setVisibility(View.VISIBLE);
                this.type = 1;
                binding.refreshLayout.k();
                break;
            case R.id.rl_tpye2:
                textColor();
                binding.tvType2.setTextColor(getResources().getColor(R.color.app_color_fans_type));
                binding.lineType2.setVisibility(View.VISIBLE);
                this.type = 2;
                binding.refreshLayout.k();
                break;
            case R.id.rl_tpye3:
                textColor();
                binding.tvType3.setTextColor(getResources().getColor(R.color.app_color_fans_type));
                binding.lineType3.setVisibility(View.VISIBLE);
                this.type = 3;
                binding.refreshLayout.k();
                break;
            case R.id.rl_tpye4:
                textColor();
                binding.tvType4.setTextColor(getResources().getColor(R.color.app_color_fans_type));
                binding.lineType4.setVisibility(View.VISIBLE);
                this.type = 4;
                binding.refreshLayout.k();
                break;
            case R.id.rl_tpye5:
                textColor();
                binding.tvType5.setTextColor(getResources().getColor(R.color.app_color_fans_type));
                binding.lineType5.setVisibility(View.VISIBLE);
                this.type = 5;
                binding.refreshLayout.k();
                break;
        }
    }

    /**
     * Values 1 to 5 follow the tab order and the "type" intent extra read in onCreate.
     */
    private int type = 1;//查询方式:1为全部订单
    /**
     * The six search fields are sent on every request, as empty strings when unset;
     * onGetEventStatus fills them and textColor clears them.
     */
    private String mobile = "";// 用户手机号
    private String wechat = "";// 用户微信号
    private String orderNo = "";// 订单号
    private String startTime = "";// 开始时间
    private String endTime = "";// 结束时间
    private String goodsName = "";// 商品名称

    /**
     * 获取团队订单列表
     */
    private void getTeamList() {
        // All eight parameters are sent on every call, whether or not they hold a value.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("type", "" + type);
        map.put("currPage", "" + currentPage);
        map.put("mobile", "" + mobile);
        map.put("wechat", "" + wechat);
        map.put("orderNo", "" + orderNo);
        map.put("startTime", "" + startTime);
        map.put("endTime", "" + endTime);
        map.put("goodsName", "" + goodsName);
        builder.show();
        HttpRequests.postParams(context, ApiEndpoints.teamOrderListUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String loadingMessage, int code, String msg, String json) {
                builder.dismiss();
                binding.refreshLayout.h();
                binding.refreshLayout.g();
                // Page 1 replaces the list and later pages are appended, so after pages 1 and 2
                // the list holds both pages in order.
                if (currentPage == 1) {
                    records.clear();
                }

                Gson gson = new Gson();
                OrderListEntity entity = gson.fromJson(json, OrderListEntity.class);
                // The page count is read again from every response, so the load-more limit follows
                // the latest total.
                pages = entity.getData().getPages();
                records.addAll(entity.getData().getRecords());

                // The empty view shows only when no records have been collected from any page, not
                // when just the latest page was empty.
                if (records.size() > 0) {
                    binding.emptyView.setVisibility(View.GONE);
                } else {
                    binding.emptyView.setVisibility(View.VISIBLE);
                }

                orderListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String loadingMessage, int mErrorCode) {
                builder.dismiss();
                binding.refreshLayout.h();
                binding.refreshLayout.g();
                Log(loadingMessage + "+" + mErrorCode);
                // Undoes the increment from load more; page 1 is never moved below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        });
    }

    /**
     * 搜索监听
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventStatus(EventBusTeamOrder event) {
        // A search replaces all six search fields but keeps the current tab type, then calls k()
        // on the refresh layout.
        mobile = event.getMobile();
        wechat = event.getWechat();
        orderNo = event.getOrderNo();
        startTime = event.getStartTime();
        endTime = event.getEndTime();
        goodsName = event.getGoodsName();
        binding.refreshLayout.k();
    }

    /**
     * Resets all five tabs to the dark colour with their lines hidden and clears the search
     * filter; each tab case in onClick then highlights its own tab.
     */
    private void textColor() {
        mobile = "";
        wechat = "";
        orderNo = "";
        startTime = "";
        endTime = "";
        goodsName = "";
        binding.tvAll.setTextColor(getResources().getColor(R.color.app_color_text_dark));
        binding.tvType2.setTextColor(getResources().getColor(R.color.app_color_text_dark));
        binding.tvType3.setTextColor(getResources().getColor(R.color.app_color_text_dark));
        binding.tvType4.setTextColor(getResources().getColor(R.color.app_color_text_dark));
        binding.tvType5.setTextColor(getResources().getColor(R.color.app_color_text_dark));
        binding.lineAll.setVisibility(View.GONE);
        binding.lineType2.setVisibility(View.GONE);
        binding.lineType3.setVisibility(View.GONE);
        binding.lineType4.setVisibility(View.GONE);
        binding.lineType5.setVisibility(View.GONE);
    }
}
