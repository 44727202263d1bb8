/*
 * Shows a paged team list that is filtered by one of three tabs, and loads each page with a signed
 * POST. initData resets to page 1, bumps a generation counter, empties the shared list and calls
 * getData. Each callback compares the generation it captured and drops any response that was
 * superseded by a tab switch, a refresh or a resume. Load-more moves to the next page until the
 * server's page count is reached, and a failed load-more moves the page back.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.listview.TeamListAdapter;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.ActivityMyTeamBinding;
import com.dranevik.hellomeow.entity.MyTeamEntity;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MyTeamActivity extends BaseActivity implements View.OnClickListener {
    private ActivityMyTeamBinding binding;
    private DialogLoading.Builder builder;
    private TeamListAdapter adapter;
    /**
     * Sent as the "pageSize" parameter, so each request asks for 10 rows.
     */
    private int pageSize = 10;
    private int currentPage = 1;
    /**
     * The total page count from the last accepted response. It starts at 1, so a load-more before
     * any response hits the last-page branch and sends no request.
     */
    private int pages = 1;
    /**
     * Passed to the adapter when it is built, then changed in place with clear and addAll, each
     * time followed by notifyDataSetChanged.
     */
    private List<MyTeamEntity.DataBean.PageInfosBean.RecordsBean> records = new ArrayList<>();
    /**
     * The tab filter, 1, 2 or 3, set by the tab clicks and sent as "type".
     */
    private int type = 1;
    /**
     * Incremented on every reset, starting from 0, so the first resume makes it 1. For example, if
     * tab 2 is tapped while tab 1's request is in flight, the counter goes from 1 to 2 and the old
     * callback sees 1 != 2 and returns without appending.
     */
    private int requestGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_my_team);
        builder = new DialogLoading.Builder(context);
        // The loading dialog is built once here, then shown and dismissed around each request.
        builder.create();
        adapter = new TeamListAdapter(context, records);
        binding.listView.setAdapter(adapter);
        initClick();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so coming back from the search screen
        // reloads page 1 of the current tab.
        initData();
    }

    private void initData() {
        currentPage = 1;
        // The counter is bumped before the list is cleared, so any callback still in flight is
        // already stale when the list empties.
        requestGeneration++;
        records.clear();
        // Notifying right away leaves the list empty while the new request is pending.
        adapter.notifyDataSetChanged();
        getData();
    }

    private void initClick() {
        binding.searchText.setOnClickListener(this);
        binding.allLayout.setOnClickListener(this);
        binding.type2Layout.setOnClickListener(this);
        binding.type3Layout.setOnClickListener(this);
        binding.swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // On the last page this only ends the swipe states and sends nothing; with pages =
                // 3 and currentPage = 3 no request goes out.
                if (currentPage >= pages) {
                    binding.swipeRefresh.h();
                    binding.swipeRefresh.g();
                    return;
                }
                // The page is advanced before getData because getData reads currentPage when it
                // builds the params.
                currentPage++;
                getData();
            }
        });
        binding.swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();

            }
        });
    }

    @Override
    public void onClick(View view) {
        //获取View的ID
        switch (view.getId()) {
            case R.id.tv_search:
                StartActivity(SearchHistoryActivity.class, "type", 1);
                break;
            case R.id.rl_all:
                // textColor first resets all three tabs, then the tapped tab is highlighted.
                textColor();
                binding.allText.setTextColor(getResources().getColor(R.color.app_color_fans_type));
                binding.divider1.setVisibility(View.VISIBLE);
                type = 1;
                initData();
                break;
            case R.id.rl_tpye2:
                textColor();
                binding.type2Text.setTextColor(getResources().getColor(R.color.app_color_fans_type));
                binding.divider2.setVisibility(View.VISIBLE);
                type = 2;
                initData();
                break;

            case R.id.rl_tpye3:
                textColor();
                binding.type3Text.setTextColor(getResources().getColor(R.color.app_color_fans_type));
                binding.divider3.setVisibility(View.VISIBLE);
                type = 3;
                initData();
                break;


        }
    }

    /**
     * 粉丝列表
     */
    private void getData() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("page", "" + currentPage);
        params.put("pageSize", "" + pageSize);
        params.put("type", "" + type);
        // Captured when the request is sent and compared in both callbacks.
        final int generation = requestGeneration;
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.myTeamUrl, new com.lzy.okgo.i.a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String code, int source, String msg, String response) {
                // The dialog and swipe states are ended even for stale responses, so the
                // indicators do not stay on after a superseded request.
                builder.dismiss();
                binding.swipeRefresh.h();
                binding.swipeRefresh.g();
                if (generation != requestGeneration) {
                    return;
                }
                MyTeamEntity entity = new Gson().fromJson(response, MyTeamEntity.class);
                // Overwritten from every accepted page, so it shows the count from the latest
                // response.
                binding.fansCountText.setText("总人数" + entity.getData().getFansCount() + "人");
                pages = entity.getData().getPageInfos().getPages();
                records.addAll(entity.getData().getPageInfos().getRecords());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error, int code) {
                builder.dismiss();
                binding.swipeRefresh.h();
                binding.swipeRefresh.g();
                // Undoes the load-more advance so the next load-more asks for the same page again;
                // for example, a failed page 3 sets currentPage back to 2. This is skipped for
                // stale requests, whose reset already set the page to 1.
                if (generation == requestGeneration && currentPage > 1) {
                    currentPage--;
                }
                Log(error + "+" + code);
            }
        });
    }

    /**
     * Sets all three tab labels to the dark colour and hides every divider, so exactly one tab
     * ends up highlighted.
     */
    private void textColor() {
        binding.allText.setTextColor(getResources().getColor(R.color.app_color_text_dark));
        binding.type2Text.setTextColor(getResources().getColor(R.color.app_color_text_dark));
        binding.type3Text.setTextColor(getResources().getColor(R.color.app_color_text_dark));
        binding.divider1.setVisibility(View.GONE);
        binding.divider2.setVisibility(View.GONE);
        binding.divider3.setVisibility(View.GONE);
    }
}
