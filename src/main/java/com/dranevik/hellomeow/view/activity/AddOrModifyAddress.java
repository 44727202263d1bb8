/*
 * Fills the form from the extras when "type" is "modify", otherwise it starts blank. onClick then
 * routes three taps: choosing a region, toggling the default flag and saving. id, countryPath and
 * isDefault hold the values that no view keeps. save checks the four fields in order, sends them
 * with those three values to saveAddressUrl and closes on success.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.ActivityAddOrModifyBinding;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;

import java.util.Arrays;
import java.util.TreeMap;

/**
 * Adds an address ("type" "add") or edits one ("type" "modify", with the address's fields as
 * UserAddressAdapter passes them) and saves it.
 */
public class AddOrModifyAddress extends BaseActivity implements View.OnClickListener {

    private ActivityAddOrModifyBinding binding;
    private DialogLoading.Builder builder;
    /**
     * Empty for a new address, so addressId is then sent empty; it is set from the extras only
     * when editing.
     */
    private String id = "";
    /**
     * The code path of the chosen region, sent as countryPath and kept apart from the region name
     * shown on screen.
     */
    private String countryPath = "";
    /**
     * Decides the icon; an edited address starts as default only when its isDefault extra is "1".
     */
    private boolean isDefault;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_addormodify);
        builder = new DialogLoading.Builder(context).create();
        Bundle bundle = getIntent().getExtras();
        // Comparing on the literal means a missing or any other type is treated as adding.
        if ("modify".equals(bundle.getString("type"))) {
            binding.titleBar.setCenterText("编辑收货地址");
            id = bundle.getString("id");
            countryPath = bundle.getString("countryPath");
            binding.countryNameText.setText(bundle.getString("countryName"));
            binding.addressEdit.setText(bundle.getString("address"));
            binding.linkNameEdit.setText(bundle.getString("linkName"));
            binding.mobileEdit.setText(bundle.getString("mobile"));
            isDefault = "1".equals(bundle.getString("isDefault"));
        } else {
            binding.titleBar.setCenterText("新增收货地址");
        }
        // Runs in both cases so the icon matches isDefault before the first toggle.
        showDefault();
        binding.countryNameText.setOnClickListener(this);
        binding.isDefaultText.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_countryName:
                selectRegion();
                break;
            case R.id.tv_isDefault:
                isDefault = !isDefault;
                showDefault();
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void showDefault() {
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are first set
        // to its minimum size.
        Drawable drawable = getResources().getDrawable(isDefault ? R.mipmap.ic_address_default : R.mipmap.ic_address_undefault);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.isDefaultText.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * The regions and their code paths are the app's address_regions and address_region_paths.
     */
    private void selectRegion() {
        // The two arrays are read in parallel: the picked index options1 selects both the shown
        // name and its path, so they must keep the same length and order.
        final String[] regions = getResources().getStringArray(R.array.address_regions);
        final String[] paths = getResources().getStringArray(R.array.address_region_paths);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first column is used; option2 and options3 are ignored.
                countryPath = paths[options1];
                binding.countryNameText.setText(regions[options1]);
            }
        }).c("所在地区").a();
        pvOptions.a(Arrays.asList(regions));
        pvOptions.d();
    }

    private void save() {
        String linkName = binding.linkNameEdit.getText().toString().trim();
        String mobile = binding.mobileEdit.getText().toString().trim();
        String countryName = binding.countryNameText.getText().toString().trim();
        String address = binding.addressEdit.getText().toString().trim();
        // The checks run in on-screen order and stop at the first failure with its own toast, so
        // one problem is reported per tap. mobile must pass CommonUtils.isMobilePhone; the other
        // fields only need to be non-blank.
        if (CommonUtils.isBlank(linkName)) {
            Toast("请输入收货人");
            return;
        }
        if (!CommonUtils.isMobilePhone(mobile)) {
            Toast("请输入正确的手机号");
            return;
        }
        // countryName is taken from the region text, so it is blank until a region is picked,
        // unless editing filled it in.
        if (CommonUtils.isBlank(countryName)) {
            Toast("请选择所在地区");
            return;
        }
        if (CommonUtils.isBlank(address)) {
            Toast("请输入详细地址");
            return;
        }
        // TreeMap keeps the parameters sorted by key.
        TreeMap<String, String> param = new TreeMap<>();
        param.put("userId", UserSession.getUserId());
        param.put("addressId", id);
        param.put("linkName", linkName);
        param.put("mobile", mobile);
        param.put("countryPath", countryPath);
        param.put("countryName", countryName);
        param.put("address", address);
        param.put("isDefault", isDefault ? "1" : "0");
        // The loading dialog is dismissed in both callbacks below.
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.saveAddressUrl, new com.lzy.okgo.i.a_2(), param, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int code, String msg, String response) {
                // Any response that reaches onResponse counts as saved: the screen closes without
                // reading it.
                builder.dismiss();
                Toast("保存成功");
                finish();
            }

            @Override
            public void onError(String error, int code) {
                // On error the form stays open with its input and the failure is only logged.
                builder.dismiss();
                Log(error + "+" + code);
            }
        });
    }
}
