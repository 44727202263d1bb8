/*
 * Shows one fan's income records as a paged, pull-to-refresh list, filtered by a start and end
 * date picked from a three-wheel date dialog. onCreate reads the fan's id, grade, name and logo
 * from the launching intent, fills the header, wires the listeners and loads page 1. The date
 * dialog writes the chosen date into either the start or the end text view, depending on the
 * shared time field. Only the confirm button copies those texts into startTime and endTime, which
 * every later request sends. getData appends each returned page to the records list that the
 * adapter displays, and clears that list first whenever currentPage is 1.
 */
package com.dranevik.hellomeow.view.activity;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.listview.IncomeRecordsAdapter;
import com.dranevik.hellomeow.databinding.ActivityIncomeRecordsBinding;
import com.dranevik.hellomeow.entity.IncomeRecordsEntity;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.tool.util.DateUtils;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.dranevik.hellomeow.widget.OnWheelChangedListener;
import com.dranevik.hellomeow.widget.WheelView;
import com.dranevik.hellomeow.widget.adapters.ArrayWheelAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class IncomeRecordsActivity extends BaseActivity {

    /**
     * Replaced by a new Dialog on every tap of a date field, so showDialog must only run after
     * initDialog has built it.
     */
    private Dialog mDialog;
    private DialogLoading.Builder builder;

    private ActivityIncomeRecordsBinding binding;

    private int pageSize = 10;
    private int currentPage = 1;
    /**
     * currentPage is 1-based; pages holds total divided by size as a float, so a partial last page
     * counts as a fraction: 25 records in pages of 10 give 2.5.
     */
    private float pages = 1;

    /**
     * Shared with the adapter: it is cleared and appended in place, then the adapter is notified,
     * and it is never reassigned.
     */
    private List<IncomeRecordsEntity.DataBean.RecordsBean> records = new ArrayList<>();
    private IncomeRecordsAdapter adapter;

    private String fansUserId;
    private int grade;
    private String logo;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_income_records);
        builder = new DialogLoading.Builder(context);
        builder.create();

        // The launching intent must carry extras. A missing grade reads as 0, matches no case in
        // initView and leaves the grade label empty.
        Bundle b = getIntent().getExtras();
        fansUserId = b.getString("fansUserId");
        grade = b.getInt("grade");
        name = b.getString("name");
        logo = b.getString("logo");

        initView();
        initClick();
        getData();
    }

    private void initView() {
        adapter = new IncomeRecordsAdapter(context,records);
        binding.listView.setAdapter(adapter);

        LoadImageRadius(binding.imgHead, logo, R.mipmap.ic_head_default);
        // If masking throws, the unmasked name is shown instead.
        try {
            binding.tvLoginName.setText(CommonUtils.maskPhone(name));
        }catch (Exception e){
            binding.tvLoginName.setText(name);
        }

        // Grades 1 to 4 map to fixed labels; any other value leaves the label empty.
        String gradeName = "";
        switch (grade) {
            case 1:
                gradeName = "联合创始人";
                break;
            case 2:
                gradeName = "高级合伙人";
                break;
            case 3:
                gradeName = "合伙人";
                break;
            case 4:
                gradeName = "会员";
                break;
        }
        binding.tvGrade.setText(gradeName);
    }

    private void initClick() {
        binding.tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // time tells the dialog's OK button which field to fill: 1 for the start date, 2
                // for the end date.
                time = 1;
                initDialog();
                showDialog();
            }
        });
        binding.tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time = 2;
                initDialog();
                showDialog();
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dates are read from the text views only here, so picking a date alone does not
                // change the filter. Refresh and load-more keep the last confirmed values, and the
                // first load sends both as empty strings.
                startTime = binding.tvStartTime.getText().toString().trim();
                endTime = binding.tvEndTime.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)){
                    IncomeRecordsActivity.this.Toast("请选择开始时间");
                }else if (TextUtils.isEmpty(endTime)){
                    IncomeRecordsActivity.this.Toast("请选择结束时间");
                }else {
                    // Going back to page 1 makes getData clear the old results before the filtered
                    // ones arrive.
                    currentPage = 1;
                    getData();
                }
            }
        });
        binding.swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pages at 2.5, page 3 is still requested because 2 < 2.5, and loading stops
                // once currentPage is 3. With no records, pages is 0 and the first load-more stops
                // at once.
                if (currentPage < pages) {
                    currentPage += 1;
                    getData();
                } else {
                    IncomeRecordsActivity.this.Toast("已经到底了~");
                    binding.swipeRefresh.h();
                }
            }
        });
        binding.swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                getData();
            }
        });
    }

    private void showDialog() {
        // Lays the dialog out full width, its height set by its content and y set to the display
        // height; tapping outside cancels it.
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = getWindowManager().getDefaultDisplay().getHeight();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    /**
     * 0 means no date field has been tapped yet; the OK button then writes nothing.
     */
    private int time = 0;
    private String startTime = "", endTime = "";

    /**
     * Builds a fresh date dialog limited to the 90 days up to today: year, month and day wheels,
     * listeners that snap a wheel back to its old item when it leaves that window, and OK and
     * cancel buttons. Month and day wheels work in 0-based item indexes, so item i is month or day
     * i + 1.
     */
    private void initDialog() {
        final View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_view, null);
        mDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        mDialog.setContentView(dialog, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // max* is today and min* is 90 days earlier, both with 1-based months. For example, on day
        // 2 of month 3 in a non-leap year, 90 days back is day 2 of month 12 of the previous year,
        // so maxMonth is 3, minMonth is 12 and minYear is maxYear - 1.
        Calendar calendar = Calendar.getInstance();
        final int maxYear = calendar.get(Calendar.YEAR);
        final int maxMonth = calendar.get(Calendar.MONTH) + 1;
        final int maxDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.DAY_OF_MONTH, -90);
        final int minYear = calendar.get(Calendar.YEAR);
        final int minMonth = calendar.get(Calendar.MONTH) + 1;
        final int minDay = calendar.get(Calendar.DAY_OF_MONTH);

        final WheelView wheelYear = (WheelView) dialog.findViewById(R.id.wheel1);
        final WheelView wheelMonth = (WheelView) dialog.findViewById(R.id.wheel2);
        final WheelView wheelDay = (WheelView) dialog.findViewById(R.id.wheel3);
        wheelYear.setVisibleItems(5);
        wheelMonth.setVisibleItems(5);
        wheelDay.setVisibleItems(5);
        final String[] year = DateUtils.yearOptions(10);
        final String[] month = DateUtils.monthOptions();
        wheelYear.setViewAdapter(new ArrayWheelAdapter<>(this, year));
        wheelMonth.setViewAdapter(new ArrayWheelAdapter<>(this, month));
        // Starts on the last year entry and on the current month's index.
        wheelYear.setCurrentItem(year.length - 1);
        wheelMonth.setCurrentItem(Calendar.getInstance().get(Calendar.MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            // The day wheel needs the selected year and month to size its list of days. Any
            // failure here is swallowed, leaving the day wheel without an adapter.
            Date d = sdf.parse(year[wheelYear.getCurrentItem()] + "-" + month[wheelMonth.getCurrentItem()]);
            wheelDay.setViewAdapter(new ArrayWheelAdapter<>(this, DateUtils.dayOptions(d)));
            // Preselects today's day, as item maxDay - 1.
            wheelDay.setCurrentItem(maxDay - 1);
        } catch (Exception e) {
        }
        wheelYear.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Years outside minYear..maxYear snap back. Landing on either boundary year also
                // moves the month wheel to that year's boundary month.
                if (Integer.parseInt(year[newValue]) > maxYear || Integer.parseInt(year[newValue]) < minYear) {
                    wheel.setCurrentItem(oldValue);
                    return;
                }
                if (Integer.parseInt(year[newValue]) == maxYear) {
                    wheelMonth.setCurrentItem(maxMonth - 1);
                }
                if (Integer.parseInt(year[newValue]) == minYear) {
                    wheelMonth.setCurrentItem(minMonth - 1);
                }
            }
        });
        wheelMonth.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                // When the 90-day window crosses a year boundary, the allowed months depend on the
                // selected year. In the example above, months after 3 are rejected in the current
                // year and months before 12 in the previous year, and the wheel snaps back. When
                // minMonth equals maxMonth, neither branch runs and every month is accepted.
                if (minMonth > maxMonth) {
                    int selectedYear = Integer.parseInt(year[wheelYear.getCurrentItem()]);
                    if ((selectedYear == maxYear && Integer.parseInt(month[newValue]) > maxMonth)
                            || (selectedYear == minYear && Integer.parseInt(month[newValue]) < minMonth)) {
                        wheel.setCurrentItem(oldValue);
                        return;
                    }
                } else if (minMonth < maxMonth) {
                    if (Integer.parseInt(month[newValue]) > maxMonth || Integer.parseInt(month[newValue]) < minMonth) {
                        wheel.setCurrentItem(oldValue);
                        return;
                    }
                }

                // Once a month is accepted, the day list is rebuilt for it. The preselected day is
                // today's day in maxMonth, the window's first day in minMonth, and day 1
                // otherwise.
                try {
                    Date d = sdf.parse(year[wheelYear.getCurrentItem()] + "-" + month[wheelMonth.getCurrentItem()]);
                    wheelDay.setViewAdapter(new ArrayWheelAdapter<>(IncomeRecordsActivity.this, DateUtils.dayOptions(d)));
                    if (Integer.parseInt(month[newValue]) == maxMonth) {
                        wheelDay.setCurrentItem(maxDay - 1);
                    } else if (Integer.parseInt(month[newValue]) == minMonth) {
                        wheelDay.setCurrentItem(minDay - 1);
                    } else {
                        wheelDay.setCurrentItem(0);
                    }
                } catch (Exception e) {
                }
            }
        });
        wheelDay.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Day limits depend only on the month item: days after maxDay are rejected in
                // maxMonth, days before minDay in minMonth, and other months accept any day.
                if (wheelMonth.getCurrentItem() + 1 == maxMonth) {
                    if (newValue + 1 > maxDay) {
                        wheel.setCurrentItem(oldValue);
                    }
                } else if (wheelMonth.getCurrentItem() + 1 == minMonth) {
                    if (newValue + 1 < minDay) {
                        wheel.setCurrentItem(oldValue);
                    }
                }
            }
        });
        Button okBtn = (Button) dialog.findViewById(R.id.btn_ok);
        Button cancelBtn = (Button) dialog.findViewById(R.id.btn_cancel);

        //确定按钮的点击事件
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // joinDate receives the three wheel item indexes, not the year, month and day
                // values.
                if (time == 1){
                    binding.tvStartTime.setText(DateUtils.joinDate(wheelYear.getCurrentItem(), wheelMonth.getCurrentItem(), wheelDay.getCurrentItem()));
                }else if (time == 2){
                    binding.tvEndTime.setText(DateUtils.joinDate(wheelYear.getCurrentItem(), wheelMonth.getCurrentItem(), wheelDay.getCurrentItem()));
                }
                mDialog.dismiss();
            }
        });
        //取消按钮的点击事件
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    private void getData() {
        // Page 1 means a new query or a refresh, so the old list is emptied and the adapter is
        // told at once, before the request returns.
        if (currentPage == 1){
            records.clear();
            adapter.notifyDataSetChanged();
        }

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("page", "" + currentPage);
        treeMap.put("pageSize", "" + pageSize);
        treeMap.put("fansUserId", fansUserId);
        treeMap.put("startTime", startTime);
        treeMap.put("endTime", endTime);
        // The loading dialog shown here is dismissed in both callbacks.
        builder.show();
        HttpRequests.postParams(context, ApiEndpoints.incomeDetailsUrl, new com.lzy.okgo.i.a_2(), treeMap,
                new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String code, int tid, String msg, String result) {
                        builder.dismiss();
                        binding.swipeRefresh.h();
                        binding.swipeRefresh.g();

                        IncomeRecordsEntity entity = new Gson().fromJson(result, IncomeRecordsEntity.class);
                        // The float division keeps partial pages, so the load-more check needs no
                        // rounding.
                        pages = entity.getData().getTotal() / (float) entity.getData().getSize();
                        // Records are appended, so the list grows in the order the pages arrive.
                        records.addAll(entity.getData().getRecords());
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(String code, int tid) {
                        builder.dismiss();
                        binding.swipeRefresh.h();
                        binding.swipeRefresh.g();
                        // Rolling back after a failed load-more makes the next load-more ask for
                        // the same page again; page 1 is never decremented.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        Log(code + "+" + tid);
                    }
                });
    }

    BaseAdapter adapter2 = new BaseAdapter() {
        public int getCount() {
            return records.size();
        }

        public Object getItem(int position) {
            return records.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;

            if (null == convertView) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_time_list, null);
                holder.ll_homeTime = (LinearLayout) view.findViewById(R.id.ll_homeTime);
                holder.ll_record = (LinearLayout) view.findViewById(R.id.ll_record);
                holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                holder.tv_createTime = (TextView) view.findViewById(R.id.tv_createTime);
                holder.tv_amount = (TextView) view.findViewById(R.id.tv_amount);
                holder.tv_withdrawState = (TextView) view.findViewById(R.id.tv_withdrawState);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            holder.ll_homeTime.setVisibility(View.GONE);
            holder.tv_name.setVisibility(View.GONE);
            holder.ll_record.setVisibility(View.VISIBLE);
            // Only the first 10 characters of the income time are shown; a shorter string makes
            // substring throw.
            holder.tv_createTime.setText(records.get(position).getIncomeTime().substring(0 ,10));
            holder.tv_amount.setText(records.get(position).getBrokerage() + "");
            holder.tv_withdrawState.setText(records.get(position).getTrainingFee() + "");
            holder.tv_withdrawState.setTextColor(Color.parseColor("#000000"));
            return view;
        }
    };

    /**
     * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    static class ViewHolder {
        LinearLayout ll_homeTime;
        LinearLayout ll_record;
        TextView tv_name;
        TextView tv_createTime;
        TextView tv_amount;
        TextView tv_withdrawState;
    }

}
