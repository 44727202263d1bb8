/*
 * Shows a paged list of articles for the category passed as the "category" int extra. Category 0
 * loads from the all-items endpoint, and every other value loads that category from a second
 * endpoint. currentPage, pages and records hold the paging state: pull-to-refresh resets to page 1
 * and clears the list, load-more moves one page ahead until the server's page count is reached,
 * and each response appends its records. Tapping a row opens WebViewActivity with that record's
 * link, title, picture and id.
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
import com.dranevik.hellomeow.adapter.listview.SchoolInfoAdapter;
import com.dranevik.hellomeow.databinding.CommonListBinding;
import com.dranevik.hellomeow.entity.SchoolInfoEntity;
import com.dranevik.hellomeow.entity.SchoolListEntity;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SchoolListActivity extends BaseActivity {
    private CommonListBinding binding;
    /**
     * Read once in onCreate, defaulting to 0; it selects both the title and which endpoint is
     * called.
     */
    private int category;
    private SchoolInfoAdapter adapter;
    private List<SchoolInfoEntity> records = new ArrayList<>();
    private DialogLoading.Builder builder;
    /**
     * Page size sent with each request; currentPage is 1-based, and pages starts at 1 so load-more
     * stops until a response supplies the real total.
     */
    private int pageSize = 10;
    private int currentPage = 1;
    private int pages = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_common_list);
        builder = new DialogLoading.Builder(context).create();
        category = getIntent().getIntExtra("category", 0);
        // Overwritten in initView for categories 0 to 4; any other value keeps this title.
        binding.titleBar.setCenterText("消息中心");
        initView();
        initClick();
    }

    private void initView() {
        adapter = new SchoolInfoAdapter(context, records);
        binding.listView.setAdapter(adapter);
        switch (category) {
            case 0:
                binding.titleBar.setCenterText("全部");
                break;
            case 1:
                binding.titleBar.setCenterText("新手必备");
                break;
            case 2:
                binding.titleBar.setCenterText("优秀合伙人");
                break;
            case 3:
                binding.titleBar.setCenterText("常见问题");
                break;
            case 4:
                binding.titleBar.setCenterText("企业介绍");
                break;
        }
        // Category 0 uses the endpoint without a category parameter; every other value sends it.
        if (category == 0) {
            getAllList();
        } else {
            getList();
        }
    }

    private void initClick() {
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pages=3 and currentPage=3 nothing is requested; with currentPage=2 the page
                // becomes 3 before the fetch, and a failed fetch sets it back to 2.
                if (currentPage >= pages) {
                    Toast("已经到底了~");
                    binding.refreshLayout.h();
                } else {
                    currentPage++;
                    if (category == 0) {
                        getAllList();
                    } else {
                        getList();
                    }
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Responses append, so the old items must be cleared here or page 1 would be added
                // after them; the list shows empty until the reply arrives.
                currentPage = 1;
                records.clear();
                adapter.notifyDataSetChanged();
                if (category == 0) {
                    getAllList();
                } else {
                    getList();
                }
            }
        });
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("type", true);
                intent.putExtra("url", records.get(position).getInfo());
                intent.putExtra("title", records.get(position).getTitle());
                intent.putExtra("img", records.get(position).getPic());
                intent.putExtra("id", records.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches currentPage from the all-items endpoint and appends its records; getList differs
     * only in sending category and using another endpoint.
     */
    private void getAllList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("page", "" + currentPage);
        map.put("size", "" + pageSize);
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.studyInfoAllUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String tag, int code, String message, String data) {
                builder.dismiss();
                binding.refreshLayout.g();
                binding.refreshLayout.h();
                SchoolListEntity entity = new Gson().fromJson(data, SchoolListEntity.class);
                // pages is refreshed on every response, so load-more always compares against the
                // server's latest count.
                pages = entity.getData().getPages();
                records.addAll(entity.getData().getRecords());
                // The empty view depends on the whole accumulated list, not on this page alone.
                if (records.size() > 0) {
                    binding.emptyLayout.setVisibility(View.GONE);
                } else {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg, int error_code) {
                builder.dismiss();
                binding.refreshLayout.g();
                binding.refreshLayout.h();
                // Undoes the increment made by load-more so the next attempt asks for the failed
                // page again; page 1 is never decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
                Log(msg + "+" + error_code);
            }
        });
    }

    /**
     * Same flow as getAllList for categories other than 0, with the category sent alongside page
     * and size.
     */
    private void getList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("category", "" + category);
        map.put("page", "" + currentPage);
        map.put("size", "" + pageSize);
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.studyIdAllUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String tag, int code, String message, String data) {
                builder.dismiss();
                binding.refreshLayout.g();
                binding.refreshLayout.h();
                SchoolListEntity entity = new Gson().fromJson(data, SchoolListEntity.class);
                // As in getAllList, the page count and the empty view follow the latest response
                // and the accumulated records.
                pages = entity.getData().getPages();
                records.addAll(entity.getData().getRecords());
                if (records.size() > 0) {
                    binding.emptyLayout.setVisibility(View.GONE);
                } else {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg, int error_code) {
                builder.dismiss();
                binding.refreshLayout.g();
                binding.refreshLayout.h();
                // Same rollback as getAllList, so a retry after a failed load-more requests the
                // same page.
                if (currentPage > 1) {
                    currentPage--;
                }
                Log(msg + "+" + error_code);
            }
        });
    }
}
