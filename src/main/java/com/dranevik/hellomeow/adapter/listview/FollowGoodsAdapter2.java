/*
 * Binds a list of followed goods to rows that show a picture, a name, optional share and upgrade
 * income labels, the current price and a struck-through market price. getView reuses rows through
 * a view holder and rebinds every field, resetting the income labels so a recycled row shows only
 * the current item's data. Tapping a row opens the goods detail screen with the item's id. Tapping
 * the star asks for confirmation, then posts an unfollow request; if the request succeeds, the
 * item is removed from the list shared with the caller and the adapter refreshes.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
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
import com.dranevik.hellomeow.entity.GoodsEntity;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.view.activity.GoodsDetailActivity;
import com.dranevik.hellomeow.view.dialog.DialogDefault;

import java.util.List;
import java.util.TreeMap;

/**
 * @Description 我关注的商品列表
 */
public class FollowGoodsAdapter2 extends BaseListAdapter {

    /**
     * Same list reference that was handed to the base adapter and passed in by the caller, so
     * removals here change the caller's list too.
     */
    private List<GoodsEntity> goods;
    private Context context;
    /**
     * Rebuilt on every star tap, so only the most recent builder is kept.
     */
    private DialogDefault.Builder dialog;

    public FollowGoodsAdapter2(Context context, List<GoodsEntity> goods) {
        super.bindData(context, goods);
        this.context = context;
        this.goods = goods;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FollowGoodsViewHolder holder;
        View view;
        // A null convertView means a new row: inflate it, look up its children once, and store the
        // holder as the view tag so later reuse skips findViewById.
        if (convertView == null) {
            holder = new FollowGoodsViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_follow_goods, null);
            holder.picture = (ImageView) convertView.findViewById(R.id.img_pic);
            holder.goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
            holder.shareIncome = (TextView) convertView.findViewById(R.id.tv_shareIncome);
            holder.upIncome = (TextView) convertView.findViewById(R.id.tv_upIncome);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.marketPrice = (TextView) convertView.findViewById(R.id.tv_priceMarket);
            holder.followButton = (ImageView) convertView.findViewById(R.id.img_follow);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.ll_item);

            view = convertView;
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (FollowGoodsViewHolder) view.getTag();
        }

        loadImage(holder.picture, goods.get(position).getLogo());
        holder.goodsName.setText(goods.get(position).getGoodsName());

        // Both income labels are hidden first because a recycled row may still show a label from
        // an earlier item; an income of 0 or less leaves its label hidden.
        holder.upIncome.setVisibility(View.GONE);
        holder.shareIncome.setVisibility(View.GONE);
        if (goods.get(position).getShareIncome() > 0) {
            holder.shareIncome.setVisibility(View.VISIBLE);
            holder.shareIncome.setText("分享赚" + "¥" + CommonUtils.ensureTwoDecimals(goods.get(position).getShareIncome() + ""));
        }
        if (goods.get(position).getUpIncome() > 0) {
            holder.upIncome.setVisibility(View.VISIBLE);
            holder.upIncome.setText("升级赚" + "¥" + CommonUtils.ensureTwoDecimals(goods.get(position).getUpIncome() + ""));
        }

        holder.price.setText("¥" + goods.get(position).getPriceMin());
        holder.marketPrice.setText("¥" + goods.get(position).getPriceMarket());

        // setFlags replaces every paint flag, anti-aliasing included, so anti-aliasing has to be
        // switched back on after it.
        holder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.marketPrice.getPaint().setAntiAlias(true);//抗锯齿

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The goods id is sent under the extra key goodsId, looked up from the position
                // captured when the row was bound.
                startActivityWithExtra(GoodsDetailActivity.class, "goodsId", goods.get(position).getId() + "");
            }
        });

        holder.followButton.setOnClickListener(new View.OnClickListener() {  //点击星星
            @Override
            public void onClick(final View view) {
                // The item is fetched when the star is tapped, so the success callback later
                // removes this exact object by equality rather than whatever sits at that index by
                // then.
                final GoodsEntity item = goods.get(position);
                dialog = new DialogDefault.Builder(context);
                dialog.setTitle("确定要取消关注吗？");
                dialog.setLeftButton("在考虑一下", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // Here dialog is the DialogInterface argument, which shadows the builder
                        // field of the same name; cancelling only closes it.
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton(" 确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                        TreeMap<String, String> paramMap = new TreeMap<>();
                        // TreeMap keeps the parameters in key order, goodsId before type, whatever
                        // order they are put in.
                        paramMap.put("goodsId", item.getId());
                        paramMap.put("type", "2");
                        HttpRequests.postSigned(context, ApiEndpoints.goodsCareUrl, new com.lzy.okgo.i.a_2(), paramMap, new HttpRequests.ResponseCallback() {
                            @Override
                            public void onResponse(String response, int status, String message, String dataObject) {
                                // The list changes only in onResponse; onError leaves the item in
                                // place and just logs the error text joined to the status with a
                                // plus sign.
                                goods.remove(item);
                                notifyDataSetChanged();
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

    /**
     * Holds a row's child views so a recycled row can be rebound without searching its layout
     * again.
     */
    private class FollowGoodsViewHolder {
        ImageView picture;
        TextView goodsName;
        TextView shareIncome;
        TextView upIncome;
        TextView price;
        TextView marketPrice;
        ImageView followButton;
        RelativeLayout itemLayout;
    }
}
