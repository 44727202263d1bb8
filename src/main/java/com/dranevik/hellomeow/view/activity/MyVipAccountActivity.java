/*
 * Shows the account balance and a paged list of withdrawal records, and opens WithdrawActivity
 * with the latest amounts. getList posts the current page. On success it clears the list when on
 * page 1, then stores the amounts and page count, appends the records and attaches the adapter on
 * the first response. Resume and pull-to-refresh both reset to page 1, load-more moves forward
 * until the page count is reached, and a failure moves the page back. An anonymous BaseAdapter
 * draws each record with a status label and colour.
 */
package com.dranevik.hellomeow.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.MyVipAccountBinding;
import com.dranevik.hellomeow.entity.MyAccountEntity;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MyVipAccountActivity extends BaseActivity {


    private MyVipAccountBinding binding;
    private DialogLoading.Builder builder;
    /**
     * Read by index in the adapter below, and filled only by the response handler.
     */
    private List<MyAccountEntity.DataBean.WithdrawItemPageBean.RecordsBean> records = new ArrayList<>();
    private int currentPage = 1;
    private int pages = 1;
    /**
     * Kept as strings from the latest response and null until the first success; both are passed
     * to the withdraw screen as extras.
     */
    private String amount,withdrawAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_myvip_account);
        builder = new DialogLoading.Builder(context);
        builder.create();
        initClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns to page 1, so the response handler clears the list before appending.
        currentPage = 1;
        getList();
    }

    private void initClick() {
        binding.withdrawText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WithdrawActivity.class);
                // The values passed here are whatever the most recent successful response set.
                intent.putExtra("amount", amount);
                intent.putExtra("withdrawAmount", withdrawAmount);
                context.startActivity(intent);
            }
        });

        binding.swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // On the last page only a toast is shown, and no request is sent.
                if (currentPage >= pages) {
                    Toast("已经到底了~");
                } else {
                    currentPage++;
                    getList();
                }
            }
        });
        binding.swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting page 1 makes the response handler clear the list before appending.
                currentPage = 1;
                getList();
            }
        });

    }

    /**
     * 提现列表
     */
    private void getList() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("page", "" + currentPage);
        // The page size is fixed at 10 here, not taken from a field.
        params.put("pageSize", "10");
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.myAccountUrl, new com.lzy.okgo.i.a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String code, int source, String msg, String response) {
                builder.dismiss();
                binding.swipeRefresh.h();
                binding.swipeRefresh.g();
                // Clearing happens in the response and not before the request, so the old rows
                // stay visible until the new page 1 arrives.
                if (currentPage == 1) {
                    records.clear();
                }
                MyAccountEntity entity = new Gson().fromJson(response, MyAccountEntity.class);
                // The string concatenation turns the numeric amounts into the strings that the
                // withdraw button sends.
                amount = "" + entity.getData().getAmount();
                withdrawAmount = "" + entity.getData().getWithdrawAmount();
                binding.amountText.setText(amount);
                // Updated on every response, so load-more uses the server's latest page count.
                pages = entity.getData().getWithdrawItemPage().getPages();
                records.addAll(entity.getData().getWithdrawItemPage().getRecords());
                // The adapter is attached on the first successful response; later responses only
                // notify it.
                if (binding.listView.getAdapter() == null) {
                    binding.listView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error, int code) {
                builder.dismiss();
                binding.swipeRefresh.h();
                binding.swipeRefresh.g();
                Log(error + "+" + code);
                // Undoes the load-more advance so the failed page is asked for again; for example,
                // a failed page 4 puts currentPage back to 3. Page 1 is left alone.
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        });
    }

    /**
     * Set up in a field initializer, so it exists before onCreate runs. It reads records each time
     * it draws, so changes show up after notifyDataSetChanged.
     */
    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int i) {
            return records.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row is inflated and its views are cached in a ViewHolder stored as the view's
            // tag; a recycled row gets its holder back from the tag.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_time_list, null);
                holder.ll_homeTime = view.findViewById(R.id.ll_homeTime);
                holder.ll_record = view.findViewById(R.id.ll_record);
                holder.tv_name = view.findViewById(R.id.tv_name);
                holder.tv_createTime = view.findViewById(R.id.tv_createTime);
                holder.tv_amount = view.findViewById(R.id.tv_amount);
                holder.tv_withdrawState = view.findViewById(R.id.tv_withdrawState);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            /*
            * 1提现中2打款中3提现成功4提现失败
            *
            * */
            holder.ll_homeTime.setVisibility(View.GONE);
            // The item layout holds other blocks, so the home-time block and the name are hidden
            // and only the record row is shown.
            holder.tv_name.setVisibility(View.GONE);
            holder.ll_record.setVisibility(View.VISIBLE);
            holder.tv_createTime.setText(records.get(i).getCreateTime());
            holder.tv_amount.setText("" + records.get(i).getAmount());
            // These defaults cover a state outside 1 to 4; for example, state 5 shows blank text
            // in the same colour as state 4.
            String text = "";
            String color = "#FE1363";
            switch (records.get(i).getState()) {
                case 1:
                    text = "提现中";
                    color = "#FF8F35";
                    break;
                case 2:
                    text = "打款中";
                    color = "#FF8F35";
                    break;
                case 3:
                    text = "提现成功";
                    color = "#66C400";
                    break;
                case 4:
                    text = "提现失败";
                    color = "#FE1363";
                    break;
                default:
                    break;
            }
            holder.tv_withdrawState.setText(text);
            // The hex string chosen above is turned into a colour int with Color.parseColor.
            holder.tv_withdrawState.setTextColor(Color.parseColor(color));

            return view;
        }
    };

    /**
     * Holds the looked-up child views of one row so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        LinearLayout ll_homeTime,ll_record;
        TextView tv_name, tv_amount, tv_withdrawState,tv_createTime;
    }
}
