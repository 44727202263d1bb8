/*
 * Collects a payout account, either the default first type (bankType "2") or a bank card (bankType
 * "1"), and submits it with an SMS code. onCreate fetches bank names into bankList for the bank
 * picker, while the type picker switches bankType and the visible input layout. Requesting a code
 * disables the button and starts a Timer that counts down from 60. The Timer thread hands each
 * tick to handler, which updates the label and calls closeTimer at zero. addBankCard checks the
 * fields of the chosen type plus the code, posts them to addPayAccountUrl and closes the screen on
 * success.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.ActivityBindingAccountBinding;
import com.dranevik.hellomeow.entity.BankListEntity;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class BindingAccountActivity extends BaseActivity implements View.OnClickListener {
    private ActivityBindingAccountBinding binding;
    /**
     * These are the picker labels; selectType maps the picked index back into this list and then
     * compares the label text, so their order and spelling must match those checks.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    /**
     * Empty until the bank list response arrives; taps on the bank field are ignored while it is
     * empty.
     */
    private ArrayList<String> bankList = new ArrayList<>();
    /**
     * Either "2" or "1"; addBankCard treats only "1" as a bank card and any other value as the
     * first type.
     */
    private String bankType;
    private DialogLoading.Builder builder;
    private Timer timer;
    /**
     * Both stay null while no countdown runs; startTimer starts a new countdown only when
     * timerTask is null.
     */
    private TimerTask timerTask;
    /**
     * Seconds left; it is decremented before each send, so the first tick carries 59 and the
     * sixtieth carries 0.
     */
    private int mTimerId = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_binding_account);
        builder = new DialogLoading.Builder(context);
        builder.create();
        typeList.add("支付宝");
        typeList.add("银行卡");
        initView();
        initClick();
        // Runs only once, so bankList is filled by a single addAll.
        selectBankList();
    }

    @Override
    protected void onDestroy() {
        closeTimer();
        // Drops any 101 or 102 message still queued, including the 102 that closeTimer just
        // posted, so no message touches the views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        bankType = "2";
        binding.typeText.setText("支付宝");
        binding.zfbLayout.setVisibility(View.VISIBLE);
        binding.bankLayout.setVisibility(View.GONE);
        binding.phoneText.setText(UserSession.getPhone());
    }

    private void initClick() {
        binding.typeText.setOnClickListener(this);
        binding.bankText.setOnClickListener(this);
        binding.getCodeText.setOnClickListener(this);
        binding.subAddText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_type:
                selectType();
                break;
            case R.id.tv_bank:
                if (bankList.size() > 0) {
                    selectBank();
                }
                break;
            case R.id.tv_getcode:
                // The button is disabled before the request so repeated taps during the countdown
                // send no further SMS; handler turns it back on at zero or on 102.
                binding.getCodeText.setClickable(false);
                startTimer();
                TreeMap<String, String> map = new TreeMap<>();
                map.put("type", "BIND_PAY_ACCOUNT");
                map.put("mobile", UserSession.getPhone());
                // The countdown is already running; it is closed if this request fails.
                HttpRequests.postParams(context, ApiEndpoints.sendSmsUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String cmdcode, int serialnumber, String responsemsg, String data) {
                        Toast(responsemsg);
                    }

                    @Override
                    public void onError(String errormsg, int errorno) {
                        // closeTimer posts 102, which restores the label and makes the button
                        // clickable again so the user can retry.
                        closeTimer();
                        Toast(errormsg);
                    }
                });
                break;
            case R.id.tv_subAdd:
                addBankCard();
                break;
        }
    }

    /**
     * 获取银行列表
     */
    private void selectBankList() {
        TreeMap<String, String> map = new TreeMap<>();
        builder.show();
        HttpRequests.postParams(context, ApiEndpoints.bankListUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String cmdcode, int serialnumber, String responsemsg, String data) {
                builder.dismiss();
                // Parses data as BankListEntity and appends its names to bankList for selectBank.
                BankListEntity entity = new Gson().fromJson(data, BankListEntity.class);
                bankList.addAll(entity.getData());
            }

            @Override
            public void onError(String errormsg, int errorno) {
                builder.dismiss();
                // Failure is only logged; bankList stays empty, so tapping the bank field does
                // nothing.
                Log(errormsg + "+" + errorno);
            }
        });
    }

    /**
     * 选择银行类型
     */
    private void selectType() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String type = typeList.get(options1);
                if (type.equals("支付宝")) {
                    bankType = "2";
                    binding.zfbLayout.setVisibility(View.VISIBLE);
                    binding.bankLayout.setVisibility(View.GONE);
                } else if (type.equals("银行卡")) {
                    // Bank-card mode shows the bank layout; the hidden layout's fields keep their
                    // text, but addBankCard reads only the fields of the current type.
                    bankType = "1";
                    binding.zfbLayout.setVisibility(View.GONE);
                    binding.bankLayout.setVisibility(View.VISIBLE);
                }
                binding.typeText.setText(type);
            }
        }).c("请选择").a(Color.parseColor("#FE1363")).b(Color.parseColor("#333333")).j(Color.GRAY).k(Color.BLACK).e(Color.parseColor("#ffffff")).l(Color.parseColor("#cccccc")).i(14).g(14).a();
        pvOptions.a(typeList);
        pvOptions.d();
    }

    /**
     * 选择银行
     */
    private void selectBank() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String type = bankList.get(options1);
                binding.bankText.setText(type);
            }
        }).c("请选择").a(Color.parseColor("#FE1363")).b(Color.parseColor("#333333")).j(Color.GRAY).k(Color.BLACK).e(Color.parseColor("#ffffff")).l(Color.parseColor("#cccccc")).i(14).g(14).a();
        pvOptions.a(bankList);
        pvOptions.d();
    }

    private void addBankCard() {
        String nickName, bankName, bankNum, kaihuBank, code;
        // Checks run in order, and the first blank field shows its message and stops. For example,
        // a filled name with an empty card number reports the card number before the unpicked
        // bank.
        if (bankType.equals("1")) {
            nickName = binding.bankNameEdit.getText().toString().trim();
            bankName = binding.bankText.getText().toString().trim();
            bankNum = binding.cardNoEdit.getText().toString().trim();
            kaihuBank = binding.subBankNameEdit.getText().toString().trim();
            if (CommonUtils.isBlank(nickName)) {
                Toast("收款人姓名不能为空");
                return;
            }
            if (CommonUtils.isBlank(bankNum)) {
                Toast("银行卡号不能为空");
                return;
            }
            if (CommonUtils.isBlank(bankName)) {
                Toast("请选择开户行");
                return;
            }
            if (CommonUtils.isBlank(kaihuBank)) {
                Toast("开户支行不能为空");
                return;
            }
        } else {
            nickName = binding.nameEdit.getText().toString().trim();
            // The other type has no bank fields, so bankName is the fixed type label and
            // subBankName is an empty string, keeping all seven keys present in the request.
            bankName = "支付宝";
            bankNum = binding.zfbEdit.getText().toString().trim();
            kaihuBank = "";
            if (CommonUtils.isBlank(nickName)) {
                Toast("姓名不能为空");
                return;
            }
            if (CommonUtils.isBlank(bankNum)) {
                Toast("支付宝账号不能为空");
                return;
            }
        }

        code = binding.codeEdit.getText().toString().trim();
        if (CommonUtils.isBlank(code)) {
            Toast("验证码不能为空");
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("bankType", bankType);
        map.put("realName", nickName);
        map.put("bankName", bankName);
        map.put("subBankName", kaihuBank);
        map.put("cardNo", bankNum);
        // The session phone is the same number the code was sent to in onClick.
        map.put("phone", UserSession.getPhone());
        map.put("smsCode", code);
        builder.show();
        HttpRequests.postParams(context, ApiEndpoints.addPayAccountUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String cmdcode, int serialnumber, String responsemsg, String data) {
                builder.dismiss();
                Toast("绑定成功");
                // On success the screen closes; onDestroy cancels any countdown still running.
                finish();
            }

            @Override
            public void onError(String errormsg, int errorno) {
                builder.dismiss();
                Log(errormsg + "+" + errorno);
            }
        });
    }

    //倒计时定时器开始
    private void startTimer() {
        // The null check keeps a second tap from starting another timer while one runs.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                public void run() {
                    // The task runs on the Timer's own thread, so it only sends a message and
                    // leaves view changes to handler.
                    Message message = new Message();
                    message.what = 101;
                    message.arg1 = --mTimerId;
                    handler.sendMessage(message);
                }
            };
            timer = new Timer();
            timer.schedule(timerTask, 100, 1000);
        }
    }

    //倒计时定时器关闭
    private void closeTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
        // Resetting to 60 lets the next countdown start from the full count.
        mTimerId = 60;
        // The label reset goes through handler, so closeTimer can be called from the tick handler,
        // the SMS error callback or onDestroy alike.
        handler.sendEmptyMessage(102);
    }

    /**
     * Created during field initialization with no Looper argument, so it handles messages on the
     * looper of the thread that constructs the activity.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 101://每秒更改一次UI
                    binding.getCodeText.setText("(" + msg.arg1 + "s)");
                    // At 0 the timer is cancelled and the button is enabled again; the 102 posted
                    // by closeTimer then replaces "(0s)" with the get-code text.
                    if (msg.arg1 == 0) {//倒计时结束
                        closeTimer();
                        binding.getCodeText.setClickable(true);
                    }
                    break;
                case 102:
                    binding.getCodeText.setClickable(true);
                    binding.getCodeText.setText("获取验证码");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };
}
