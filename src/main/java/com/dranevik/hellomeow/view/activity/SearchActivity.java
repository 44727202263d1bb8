/*
 * Runs a paged goods search and shows the results in a grid that can switch between one and two
 * columns. Every search, refresh, load-more, sort change and LOGIN event calls getData. getData
 * saves the keyword to the "searchParams" history string, posts the current keyword, type, sort
 * and page, and then either replaces or appends to the shared records list. Both adapters wrap
 * that same list, and lineStyle decides which one is attached and notified. currentPage and pages
 * drive paging, while goodsCare updates one item's care flag in place after a separate request.
 */
package com.dranevik.hellomeow.view.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.listview.GoodsListAdapter;
import com.dranevik.hellomeow.adapter.listview.HomeGoodsAdapter;
import com.dranevik.hellomeow.databinding.SearchActivityBinding;
import com.dranevik.hellomeow.entity.GoodsEntity;
import com.dranevik.hellomeow.entity.PagesListEntity;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.tool.util.PrefsManager;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    private SearchActivityBinding binding;
    /**
     * False means the one-column HomeGoodsAdapter is attached; true means the two-column
     * GoodsListAdapter is.
     */
    private boolean lineStyle = false;
    /**
     * Backing list shared by both adapters; it is cleared when a page-1 response arrives and
     * appended to for later pages.
     */
    private List<GoodsEntity> records = new ArrayList<>();
    private int pageSize = 10;
    private int currentPage = 1;//当前页码
    /**
     * Total page count from the last successful response; load-more stops once currentPage reaches
     * it.
     */
    private int pages = 1;
    private PagesListEntity entity;
    private DialogLoading.Builder builder;

    /**
     * Assigned in onCreate, so it refers to the most recently created instance until that
     * instance is destroyed.
     */
    public static SearchActivity searchActivity;
    private HomeGoodsAdapter adapter;
    /**
     * Created only by the style toggle, so it is non-null whenever lineStyle is true.
     */
    private GoodsListAdapter adapter2;
    /**
     * Sent as the hotTag parameter; stays -1 when the intent has no such extra.
     */
    private int hotTag = -1;
    private String typeId;
    private String keyWord;

    /**
     * Set to 1, 2 or 3 by the all, price and count tabs and sent as searchType.
     */
    private int searchType = -1;
    /**
     * Value actually sent as isAsc; the all tab resets it to false, and getData copies it from
     * isAsc2 or isAsc3 for types 2 and 3.
     */
    private boolean isAsc = false;
    /**
     * Per-tab sort directions, kept when another tab is chosen, so returning to a tab flips from
     * the remembered value.
     */
    private boolean isAsc2 = false;
    private boolean isAsc3 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_search);
        builder = new DialogLoading.Builder(context).create();
        binding.titleBar.setHideLine();
        searchActivity = this;
        initView();
        initClick();
        // First search uses the intent's keyword and typeId, search type 1 and page 1.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so destroying an older
        // instance does not null out a newer one.
        if (searchActivity == this) {
            searchActivity = null;
        }
        super.onDestroy();
    }

    private void initView() {
        searchType = 1;
        typeId = getIntent().getStringExtra("typeId");
        keyWord = getIntent().getStringExtra("keyWord");
        // The extra is read as a string; a missing one becomes -1, while a present non-numeric
        // value makes parseInt throw NumberFormatException.
        hotTag = Integer.parseInt(getIntent().hasExtra("hotTag") ? getIntent().getStringExtra("hotTag") : "-1");
        // Starts in one-column mode; the adapter wraps records itself, so later list changes
        // appear after notifyDataSetChanged.
        adapter = new HomeGoodsAdapter(context, records);
        binding.gridView.setAdapter(adapter);
        binding.searchInput.setText(keyWord);
    }

    private void initClick() {
        binding.allLayout.setOnClickListener(this);
        binding.priceLayout.setOnClickListener(this);
        binding.numLayout.setOnClickListener(this);
        binding.styleLayout.setOnClickListener(this);
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) binding.searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The trimmed text replaces the keyword and paging restarts at 1, so the
                    // response clears the old results.
                    keyWord = binding.searchInput.getText().toString().trim();
                    currentPage = 1;
                    getData();
                    return true;
                }
                return false;
            }
        });
        //刷新加载回调
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pages = 3, load-more on page 3 only shows the toast; on page 2 it
                // moves to 3 and requests it.
                if (currentPage >= pages) {
                    Toast("已经到底了~");
                    binding.refreshLayout.h();
                } else {
                    //请求数据加载数据
                    currentPage++;
                    // The page is raised before the request; onError steps it back if the request
                    // fails.
                    getData();
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh keeps keyword, type and sort, and only returns to page 1.
                currentPage = 1;
                getData();
            }
        });
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        Drawable drawable;
        switch (v.getId()) {
            case R.id.rel_all:
                // textColor resets all three tabs, then the clicked tab is highlighted.
                textColor();
                binding.allText.setTextColor(getResources().getColor(R.color.app_home_principal));
                binding.view1.setVisibility(View.VISIBLE);
                searchType = 1;
                // The all tab always sends isAsc=false.
                isAsc = false;
                currentPage = 1;
                getData();
                break;
            case R.id.rel_price:
                textColor();
                binding.priceText.setTextColor(getResources().getColor(R.color.app_home_principal));
                binding.view2.setVisibility(View.VISIBLE);
                searchType = 2;
                // The flag flips on every click; after the flip, false is shown with ic_search_up
                // and true with ic_search_down. Example: the first click turns isAsc2 from false
                // to true and shows the down icon.
                if (isAsc2) {
                    isAsc2 = false;
                    drawable = getResources().getDrawable(R.mipmap.ic_search_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    binding.priceText.setCompoundDrawables(null, null, drawable, null);
                } else {
                    isAsc2 = true;
                    drawable = getResources().getDrawable(R.mipmap.ic_search_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    binding.priceText.setCompoundDrawables(null, null, drawable, null);
                }
                currentPage = 1;
                getData();
                break;
            case R.id.rel_num:
                textColor();
                binding.numText.setTextColor(getResources().getColor(R.color.app_home_principal));
                binding.view3.setVisibility(View.VISIBLE);
                // Same flip as the price tab, using isAsc3 for the count tab.
                if (isAsc3) {
                    isAsc3 = false;
                    drawable = getResources().getDrawable(R.mipmap.ic_search_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    binding.numText.setCompoundDrawables(null, null, drawable, null);
                } else {
                    isAsc3 = true;
                    drawable = getResources().getDrawable(R.mipmap.ic_search_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    binding.numText.setCompoundDrawables(null, null, drawable, null);
                }
                searchType = 3;
                currentPage = 1;
                getData();
                break;
            case R.id.rel_style: //列表样式切换
                // With no results, the column mode is left as it is and only the empty view is
                // shown; otherwise each click swaps the column count and the adapter.
                if (records.size() > 0) {
                    if (lineStyle) {
                        binding.styleImage.setBackgroundResource(R.mipmap.ic_search_one);
                        lineStyle = false;
                        binding.gridView.setNumColumns(1);
                        // A new adapter is built over the same records list, so switching reloads
                        // no data.
                        adapter = new HomeGoodsAdapter(context, records);
                        binding.gridView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        binding.styleImage.setBackgroundResource(R.mipmap.ic_search_two);
                        lineStyle = true;
                        binding.gridView.setNumColumns(2);
                        adapter2 = new GoodsListAdapter(context, records);
                        binding.gridView.setAdapter(adapter2);
                        adapter2.notifyDataSetChanged();
                    }
                    binding.refreshLayout.setVisibility(View.VISIBLE);
                    binding.emptyLayout.setVisibility(View.GONE);
                } else {
                    binding.refreshLayout.setVisibility(View.GONE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void getData() {
        //存储历史记录
        if (!TextUtils.isEmpty(keyWord)) {
            // History is one string of keywords, each followed by '-', newest first.
            String params = PrefsManager.getInstance().getString("searchParams", "");
            if (!CommonUtils.isBlank(params)) {
                try {
                    String[] data = params.split("-");
                    for (int i = 0; i < data.length; i++) {
                        if (keyWord.equals(data[i])) {
                            // Removes an existing copy so the keyword is not stored twice.
                            // Example: params "dog-cat-" and keyword "cat" give "-dog-cat-", which
                            // becomes "-dog-", then "dog-" after substring(1).
                            params = ("-" + params).replace("-" + keyWord + "-", "-").substring(1);
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            }
            StringBuffer stringBuffer = new StringBuffer(params);
            // In the example, prepending gives "cat-dog-". This runs on every getData call that
            // has a keyword, including load-more and sort changes.
            stringBuffer.insert(0, keyWord + "-");
            PrefsManager.getInstance().putString("searchParams", stringBuffer.toString());
        }
        // Null values become empty strings before the request; this happens after the history
        // step, which skips empty keywords anyway.
        if (TextUtils.isEmpty(typeId)) {
            typeId = "";
        }
        if (TextUtils.isEmpty(keyWord)) {
            keyWord = "";
        }
        // For type 1, isAsc keeps whatever the all tab last set.
        if (searchType == 2) {
            isAsc = isAsc2;
        } else if (searchType == 3) {
            isAsc = isAsc3;
        }

        // TreeMap keeps the parameters sorted by key; every value is sent as a string.
        TreeMap treeMap = new TreeMap<>();
        treeMap.put("userId", UserSession.getUserId());
        treeMap.put("hotTag", hotTag + "");
        treeMap.put("searchType", searchType + "");
        treeMap.put("isAsc", isAsc + "");
        treeMap.put("typeId", typeId);
        treeMap.put("keyWord", keyWord);
        treeMap.put("current", currentPage + "");
        treeMap.put("pageSize", pageSize + "");

        // The loading dialog is dismissed in both callbacks.
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.searchGoodsUrl, new com.lzy.okgo.i.a_2(), treeMap, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String requestID, int code, String msg, String result) {
                builder.dismiss();
                binding.refreshLayout.g();
                binding.refreshLayout.h();
                entity = new Gson().fromJson(result, PagesListEntity.class);
                //请求成功
                if (currentPage == 1) {
                    records.clear();
                }
                pages = entity.getData().getPages();
                records.addAll(entity.getData().getRecords());
                if (records.size() > 0) {
                    binding.refreshLayout.setVisibility(View.VISIBLE);
                    binding.emptyLayout.setVisibility(View.GONE);
                } else {
                    binding.refreshLayout.setVisibility(View.GONE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
                // Only the attached adapter is notified; both read the same records list.
                if (lineStyle) {
                    adapter2.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error, int code) {
                builder.dismiss();
                binding.refreshLayout.g();
                binding.refreshLayout.h();
                // Undoes the load-more increment so the same page is asked for next time; a failed
                // page 1 stays at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                Log(error + "+" + code);
            }
        });
    }

    /**
     * Sets all tabs to black, hides their underline views and puts the neutral icon on both sort
     * tabs; callers then highlight one tab.
     */
    private void textColor() {
        binding.allText.setTextColor(getResources().getColor(R.color.app_color_black));
        binding.priceText.setTextColor(getResources().getColor(R.color.app_color_black));
        binding.numText.setTextColor(getResources().getColor(R.color.app_color_black));
        binding.view1.setVisibility(View.GONE);
        binding.view2.setVisibility(View.GONE);
        binding.view3.setVisibility(View.GONE);

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_search_no);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
        binding.priceText.setCompoundDrawables(null, null, drawable, null);
        binding.numText.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 添加收藏
     */
    public void goodsCare(int position, String goodsId, int type) {
        // Sends goodsId and type; on success, type 1 sets the item's care flag to 1 and any other
        // type sets it to 2.
        TreeMap treeMap = new TreeMap<>();
        treeMap.put("goodsId", goodsId);
        treeMap.put("type", type + "");
        // position indexes records as it stands at call time; an index outside the list makes get
        // throw before any request is sent.
        final GoodsEntity item = records.get(position);
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.goodsCareUrl, new com.lzy.okgo.i.a_2(), treeMap, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String requestID, int code, String msg, String result) {
                builder.dismiss();
                if (type == 1) {
                    // The item is taken from records when the request is made.
                    item.setIsCare(1);
                } else {
                    item.setIsCare(2);
                }
                // Both adapters share records, so notifying the attached one redraws the changed
                // item.
                if (lineStyle) {
                    adapter2.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error, int code) {
                // On failure the item's flag is left unchanged.
                builder.dismiss();
                Log(error + "+" + code);
            }
        });
    }


    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventStatus(String event) {
        // A "LOGIN" event re-requests from page 1 with the current sort and keyword.
        if (event.equals("LOGIN")) {
            currentPage = 1;
            getData();
        }
    }
}
