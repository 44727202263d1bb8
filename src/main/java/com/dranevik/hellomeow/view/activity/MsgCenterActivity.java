/*
 * Shows a message-center screen with two rows, user messages and logistics messages, each with an
 * unread badge, latest text and time. Every time the screen resumes it checks whether the app may
 * post notifications, toggles a tip banner to match, and re-requests the message index summary
 * from the server behind a loading dialog. The response fills both rows. Tapping a row opens
 * MsgListActivity with a "type" extra of "user" or "log". The close text only hides the banner.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;

import com.google.gson.Gson;
import com.dranevik.hellomeow.MyApplication;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.ActivityMsgcenterBinding;
import com.dranevik.hellomeow.entity.MsgIndexEntity;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class MsgCenterActivity extends BaseActivity implements View.OnClickListener {

    private ActivityMsgcenterBinding binding;
    /**
     * Loading dialog built once in onCreate, then shown before each index request and dismissed in
     * both the success and error callbacks.
     */
    private DialogLoading.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound before initClick, which reads views from binding.
        binding = DataBindingUtil.setContentView(context, R.layout.activity_msgcenter);
        builder = new DialogLoading.Builder(context);
        builder.create();
        initView();
        initClick();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume rather than onCreate so the banner follows a change the user made in
        // system settings while the screen was in the background.
        if (!NotificationManagerCompat.from(MyApplication.getInstance()).areNotificationsEnabled()) {
            binding.tipLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tipLayout.setVisibility(View.GONE);
        }
        // Refetching on every resume keeps the badges current after messages are read in
        // MsgListActivity.
        getData();
    }

    private void initClick() {
        binding.closeText.setOnClickListener(MsgCenterActivity.this);
        binding.userMsgLayout.setOnClickListener(this);
        binding.logisticsLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The "user" and "log" values must match the cases MsgListActivity switches on to choose
        // its endpoint.
        switch (v.getId()) {
            case R.id.tv_close:
                binding.tipLayout.setVisibility(View.GONE);
                break;
            case R.id.rel_userMsg:
                StartActivity(MsgListActivity.class, "type", "user");
                break;
            case R.id.rel_logistics:
                StartActivity(MsgListActivity.class, "type", "log");
                break;
        }
    }

    private void getData() {
        // TreeMap keeps the request parameters ordered by key.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", UserSession.getUserId());
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.MSG_INDEX, new com.lzy.okgo.i.a_2(),
                params, new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String call, int stateCode,
                                           String url, String response) {
                        builder.dismiss();
                        MsgIndexEntity entity = new Gson().fromJson(response,
                                MsgIndexEntity.class);
                        // Empty defaults clear a row's text and time when the server returns no
                        // latest entry for it.
                        String userMsg = "", userTime = "", logMsg = "", logistime = "";
                        // The badge is hidden first and shown only for a positive count, e.g. 3
                        // unread shows "3", while 0 leaves it hidden.
                        binding.userMsgUnRead.setVisibility(View.GONE);
                        if (entity.getData().getUserMsgData().getUserMsgUnRead() > 0) {
                            binding.userMsgUnRead.setVisibility(View.VISIBLE);
                            // Appending "" turns the int into text; passing a bare int to setText
                            // would be read as a string resource id.
                            binding.userMsgUnRead.setText(entity.getData()
                                    .getUserMsgData().getUserMsgUnRead() + "");
                        }
                        if (entity.getData().getUserMsgData()
                                .getUserMsgLog() != null) {
                            userMsg = entity.getData().getUserMsgData()
                                    .getUserMsgLog().getInfo();
                            userTime = entity.getData().getUserMsgData()
                                    .getUserMsgLog().getCreateTime();
                        }
                        binding.userInfo.setText(userMsg);
                        binding.userTime.setText(userTime);
                        binding.logisticUnRead.setVisibility(View.GONE);
                        // The logistics row gets text only when there are unread logistics
                        // messages and a latest log exists; the shown text is a fixed string, and
                        // only the time comes from the log.
                        if (entity.getData().getLogisticsData()
                                .getLogisticUnRead() > 0) {
                            binding.logisticUnRead.setVisibility(View.VISIBLE);
                            binding.logisticUnRead.setText(entity.getData()
                                    .getLogisticsData().getLogisticUnRead() + "");
                            if (entity.getData().getLogisticsData()
                                    .getLogisticLog() != null) {
                                logMsg = "物流消息 您有一条最新的物流消息";
                                logistime = entity.getData()
                                        .getLogisticsData().getLogisticLog()
                                        .getCreateTime();
                            }
                        } else {
                            // With no unread logistics messages, a "refreshMain" event goes out on
                            // the default EventBus.
                            EventBus.getDefault().post("refreshMain");
                        }

                        binding.logisticsInfo.setText(logMsg);
                        binding.logisticsTime.setText(logistime);
                    }

                    @Override
                    public void onError(String error, int stateCode) {
                        builder.dismiss();
                        // Failures are only logged; the rows keep whatever they showed before.
                        Log(error + "+" + stateCode);
                    }
                });
    }

    private void initView() {

    }
}
