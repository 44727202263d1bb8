/*
 * Shows the user's invite code and the conditions for the next grade, loaded from the
 * upgrade-strategy endpoint, and lets them share an H5 link. getData runs on creation only when
 * the user is logged in, on pull-down refresh, and on a "LOGIN" event. Its callback fills the
 * panel chosen by currentGrade and copies share info into `bean`. The share button later wraps
 * `bean` in a ShareInfoEntity for DialogShare. getGrade resets panel visibility before each grade
 * case shows its own panel.
 */
package com.dranevik.hellomeow.view.fragment;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.FragmentJoinusBinding;
import com.dranevik.hellomeow.entity.ShareInfoEntity;
import com.dranevik.hellomeow.entity.UpGradeEntity;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.activity.UpWaysActivity;
import com.dranevik.hellomeow.view.base.BaseFragment;
import com.dranevik.hellomeow.view.dialog.DialogShare;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JoinUsFragment extends BaseFragment {

    private FragmentJoinusBinding binding;
    private DialogShare.Builder shareBuilder;
    /**
     * Starts empty and is filled only when a response has share info, so a share before any load
     * sends empty fields.
     */
    private ShareInfoEntity.ResultBean bean = new ShareInfoEntity.ResultBean();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_joinus, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        initClick();
        // Listeners are attached before the login check, so refresh and buttons work even when the
        // first load is skipped; a later "LOGIN" event loads the data.
        if (!UserSession.checkLogin(context, false))
            return;
        getData();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
    }

    private void initClick() {
        binding.refreshLayout.b(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        binding.imgUpWays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivity(UpWaysActivity.class);
            }
        });
        binding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With RxPermissions, b is true only when both permissions are granted; otherwise
                // no share dialog opens.
                new RxPermissions(context)
                        .request(Manifest.permission.CALL_PHONE,Manifest.permission.READ_PHONE_STATE)
                        .subscribe(b -> {
                            if (b) {
                                try {
                                    shareBuilder = new DialogShare.Builder(context);
                                    // The dialog is built fresh on each tap from whatever `bean`
                                    // holds at that moment.
                                    shareBuilder.setIsH5(true);
                                    ShareInfoEntity shareInfoEntity = new ShareInfoEntity();
                                    shareInfoEntity.setResult(bean);
                                    shareBuilder.setShareInfo(shareInfoEntity);
                                    shareBuilder.create().show();
                                } catch (Exception e) {
                                }
                            }
                        });
            }
        });
    }

    private void getData() {
        TreeMap<String, String> map = new TreeMap<>();
        HttpRequests.postParams(context, ApiEndpoints.upgradeStrategyUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String call, int response, String success, String res) {
                binding.refreshLayout.g();
                UpGradeEntity entity = new Gson().fromJson(res, UpGradeEntity.class);
                binding.tvInviteCode.setText(entity.getData().getInviteCode());

                // These quotas and counts are the user's current figures; the targets shown next
                // to them come from gradeRuleMap for the next grade.
                double singleUserQuota = entity.getData().getSingleUserQuota();
                double teamUserQuota = entity.getData().getTeamUserQuota();

                int zCount = entity.getData().getzCount();
                int sCount = entity.getData().getsCount();

                String title = "";
                String explain = "";
                // Grade 0, or any value not listed, changes no visibility and leaves title and
                // explain empty. Grade 1 hides the tip. Grades 2, 3 and 4 show panels 02, 03 and
                // 04 with rules _$1, _$2 and _$3; for example, grade 3 shows llGrade03 and reads
                // its targets from get_$2().
                switch (entity.getData().getCurrentGrade()) {
                    case 0:
                        break;
                    case 1:
                        // getGrade must run first: it makes the tip visible and hides all panels,
                        // and this case then hides the tip again.
                        getGrade();
                        binding.tvTips01.setVisibility(View.GONE);
                        title = "已成为联合创始人";
                        break;
                    case 2:
                        getGrade();
                        binding.llGrade02.setVisibility(View.VISIBLE);
                        title = "如何成为联合创始人？";
                        explain = "成为联合创始人需同时满足以下四个条件：";
                        binding.tvFans01.setText(zCount + "人");
                        binding.tvFans02.setText(sCount + "人");
                        int directlyFansCount01 = entity.getData().getGradeRuleMap().get_$1().getDirectlyFansCount();
                        int subordinateFansCount01 = entity.getData().getGradeRuleMap().get_$1().getSubordinateFansCount();
                        binding.tvFansStr01.setText("需邀请" + directlyFansCount01 + "人");
                        binding.tvFansStr02.setText("需邀请" + subordinateFansCount01 + "人");

                        binding.tvMoney01.setText(CommonUtils.formatWanYuan(singleUserQuota));
                        binding.tvMoney02.setText(CommonUtils.formatWanYuan(teamUserQuota));
                        double singleUserSalesQuota01 = entity.getData().getGradeRuleMap().get_$1().getSingleUserSalesQuota();
                        double teamUserSalesQuota01 = entity.getData().getGradeRuleMap().get_$1().getTeamUserSalesQuota();
                        binding.tvMoneyStr01.setText("需达到" + CommonUtils.formatWanYuan(singleUserSalesQuota01) + "/月");
                        binding.tvMoneyStr02.setText("需达到" + CommonUtils.formatWanYuan(teamUserSalesQuota01) + "/月");
                        break;
                    case 3:
                        getGrade();
                        binding.llGrade03.setVisibility(View.VISIBLE);
                        title = "如何成为高级合伙人？";
                        explain = "成为高级合伙人需同时满足以下四个条件：";
                        binding.tvFans03.setText(zCount + "人");
                        binding.tvFans04.setText(sCount + "人");
                        int directlyFansCount02 = entity.getData().getGradeRuleMap().get_$2().getDirectlyFansCount();
                        int subordinateFansCount02 = entity.getData().getGradeRuleMap().get_$2().getSubordinateFansCount();
                        binding.tvFansStr03.setText("需邀请" + directlyFansCount02 + "人");
                        binding.tvFansStr04.setText("需邀请" + subordinateFansCount02 + "人");

                        double singleUserSalesQuota02 = entity.getData().getGradeRuleMap().get_$2().getSingleUserSalesQuota();
                        double teamUserSalesQuota02 = entity.getData().getGradeRuleMap().get_$2().getTeamUserSalesQuota();

                        binding.tvMoney03.setText(CommonUtils.formatWanYuan(singleUserQuota));
                        binding.tvMoney04.setText(CommonUtils.formatWanYuan(teamUserQuota));

                        binding.tvMoneyStr03.setText("需达到" + CommonUtils.formatWanYuan(singleUserSalesQuota02) + "/月");
                        binding.tvMoneyStr04.setText("需达到" + CommonUtils.formatWanYuan(teamUserSalesQuota02) + "/月");
                        break;
                    case 4:
                        getGrade();
                        binding.llGrade04.setVisibility(View.VISIBLE);
                        title = "如何成为合伙人？";
                        explain = "成为合伙人需同时满足以下四个条件：";
                        binding.tvFans05.setText(zCount + "人");
                        binding.tvFans06.setText(sCount + "人");
                        int directlyFansCount03 = entity.getData().getGradeRuleMap().get_$3().getDirectlyFansCount();
                        int subordinateFansCount03 = entity.getData().getGradeRuleMap().get_$3().getSubordinateFansCount();
                        binding.tvFansStr05.setText("需邀请" + directlyFansCount03 + "人");
                        binding.tvFansStr06.setText("需邀请" + subordinateFansCount03 + "人");

                        double singleUserSalesQuota03 = entity.getData().getGradeRuleMap().get_$3().getSingleUserSalesQuota();
                        double teamUserSalesQuota03 = entity.getData().getGradeRuleMap().get_$3().getTeamUserSalesQuota();

                        binding.tvMoney05.setText(CommonUtils.formatWanYuan(singleUserQuota));
                        binding.tvMoney06.setText(CommonUtils.formatWanYuan(teamUserQuota));

                        binding.tvMoneyStr05.setText("需达到" + CommonUtils.formatWanYuan(singleUserSalesQuota03) + "/月");
                        binding.tvMoneyStr06.setText("需达到" + CommonUtils.formatWanYuan(teamUserSalesQuota03) + "/月");
                        break;
                }
                // Title and tip are always written, so a grade without text clears text left from
                // an earlier load.
                binding.tvGradeTitle.setText(title);
                binding.tvTips01.setText(explain);

                // When share info is missing, `bean` keeps the values from the previous successful
                // load.
                if (null != entity.getData().getShareInfo()) {
                    bean.setTitle(entity.getData().getShareInfo().getTitle());
                    bean.setContent(entity.getData().getShareInfo().getDesc());
                    bean.setQr_url(entity.getData().getShareInfo().getShareLink());
                }
            }

            @Override
            public void onError(String call, int data) {
                // On failure only the refresh indicator is stopped; the fields already shown stay
                // as they were.
                binding.refreshLayout.g();
                Log(call + "+" + data);
            }
        });

    }

    /**
     * Resets to a known state so a grade change on refresh never leaves an older panel visible
     * next to the new one.
     */
    private void getGrade() {
        binding.tvTips01.setVisibility(View.VISIBLE);
        binding.llGrade04.setVisibility(View.GONE);
        binding.llGrade03.setVisibility(View.GONE);
        binding.llGrade02.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventStatus(String event) {

        // Reloads after login, which covers the case where onActivityCreated skipped getData.
        if (event.equals("LOGIN")) {
            getData();
        }

    }
}
