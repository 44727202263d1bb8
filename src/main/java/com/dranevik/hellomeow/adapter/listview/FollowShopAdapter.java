/*
 * Binds followed shops to rows that show a logo, a nickname and an on-sale goods count. Rows reuse
 * a view holder. Tapping a row opens the shop screen with the shop's id. Tapping the star asks for
 * confirmation, then posts an unfollow request carrying the current user's id and the shop's id.
 * If it succeeds, the record is removed from the list shared with the caller, the adapter
 * refreshes, and the string "refreshMyFollow" is posted on the default EventBus so other
 * subscribers can reload.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.base.BaseListAdapter;
import com.dranevik.hellomeow.entity.FollowShopEntity;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.activity.MyShopActivity;
import com.dranevik.hellomeow.view.dialog.DialogDefault;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 我关注的店铺列表
 */
public class FollowShopAdapter extends BaseListAdapter {

    /**
     * Shared with the caller and the base adapter; a successful unfollow removes entries from it
     * directly.
     */
    private List<FollowShopEntity.DataBean.RecordsBean> records;
    private Context context;
    /**
     * Replaced by a new builder on every star tap.
     */
    private DialogDefault.Builder dialog;

    public FollowShopAdapter(Context context, List<FollowShopEntity.DataBean.RecordsBean> records) {
        super.bindData(context, records);
        this.context = context;
        this.records = records;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FollowShopViewHolder holder;
        View view;
        // A null convertView means a new row: inflate it, cache its children in a holder and keep
        // the holder as the view tag for reuse.
        if (convertView == null) {
            holder = new FollowShopViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_follow_shop, null);
            holder.picture = (ImageView) convertView.findViewById(R.id.img_pic);
            holder.nickName = (TextView) convertView.findViewById(R.id.tv_nickName);
            holder.goodsCount = (TextView) convertView.findViewById(R.id.tv_goods);
            holder.followButton = (ImageView) convertView.findViewById(R.id.img_follow);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.ll_item);

            view = convertView;
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (FollowShopViewHolder) view.getTag();
        }

        loadImage(holder.picture, records.get(position).getLogo());
        holder.nickName.setText(records.get(position).getNickName());
        // For a shop whose getGoods value is 12 the text reads 在售商品12件.
        holder.goodsCount.setText("在售商品" + records.get(position).getGoods() + "件");

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shop's id is sent under the extra key "type".
                startActivityWithExtra(MyShopActivity.class, "type", records.get(position).getId());
            }
        });

        holder.followButton.setOnClickListener(new View.OnClickListener() {  //点击星星
            @Override
            public void onClick(final View view) {
                dialog = new DialogDefault.Builder(context);
                dialog.setTitle("确定要取消关注吗？");
                dialog.setLeftButton("在考虑一下", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton(" 确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                        TreeMap<String, String> paramMap = new TreeMap<>();
                        paramMap.put("userId", UserSession.getUserId());
                        // The record is looked up when the confirm button is pressed, using the
                        // position captured at bind time, and this object is what gets removed on
                        // success.
                        final FollowShopEntity.DataBean.RecordsBean record = records.get(position);
                        paramMap.put("shopUserId", record.getId());
                        paramMap.put("type", "2");
                        // The request goes out only after the dialog is dismissed, so the list
                        // stays as it is until the callback runs.
                        HttpRequests.postSigned(context, ApiEndpoints.doCareShopUrl, new com.lzy.okgo.i.a_2(), paramMap, new HttpRequests.ResponseCallback() {
                            @Override
                            public void onResponse(String response, int status, String message, String dataObject) {
                                // On success the record is removed by equality and the list is
                                // redrawn; onError only logs the error text and status and leaves
                                // the list as it is.
                                records.remove(record);
                                notifyDataSetChanged();
                                // Any EventBus subscriber to String events receives this after the
                                // local list has already been updated.
                                EventBus.getDefault().post("refreshMyFollow");
                            }

                            @Override
                            public void onError(String error, int status) {
                                logObject(error + "+" + status);
                            }
                        });
                    }
                });
                dialog.create();
                dialog.show();
            }
        });

        return view;
    }

    private class FollowShopViewHolder {
        ImageView picture;
        TextView nickName;
        TextView goodsCount;
        ImageView followButton;
        RelativeLayout itemLayout;
    }
}
