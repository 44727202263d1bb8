/*
 * A ListView adapter for the user's saved addresses. Each row shows the contact name, phone, full
 * address and a default badge, plus set-default, modify and delete actions. Rows are recycled
 * through an AddressViewHolder kept in the view tag. Modify opens AddOrModifyAddress with the
 * entry's fields in a Bundle through BaseListAdapter's startActivityWithBundle. Set-default,
 * delete and row taps call methods on the static UserAddressActivity.userAddressActivity with the
 * address id, so that instance must be set while this list is shown.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.base.BaseListAdapter;
import com.dranevik.hellomeow.entity.UserAddressEntity;
import com.dranevik.hellomeow.view.activity.AddOrModifyAddress;
import com.dranevik.hellomeow.view.activity.UserAddressActivity;

import java.util.List;

public class UserAddressAdapter extends BaseListAdapter {

    private Context context;
    /**
     * Held by reference; the click handlers read entries from it at click time, not at bind time.
     */
    private List<UserAddressEntity.DataBean> addresses;

    public UserAddressAdapter(Context context,
                              List<UserAddressEntity.DataBean> addresses) {
        // Gives the list to BaseListAdapter, which is also used here for starting activities.
        this.bindData(context, addresses);
        this.context = context;
        this.addresses = addresses;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        if (convertView == null) {
            holder = new AddressViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_address_list, null);
            holder.linkNameView = (TextView) convertView.findViewById(R.id.tv_linkName);
            holder.mobileView = (TextView) convertView.findViewById(R.id.tv_mobile);
            holder.fullAddressView = (TextView) convertView.findViewById(R.id.tv_fullAddress);
            holder.defaultLabel = (TextView) convertView.findViewById(R.id.tv_default);
            holder.setDefaultButton = (TextView) convertView.findViewById(R.id.tv_setDefault);
            holder.modifyButton = (TextView) convertView.findViewById(R.id.tv_modify);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.tv_del);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);

            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }

        final UserAddressEntity.DataBean dataBean = addresses.get(position);
        String linkName = dataBean.getLinkName();
        // linkName must be non-null. Names longer than five characters are cut to five plus "...",
        // so a seven-character name "ABCDEFG" shows as "ABCDE...".
        if (linkName.length() > 5)
            linkName = linkName.substring(0, 5) + "...";
        holder.linkNameView.setText("收货人：" + linkName);
        holder.mobileView.setText(addresses.get(position).getMobile());
        holder.fullAddressView.setText(dataBean.getFullAddress());
        Drawable drawable;
        // An isDefault of 1 shows the badge and the filled icon; any other value hides the badge.
        // Both branches set visibility because recycled rows keep the old state.
        if (dataBean.getIsDefault() == 1) {
            holder.defaultLabel.setVisibility(View.VISIBLE);
            drawable = context.getResources().getDrawable(R.mipmap.ic_address_default);
        } else {
            holder.defaultLabel.setVisibility(View.GONE);
            drawable = context.getResources().getDrawable(R.mipmap.ic_address_undefault);
        }
        // setCompoundDrawables needs the drawable to have bounds already, so they are set to its
        // own minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.setDefaultButton.setCompoundDrawables(drawable, null, null, null);

        holder.modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The "modify" type and the address id mark this as an edit of an existing entry;
                // isDefault goes in as a string such as "1".
                bundle.putString("type", "modify");
                bundle.putString("id", addresses.get(position).getId());
                bundle.putString("countryPath", addresses.get(position).getCountryPath());
                bundle.putString("countryName", addresses.get(position).getCountryName());
                bundle.putString("address", addresses.get(position).getAddress());
                bundle.putString("fullAddress", addresses.get(position).getFullAddress());
                bundle.putString("linkName", addresses.get(position).getLinkName());
                bundle.putString("mobile", addresses.get(position).getMobile());
                bundle.putString("isDefault", "" + addresses.get(position).getIsDefault());
                startActivityWithBundle(
                        AddOrModifyAddress.class,
                        bundle
                );
            }
        });

        holder.setDefaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设为默认
                UserAddressActivity.userAddressActivity.setDefaulAddress(addresses.get(position).getId());
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除地址
                UserAddressActivity.userAddressActivity.delAddress(addresses.get(position).getId());
            }
        });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row passes the address id to the activity's setAddress.
                UserAddressActivity.userAddressActivity.setAddress(addresses.get(position).getId());
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views so a recycled convertView skips the findViewById calls.
     */
    private class AddressViewHolder {
        TextView linkNameView;
        TextView mobileView;
        TextView fullAddressView;
        TextView defaultLabel;
        TextView setDefaultButton;
        TextView modifyButton;
        TextView deleteButton;
        LinearLayout itemLayout;
    }
}
