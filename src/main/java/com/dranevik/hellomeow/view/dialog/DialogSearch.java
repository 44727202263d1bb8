/*
 * Shows a bottom-sheet search form for orders that filters by mobile, WeChat, order number, goods
 * name and a start and end date. The confirm button requires at least one filled field, then posts
 * all six trimmed values as an EventBusTeamOrder on the default EventBus and closes. Tapping
 * either date field builds a new three-wheel year, month and day picker in initDialog() and shows
 * it with showDialog(). The picker is limited to dates from 90 days ago up to today. The shared
 * time field records which date field was tapped, and the picker's OK button writes a zero-padded
 * date into that field.
 */
package com.dranevik.hellomeow.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.entity.EventBusTeamOrder;
import com.dranevik.hellomeow.tool.util.DateUtils;
import com.dranevik.hellomeow.tool.util.DisplayUtils;
import com.dranevik.hellomeow.tool.util.ToastUtils;
import com.dranevik.hellomeow.widget.OnWheelChangedListener;
import com.dranevik.hellomeow.widget.WheelView;
import com.dranevik.hellomeow.widget.adapters.ArrayWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class DialogSearch extends Dialog {

    public DialogSearch(Context context) {
        super(context);
    }

    public DialogSearch(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Needs an Activity and not just a Context, because showDialog() reads the display height from
     * its window manager.
     */
    public static class Builder {
        private Activity context;
        private DialogInterface.OnClickListener oneClickListener, twoClickListener;
        private DialogSearch dialog;

        private EditText et_mobile, et_wechat, et_orderNo, et_goodsName;
        private TextView tv_startTime, tv_endTime;

        /**
         * The date picker dialog; each tap on a date field replaces it with a newly built one.
         */
        private Dialog mDialog;
        /**
         * Stays 0 until a date field is tapped, and while it is 0 the picker's OK button writes to
         * neither field.
         */
        private int time = 0; //开始时间:1    结束时间:2

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder setOneButton(DialogInterface.OnClickListener listener) {
            this.oneClickListener = listener;
            return this;
        }

        public Builder setTwoButton(DialogInterface.OnClickListener listener) {
            this.twoClickListener = listener;
            return this;
        }

        /**
         * Requires create() to have run, since dialog is assigned there.
         */
        public void dismiss() {
            dialog.dismiss();
        }

        @SuppressLint("InflateParams")
        public Builder create() {
            // instantiate the dialog with the custom Theme
            dialog = new DialogSearch(context, R.style.ActionSheetDialogStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_search, null);
            dialog.setContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
            et_mobile = (EditText) layout.findViewById(R.id.et_mobile);
            et_wechat = (EditText) layout.findViewById(R.id.et_wechat);
            et_orderNo = (EditText) layout.findViewById(R.id.et_orderNo);
            et_goodsName = (EditText) layout.findViewById(R.id.et_goodsName);
            tv_startTime = (TextView) layout.findViewById(R.id.tv_startTime);
            tv_endTime = (TextView) layout.findViewById(R.id.tv_endTime);
            TextView tv_confirm = (TextView) layout.findViewById(R.id.tv_confirm);

            // Closing posts nothing; entered filters are lost with the dialog.
            RelativeLayout rel_close = (RelativeLayout) layout.findViewById(R.id.rel_close);
            rel_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tv_startTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before the picker is built so its OK button knows which field to fill.
                    time = 1;
                    // initDialog() must come first because showDialog() reads the mDialog it
                    // creates.
                    initDialog();
                    showDialog();
                }
            });
            tv_endTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    time = 2;
                    initDialog();
                    showDialog();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mobile = et_mobile.getText().toString().trim();
                    String wechat = et_wechat.getText().toString().trim();
                    String orderNo = et_orderNo.getText().toString().trim();
                    String goodsName = et_goodsName.getText().toString().trim();
                    String startTime = tv_startTime.getText().toString().trim();
                    String endTime = tv_endTime.getText().toString().trim();

                    // Rejected only when all six are empty; for example, a start date alone posts
                    // an event whose other five values are empty strings.
                    if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(wechat) && TextUtils.isEmpty(orderNo) && TextUtils.isEmpty(goodsName)
                            && TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
                        // The form stays open after this toast, so the user can add a filter.
                        ToastUtils.show("查询条件不能为空");
                    } else {
                        EventBusTeamOrder obj = new EventBusTeamOrder();
                        obj.setMobile(mobile);
                        obj.setWechat(wechat);
                        obj.setOrderNo(orderNo);
                        obj.setGoodsName(goodsName);
                        obj.setStartTime(startTime);
                        obj.setEndTime(endTime);
                        // Posted before dismissing, so subscribers of the default bus receive the
                        // filters even though the form then closes.
                        EventBus.getDefault().post(obj);
                        dialog.dismiss();
                    }
                }
            });
            return this;
        }

        /**
         * Requires create(). A y equal to the screen height, full width and wrapped height place
         * the window as a sheet along the bottom edge.
         */
        public void show() {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); //隐藏输入法，并调整布局
            params.x = 0;
            params.y = DisplayUtils.getScreenHeight();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Applies the edited attributes to the window before it is shown.
            dialog.onWindowAttributesChanged(params);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

        /**
         * Places the picker at the bottom in the same way, using the Activity's display height; it
         * needs initDialog() to have run.
         */
        private void showDialog() {
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = context.getWindowManager().getDefaultDisplay().getHeight();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mDialog.onWindowAttributesChanged(params);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
        }

        /**
         * Every call inflates a new picker and recomputes the allowed range from the current time.
         */
        private void initDialog() {
            View tmpView = LayoutInflater.from(context).inflate(R.layout.dialog_view, null);
            mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
            mDialog.setContentView(tmpView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

            //    初始化控件
            final Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; the max values describe
            // today.
            final int maxYear = calendar.get(Calendar.YEAR);
            final int maxMonth = calendar.get(Calendar.MONTH) + 1;
            final int maxDay = calendar.get(Calendar.DAY_OF_MONTH);
            // Moving back across a year boundary sets minYear to maxYear - 1; for example, from a
            // day in month 2, 90 days back lands in month 11 of the year before.
            calendar.add(Calendar.DAY_OF_MONTH, -90);           //往前推90天
            final int minYear = calendar.get(Calendar.YEAR);
            final int minMonth = calendar.get(Calendar.MONTH) + 1;
            final int minDay = calendar.get(Calendar.DAY_OF_MONTH);

            final WheelView wheelView1 = (WheelView) tmpView.findViewById(R.id.wheel1),
                    wheelView2 = (WheelView) tmpView.findViewById(R.id.wheel2);
            final WheelView wheelView3 = (WheelView) tmpView.findViewById(R.id.wheel3);          //年 月 日
            wheelView1.setVisibleItems(5);
            wheelView2.setVisibleItems(5);
            wheelView3.setVisibleItems(5);
            final String[] years = DateUtils.yearOptions(10),
                    months = DateUtils.monthOptions();
            wheelView1.setViewAdapter(new ArrayWheelAdapter<>(context, years));
            wheelView2.setViewAdapter(new ArrayWheelAdapter<>(context, months));

//    设置显示的年月
            wheelView1.setCurrentItem(years.length - 1);
            wheelView2.setCurrentItem(Calendar.getInstance().get(Calendar.MONTH));

//    加载对应的天信息
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
            try {
                Date date = dateFormat.parse(years[wheelView1.getCurrentItem()] + "-" + months[wheelView2.getCurrentItem()]);
                String[] days = DateUtils.dayOptions(date);
                wheelView3.setViewAdapter(new ArrayWheelAdapter<>(context, days));
                wheelView3.setCurrentItem(maxDay - 1);
            } catch (Exception ignored) {
            }
            wheelView1.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // A year outside minYear to maxYear snaps back; when the 90 days fall within
                    // one year, the two are equal and only that year is accepted.
                    if (Integer.parseInt(years[newValue]) > maxYear || Integer.parseInt(years[newValue]) < minYear) {
                        wheel.setCurrentItem(oldValue);
                    } else {
                        // Moving onto a boundary year jumps the month wheel to that year's
                        // boundary month.
                        if (Integer.parseInt(years[newValue]) == maxYear) {
                            wheelView2.setCurrentItem(maxMonth - 1);
                        }
                        if (Integer.parseInt(years[newValue]) == minYear) {
                            wheelView2.setCurrentItem(minMonth - 1);
                        }
                    }
                }
            });
            wheelView2.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
                    // In a wrapped range months after maxMonth are rejected in maxYear and months
                    // before minMonth in minYear; 2 and 11 reject 3 to 12 and 1 to 10. Otherwise
                    // anything outside minMonth to maxMonth is rejected.
                    if (minMonth > maxMonth && ((Integer.parseInt(years[wheelView1.getCurrentItem()]) == maxYear && Integer.parseInt(months[newValue]) > maxMonth)
                            || (Integer.parseInt(years[wheelView1.getCurrentItem()]) == minYear && Integer.parseInt(months[newValue]) < minMonth))) {
                        wheel.setCurrentItem(oldValue);
                    } else if (minMonth < maxMonth && (Integer.parseInt(months[newValue]) > maxMonth || Integer.parseInt(months[newValue]) < minMonth)) {
                        wheel.setCurrentItem(oldValue);
                    } else {
                        // An accepted month rebuilds the day list for that year and month, because
                        // months have different day counts.
                        try {
                            Date date = dateFormat.parse(years[wheelView1.getCurrentItem()] + "-" + months[wheelView2.getCurrentItem()]);
                            String[] days = DateUtils.dayOptions(date);
                            wheelView3.setViewAdapter(new ArrayWheelAdapter<>(context, days));
                            // The boundary months start on their boundary day (today or the day 90
                            // days back), and other months start on day 1 (index 0).
                            if (Integer.parseInt(months[newValue]) == maxMonth) {
                                wheelView3.setCurrentItem(maxDay - 1);
                            } else if (Integer.parseInt(months[newValue]) == minMonth) {
                                wheelView3.setCurrentItem(minDay - 1);
                            } else {
                                wheelView3.setCurrentItem(0);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
            wheelView3.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // The month number is taken as the month index plus 1. Days after maxDay in
                    // maxMonth and days before minDay in minMonth snap back; with maxDay 15, index
                    // 15 (day 16) is refused.
                    if (wheelView2.getCurrentItem() + 1 == maxMonth && (newValue + 1 > maxDay)) {
                        wheel.setCurrentItem(oldValue);
                    } else if (wheelView2.getCurrentItem() + 1 == minMonth && (newValue + 1 < minDay)) {
                        wheel.setCurrentItem(oldValue);
                    }
                }
            });
            Button btnOK = (Button) tmpView.findViewById(R.id.btn_ok);
            Button btnCancel = (Button) tmpView.findViewById(R.id.btn_cancel);
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The three indices are joined into a "-" separated text, which is split into
                    // its year, month and day parts.
                    String str = DateUtils.joinDate(wheelView1.getCurrentItem(), wheelView2.getCurrentItem(), wheelView3.getCurrentItem());
                    String[] dates = str.split("-");
                    try {
                        int month = Integer.parseInt(dates[1]);
                        int day = Integer.parseInt(dates[2]);
                        // Month and day are padded to two digits, so 3 becomes "03" and 12 stays
                        // "12"; if either part fails to parse, the joined text is used unchanged.
                        String month1 = month < 10 ? "0" + month : month + "";
                        String day1 = day < 10 ? "0" + day : day + "";
                        str = dates[0] + "-" + month1 + "-" + day1;
                    } catch (Exception ignored) {
                    }

                    // The time set by the last tapped field decides the target.
                    if (time == 1) {
                        tv_startTime.setText(str);
                    } else if (time == 2) {
                        tv_endTime.setText(str);
                    }
                    // The picker closes whether or not a field was written.
                    mDialog.dismiss();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }
    }
}
