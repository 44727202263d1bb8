/*
 * Lists the signed-in user's saved addresses and lets the user add one, set a default, delete one
 * or, when opened from order confirmation, pick one. The list loads in onResume, so returning from
 * the add screen shows fresh data. The default and delete requests each reload the list after
 * success. Every request shows the loading dialog and dismisses it on both success and error.
 */
package com.dranevik.hellomeow.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.listview.UserAddressAdapter;
import com.dranevik.hellomeow.databinding.UserAddressBinding;
import com.dranevik.hellomeow.entity.UserAddressEntity;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class UserAddressActivity extends BaseActivity {
    private UserAddressBinding binding;
    private UserAddressAdapter adapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled on each load.
     */
    private List<UserAddressEntity.DataBean> list = new ArrayList<>();
    /**
     * Loading dialog. setDefaulAddress and delAddress replace it with a new one before their
     * request, so the later dismiss and getData calls act on that newest dialog.
     */
    private DialogLoading.Builder builder;
    private UserAddressEntity entity;
    /**
     * Value of the "info" extra; only "orderConfirm" makes setAddress return a result.
     */
    private String orderConfirm;
    /**
     * This static field is set in onCreate so other classes can reach the public methods. It
     * points to the most recently created instance until that instance is destroyed.
     */
    public static UserAddressActivity userAddressActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_useraddres);
        builder = new DialogLoading.Builder(context).create();
        userAddressActivity = this;
        orderConfirm = getIntent().getStringExtra("info");
        binding.titleBar.setCenterText("地址管理");
        initClick();
    }


    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void onDestroy() {
        // Cleared only if it still points to this instance, so destroying an older instance does
        // not drop a newer one's reference.
        if (userAddressActivity == this) {
            userAddressActivity = null;
        }
        super.onDestroy();
    }

    private void initClick() {
        binding.addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The bundle carries only type "add" and no address id.
                bundle.putString("type", "add");
                StartActivity(AddOrModifyAddress.class, bundle);
            }
        });
    }

    private void getData() {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("userId", UserSession.getUserId());
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.userAddressUrl, new com.lzy.okgo.i.a_2(), param, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int code, String msg, String response) {
                builder.dismiss();
                // Cleared before adding so that repeated loads, one per resume, do not duplicate
                // entries.
                list.clear();
                entity = new Gson().fromJson(response, UserAddressEntity.class);
                list.addAll(entity.getData());
                // An empty reply hides the list and shows the empty layout; otherwise a new
                // adapter is built on every load.
                if (list.size() > 0) {
                    binding.addressList.setVisibility(View.VISIBLE);
                    binding.emptyLayout.setVisibility(View.GONE);
                    adapter = new UserAddressAdapter(context, list);
                    binding.addressList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    binding.addressList.setVisibility(View.GONE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error, int code) {
                builder.dismiss();
                Log(error + "+" + code);

            }
        });
    }

    /**
     * Sends the user id and the chosen address id; on success it shows a toast and calls getData,
     * which reloads the list behind the loading dialog.
     */
    public void setDefaulAddress(String id) {
        builder = new DialogLoading.Builder(context).create();
        TreeMap<String, String> param = new TreeMap<>();
        param.put("userId", UserSession.getUserId());
        param.put("addressId", id);
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.setDefaultAddressUrl, new com.lzy.okgo.i.a_2(), param, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int code, String msg, String response) {
                builder.dismiss();
                Toast("设置成功");
                getData();
            }

            @Override
            public void onError(String error, int code) {
                builder.dismiss();
                Log(error + "+" + code);
            }
        });
    }
    /**
     * Same flow as setDefaulAddress, but sent to the delete endpoint.
     */
    public void delAddress(String id){
        builder = new DialogLoading.Builder(context).create();
        TreeMap<String, String> param = new TreeMap<>();
        param.put("userId", UserSession.getUserId());
        param.put("addressId", id);
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.deleteAddressUrl, new com.lzy.okgo.i.a_2(), param, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int code, String msg, String response) {
                builder.dismiss();
                Toast("删除成功");
                getData();
            }

            @Override
            public void onError(String error, int code) {
                builder.dismiss();
                Log(error + "+" + code);
            }
        });
    }
    public void setAddress(String addressId){

        // 从确认订单进入时，把选中的地址返回给上一页
        if ("orderConfirm".equals(orderConfirm)){
            // Returns result code 1 with the chosen id under "userAddressId"; when opened any
            // other way, the call does nothing.
            Intent intent = new Intent();
            intent.putExtra("userAddressId",addressId);
            setResult(1, intent);
            finish();
        }

    }


}
