/*
 * Shows one of two lists in this screen, chosen by the "info" intent extra: the user's feedback
 * entries, fetched page by page, or the user's bound receiving accounts, fetched in one request.
 * Each time the screen resumes, initView reads the extra, sets the title and the bind-account
 * button, and starts the matching fetch. The response handlers fill records or list and attach
 * adapter or adapter2 to the same ListView. Both adapters inflate the same row layout and share
 * ViewHolder, switching which sections of the row are visible. Feedback paging compares
 * currentPage with the page count the server last reported.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.ActivityMyAccountBinding;
import com.dranevik.hellomeow.entity.MsgListEntity;
import com.dranevik.hellomeow.entity.UserBankListEntity;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.lzy.okgo.i.a_2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MyAccountActivity extends BaseActivity {

    private ActivityMyAccountBinding binding;
    private DialogLoading.Builder builder;
    /**
     * Read from the intent in initView; "myFeedBack" selects feedback mode and any other value
     * selects account mode.
     */
    private String info = "";
    private List<MsgListEntity.DataBean.RecordsBean> records = new ArrayList<>();
    private List<UserBankListEntity.DataBean> list = new ArrayList<>();

    /**
     * Paging state for feedback mode only: currentPage is 1-based, and pages is overwritten by
     * each feedback response.
     */
    private int pageSize = 10;
    private int currentPage = 1;
    private int pages = 1;

    /**
     * Binds the feedback records into rows; used only in feedback mode.
     */
    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_myfeedback, null);
                holder.img_category = convertView.findViewById(R.id.img_category);
                holder.tv_createTime = convertView.findViewById(R.id.tv_createTime);
                holder.tv_feedback = convertView.findViewById(R.id.tv_feedback);
                holder.tv_opinion = convertView.findViewById(R.id.tv_opinion);
                holder.ll_opinion = convertView.findViewById(R.id.ll_opinion);
                holder.ll_feedback = convertView.findViewById(R.id.ll_feedback);
                holder.ll_account = convertView.findViewById(R.id.ll_account);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Views are recycled, so the reply section is hidden on every bind and shown again
            // below only when this record has a reply.
            holder.ll_account.setVisibility(View.GONE);
            holder.ll_opinion.setVisibility(View.GONE);
            holder.ll_feedback.setVisibility(View.VISIBLE);


            // Keeps only the first ten characters of createTime; a shorter string throws
            // StringIndexOutOfBoundsException here.
            holder.tv_createTime.setText(records.get(position).getCreateTime().substring(0, 10));
            // The getter names cross the view names: tv_feedback shows the record's opinion, and
            // tv_opinion below shows its feedback field.
            holder.tv_feedback.setText(records.get(position).getOpinion());

            if (!TextUtils.isEmpty(records.get(position).getFeedback())) {
                holder.ll_opinion.setVisibility(View.VISIBLE);
                holder.tv_opinion.setText(records.get(position).getFeedback());
            }
            // Categories "1" to "4" each pick an icon; any other value leaves whatever background
            // the recycled view already had.
            switch (records.get(position).getCategory()) {
                case "1":
                    holder.img_category.setBackgroundResource(R.mipmap.ic_myfb_01);
                    break;
                case "2":
                    holder.img_category.setBackgroundResource(R.mipmap.ic_myfb_02);
                    break;
                case "3":
                    holder.img_category.setBackgroundResource(R.mipmap.ic_myfb_03);
                    break;
                case "4":
                    holder.img_category.setBackgroundResource(R.mipmap.ic_myfb_04);
                    break;
            }

            return convertView;
        }
    };
    /**
     * Binds the receiving accounts into rows; used only in account mode.
     */
    BaseAdapter adapter2 = new BaseAdapter() {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_myfeedback, null);
                // Only the account-related views are looked up, so the feedback fields of this
                // holder stay null.
                holder.ll_opinion = convertView.findViewById(R.id.ll_opinion);
                holder.ll_feedback = convertView.findViewById(R.id.ll_feedback);
                holder.ll_account = convertView.findViewById(R.id.ll_account);
                holder.tv_realName = convertView.findViewById(R.id.tv_realName);
                holder.tv_cardNo = convertView.findViewById(R.id.tv_cardNo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.ll_account.setVisibility(View.VISIBLE);
            holder.ll_feedback.setVisibility(View.GONE);

            // Appending "" turns a null real name into the text "null".
            holder.tv_realName.setText(list.get(position).getRealName() + "");
            String str_cardNo = "";
            // Type 1 shows the bank name with the last four characters of the card number, e.g.
            // card "6222001234" gives "Bank(1234)"; other types show the card number as is.
            if (list.get(position).getBankType() == 1) {
                // Bank cards show the bank name and the last four digits of the card number
                try {
                    str_cardNo = list.get(position).getBankName() + "(" + list.get(position).getCardNo().substring(list.get(position).getCardNo().length() - 4, list.get(position).getCardNo().length()) + ")";
                } catch (Exception e) {
                    // Reached when the card number has fewer than four characters, or is null, in
                    // which case the text "null" is appended.
                    str_cardNo = list.get(position).getBankName() + "(" + list.get(position).getCardNo() + ")";
                }
            } else {
                str_cardNo = list.get(position).getCardNo();
            }
            holder.tv_cardNo.setText(str_cardNo);

            return convertView;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_my_account);
        // A single loading dialog, shown before each request and dismissed in both callbacks.
        builder = new DialogLoading.Builder(context);
        builder.create();
    }

    /**
     * Runs from onResume, so every return to this screen, for example from BindingAccountActivity,
     * fetches again and restarts feedback mode at page 1.
     */
    private void initView() {
        info = getIntent().getStringExtra("info");
        if (info.equals("myFeedBack")) {
            binding.againText.setVisibility(View.GONE);
            binding.titleBar.setCenterText("我的反馈");
            currentPage = 1;
            getList();
        } else {
            binding.swipeRefresh.b(false);
            binding.againText.setVisibility(View.VISIBLE);
            binding.titleBar.setCenterText("收款账号");
            getUserBankList();
        }
        binding.againText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(BindingAccountActivity.class);
            }
        });

        binding.swipeRefresh.c(false);
        binding.swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pages comes from the last response. With pages 3 and currentPage 3, a toast is
                // shown and no request is made.
                if (currentPage >= pages) {
                    Toast("已经到底了~");
                    binding.swipeRefresh.h();
                } else {
                    // The page is advanced before the request; onError moves it back if the
                    // request fails.
                    currentPage++;
                    getList();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }


    private void getList() {

        // Page 1 is a fresh load, so old records are cleared and the adapter is notified at once.
        // This keeps the ListView from holding positions past the emptied list while the request
        // runs.
        if (currentPage == 1) {
            records.clear();
            adapter.notifyDataSetChanged();
        }

        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("page", currentPage + "");
        params.put("pageSize", pageSize + "");
        builder.show();

        HttpRequests.postParams(context, ApiEndpoints.myFeedBackUrl, new a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String raw_response, int code, String message, String result) {
                builder.dismiss();
                binding.swipeRefresh.h();


                MsgListEntity entity = new Gson().fromJson(result, MsgListEntity.class);
                pages = entity.getData().getPages();
                // Records are appended, so each later page extends the list instead of replacing
                // it.
                records.addAll(entity.getData().getRecords());

                // The check uses the combined list, so an empty later page still shows the earlier
                // records.
                if (records.size() > 0) {
                    binding.listView.setVisibility(View.VISIBLE);
                    binding.emptyLayout.setVisibility(View.GONE);
                    // The adapter is attached only on page 1, because setting it again resets the
                    // ListView; later pages only notify.
                    if (currentPage == 1) {
                        binding.listView.setAdapter(adapter);
                    }
                } else {
                    binding.listView.setVisibility(View.GONE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String exception_message, int code) {
                builder.dismiss();
                binding.swipeRefresh.h();
                // Rolls back the increment made on load-more, so the next attempt asks for the
                // same page again; page 1 is never lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
                Log(exception_message + "+" + code);
            }
        });
    }

    /**
     * Sends no parameters and is not paged; each response replaces the whole account list.
     */
    private void getUserBankList() {

        TreeMap<String, String> params = new TreeMap<String, String>();
        builder.show();

        HttpRequests.postParams(context, ApiEndpoints.userBankListUrl, new a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String raw_response, int code, String message, String result) {
                builder.dismiss();

                UserBankListEntity entity = new Gson().fromJson(result, UserBankListEntity.class);
                // Clearing first stops repeated resumes from duplicating accounts.
                list.clear();
                list.addAll(entity.getData());

                // The empty layout is not used in this mode, so no accounts shows an empty
                // ListView.
                binding.listView.setVisibility(View.VISIBLE);
                binding.listView.setAdapter(adapter2);
                adapter2.notifyDataSetChanged();
            }

            @Override
            public void onError(String exception_message, int code) {
                builder.dismiss();
                Log(exception_message + "+" + code);
            }
        });
    }


    /**
     * Shared by both adapters; each fills only the fields its own rows use.
     */
    static class ViewHolder {
        LinearLayout ll_account, ll_feedback, ll_opinion;
        TextView tv_cardNo, tv_realName, tv_feedback, tv_opinion, tv_createTime;
        ImageView img_category;
    }
}
