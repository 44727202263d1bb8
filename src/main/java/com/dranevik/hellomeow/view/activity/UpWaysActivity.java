/*
 * Shows the requirements for three upgrade grades. One signed POST with no parameters returns the
 * user's current values (zCount, sCount, single and team quota) and a rule map with entries $1, $2
 * and $3. Each entry fills one block of two fan labels and two money labels. The current values
 * repeat in every block, while the required figures come from that block's own rule entry. All
 * field reads and view updates sit in one try, so a missing piece stops filling at that point and
 * only logs the url and the exception.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.UpwaysBinding;
import com.dranevik.hellomeow.entity.UpGradeEntity;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.view.base.BaseActivity;

import java.util.TreeMap;

public class UpWaysActivity extends BaseActivity {
    private UpwaysBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_upways);
        getData();
    }

    private void getData() {
        // Empty map: the request carries no parameters of its own.
        TreeMap<String, String> map = new TreeMap<String, String>();
        HttpRequests.postSigned(context, ApiEndpoints.upgradeStrategyUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int code, String msg, String response) {
                // Parsing runs before the try; only the field reads and view updates below fall
                // under its catch.
                UpGradeEntity entity = new Gson().fromJson(response, UpGradeEntity.class);
                try {
                    // These four values are read once and reused in all three blocks, e.g. a
                    // zCount of 5 shows "5人" in fans01, fans03 and fans05.
                    double singleUserQuota = entity.getData().getSingleUserQuota();
                    double teamUserQuota = entity.getData().getTeamUserQuota();
                    int getzCount = entity.getData().getzCount();
                    int getsCount = entity.getData().getsCount();
                    binding.fans01Text.setText(getzCount + "人");
                    binding.fans02Text.setText(getsCount + "人");

                    // The $1 entry supplies the invite targets and monthly sales targets for the
                    // first block.
                    int directlyFansCountB = entity.getData().getGradeRuleMap().get_$1().getDirectlyFansCount();
                    int subordinateFansCountF = entity.getData().getGradeRuleMap().get_$1().getSubordinateFansCount();

                    binding.fans01LabelText.setText("需邀请"+directlyFansCountB+"人");
                    binding.fans02LabelText.setText("需邀请"+subordinateFansCountF+"人");

                    // Amounts go through formatWanYuan; the labels wrap the required figure with a
                    // prefix and a "/月" suffix.
                    binding.money01Text.setText(CommonUtils.formatWanYuan(singleUserQuota));
                    binding.money02Text.setText(CommonUtils.formatWanYuan(teamUserQuota));

                    double singleUserSalesQuotaB = entity.getData().getGradeRuleMap().get_$1().getSingleUserSalesQuota();
                    double teamUserSalesQuotaF = entity.getData().getGradeRuleMap().get_$1().getTeamUserSalesQuota();

                    binding.money01LabelText.setText("需达到"+CommonUtils.formatWanYuan(singleUserSalesQuotaB)+"/月");
                    binding.money02LabelText.setText("需达到"+CommonUtils.formatWanYuan(teamUserSalesQuotaF)+"/月");



                    binding.fans03Text.setText(getzCount + "人");
                    binding.fans04Text.setText(getsCount + "人");

                    // The second block reads the same fields from the $2 entry; its current-value
                    // texts match block one.
                    int directlyFansCountB2 = entity.getData().getGradeRuleMap().get_$2().getDirectlyFansCount();
                    int subordinateFansCountF2 = entity.getData().getGradeRuleMap().get_$2().getSubordinateFansCount();

                    binding.fans03LabelText.setText("需邀请"+directlyFansCountB2+"人");
                    binding.fans04LabelText.setText("需邀请"+subordinateFansCountF2+"人");


                    double singleUserSalesQuotaB2 = entity.getData().getGradeRuleMap().get_$2().getSingleUserSalesQuota();
                    double teamUserSalesQuotaF2 = entity.getData().getGradeRuleMap().get_$2().getTeamUserSalesQuota();

                    // The shown amounts are the same singleUserQuota and teamUserQuota as block
                    // one; only the labels below differ.
                    binding.money03Text.setText(CommonUtils.formatWanYuan(singleUserQuota));
                    binding.money04Text.setText(CommonUtils.formatWanYuan(teamUserQuota));

                    binding.money03LabelText.setText("需达到"+CommonUtils.formatWanYuan(singleUserSalesQuotaB2)+"/月");
                    binding.money04LabelText.setText("需达到"+CommonUtils.formatWanYuan(teamUserSalesQuotaF2)+"/月");




                    binding.fans05Text.setText(getzCount + "人");
                    binding.fans06Text.setText(getsCount + "人");

                    // The third block reads the same fields from the $3 entry.
                    int directlyFansCountB3 = entity.getData().getGradeRuleMap().get_$3().getDirectlyFansCount();
                    int subordinateFansCountF3 = entity.getData().getGradeRuleMap().get_$3().getSubordinateFansCount();

                    binding.fans05LabelText.setText("需邀请"+directlyFansCountB3+"人");
                    binding.fans06LabelText.setText("需邀请"+subordinateFansCountF3+"人");


                    double singleUserSalesQuotaB3 = entity.getData().getGradeRuleMap().get_$3().getSingleUserSalesQuota();
                    double teamUserSalesQuotaF3 = entity.getData().getGradeRuleMap().get_$3().getTeamUserSalesQuota();

                    binding.money05Text.setText(CommonUtils.formatWanYuan(singleUserQuota));
                    binding.money06Text.setText(CommonUtils.formatWanYuan(teamUserQuota));

                    binding.money05LabelText.setText("需达到"+CommonUtils.formatWanYuan(singleUserSalesQuotaB3)+"/月");
                    binding.money06LabelText.setText("需达到"+CommonUtils.formatWanYuan(teamUserSalesQuotaF3)+"/月");





                } catch (Exception EE) {
                    // Reached on any exception, such as a null data object or a missing rule
                    // entry; views set before that point keep their new text, and the rest keep
                    // their layout values.
                    Log(url + "+" + EE);
                }

            }

            @Override
            public void onError(String error, int code) {
                // On failure nothing on screen changes; the error is only logged.
                Log(error + "+" + code);

            }
        });
    }
}
