/*
 * Looks up a team member by mobile number: first with the number passed in the "mobile" extra,
 * then again each time the keyboard's search action is pressed. Each lookup first moves the number
 * to the front of a dash-separated history kept in preferences, then posts it to the search
 * endpoint. A response with data fills the result card and stores the member's id. The card's
 * click handler sends that id, with logo, grade and name, to IncomeRecordsActivity. A response
 * without data shows the empty layout instead.
 */
package com.dranevik.hellomeow.view.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.ActivityMySearchBinding;
import com.dranevik.hellomeow.entity.ProfitFormsEntity;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.tool.util.PrefsManager;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.lzy.okgo.i.a_2;

import java.util.TreeMap;

public class MySearchActivity extends BaseActivity {

    private ActivityMySearchBinding binding;
    private DialogLoading.Builder builder;

    private String mobile = "";


    /**
     * The last parsed search response; the record card's click handler reads the member's details
     * from it.
     */
    private ProfitFormsEntity entity;

    /**
     * Id of the member found by the last successful search, passed on when the card is tapped.
     */
    private String fansUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_my_search);
        builder = new DialogLoading.Builder(context).create();

        binding.titleBar.setHideLine();

        mobile = getIntent().getStringExtra("mobile");
        binding.searchEdit.setText(mobile);

        initClick();
        getData();
    }

    private void initClick() {



        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // The second argument holds the editor action id; only the search action is
                // handled, and returning false lets other actions take their default path.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏键盘
                    ((InputMethodManager) binding.searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(context.getCurrentFocus()
                                            .getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    // The trimmed box text replaces mobile before the lookup, so the history and
                    // the request use the same value.
                    mobile = binding.searchEdit.getText().toString().trim();
                    getData();
                    return true;
                }
                return false;
            }
        });

        binding.recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("logo", entity.getData().getLogo());
                bundle.putInt("grade", entity.getData().getGrade());
                bundle.putString("name", entity.getData().getLoginName());
                bundle.putString("fansUserId", fansUserId);
                StartActivity(IncomeRecordsActivity.class, bundle);

            }
        });

    }


    /**
     * Saves the number to the search history, then queries it if it is not empty.
     */
    private void getData() {

        // Search history is stored as "-"-separated numbers; move the current one to the front
        String params = PrefsManager.getInstance().getString("MyTeamParams", "");

        if (!CommonUtils.isBlank(params)) {
            try {
                // Each save prepends "number-", so the stored string always ends in a dash and
                // split drops the trailing empty part.
                String[] param_arr = params.split("-");
                for (int i = 0; i < param_arr.length; i++) {
                    if (mobile.equals(param_arr[i])) {
                        // Removes the earlier copy of this number. Example: stored "111-222-",
                        // searching "222" gives "-111-222-", which becomes "-111-" and then
                        // "111-"; the insert below makes it "222-111-".
                        params = ("-" + params).replace("-" + mobile + "-", "-").substring(1);
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
        // The history is written before the empty check, so an empty number still prepends a lone
        // "-".
        StringBuffer sbstr = new StringBuffer(params);
        sbstr.insert(0, mobile + "-");
        PrefsManager.getInstance().putString("MyTeamParams", sbstr.toString());


        // An empty number shows a toast and sends no request.
        if (TextUtils.isEmpty(mobile)) {
            Toast("请输入手机号查询");
            return;
        }

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("mobile", mobile);
        builder.show();
        HttpRequests.postParams(context, ApiEndpoints.searchFansUrl, new a_2(), treeMap, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String raw_response, int code, String message, String result) {
                builder.dismiss();
                entity = new Gson().fromJson(result, ProfitFormsEntity.class);
                if (entity.getData() != null) {
                    fansUserId = entity.getData().getId();
                    binding.recordLayout.setVisibility(View.VISIBLE);
                    binding.emptyLayout.setVisibility(View.GONE);
                    LoadImageRadius(binding.headImage,entity.getData().getLogo(), R.mipmap.ic_head_default );
                    try {
                        // If masking throws, the unmasked login name is shown instead.
                        binding.loginNameText.setText(CommonUtils.maskPhone(entity.getData().getLoginName()));
                    } catch (Exception e) {
                        binding.loginNameText.setText(entity.getData().getLoginName());
                    }

                    String grade = "";
                    // Grades 1 to 4 map to title labels; any other value leaves the grade text
                    // empty.
                    switch (entity.getData().getGrade()) {
                        case 1:
                            grade = "联合创始人";
                            break;
                        case 2:
                            grade = "高级合伙人";
                            break;
                        case 3:
                            grade = "合伙人";
                            break;
                        case 4:
                            grade = "会员";
                            break;
                    }
                    binding.gradeText.setText(grade);
                    // Appending "" turns the numeric amounts into text.
                    binding.brokerageText.setText(entity.getData().getBrokerage()+"");
                    binding.trainingFeeText.setText(entity.getData().getTrainingFee()+"");
                } else {
                    binding.recordLayout.setVisibility(View.GONE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String exception_message, int code) {
                builder.dismiss();
                Log(exception_message + "+" + code);
            }
        });
    }
}
