/*
 * Builds the order confirmation list as one row per shop, and each row holds a non-scrolling
 * nested list of that shop's ordered items. On every bind, the outer getView creates a fresh
 * OrderItemAdapter for the shop and gives it the shop's freight price before attaching it. The
 * inner adapter then prints that freight under the shop's last item only. Both adapters use one
 * holder class, and each fills only the fields of its own layout.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.base.BaseListAdapter;
import com.dranevik.hellomeow.entity.OrderConfirmEntity;
import com.dranevik.hellomeow.entity.OrderShopItemList;
import com.dranevik.hellomeow.view.custom.NoScrollListView;

import java.text.DecimalFormat;
import java.util.List;

public class OrderShopAdapter extends BaseListAdapter {

    private Context context;
    private List<OrderConfirmEntity.DataBean.OrderShopInfoListBean> shopInfos;

    public OrderShopAdapter(Context context, List<OrderConfirmEntity.DataBean.OrderShopInfoListBean> entities) {
        bindData(context, entities);
        this.context = context;
        this.shopInfos = entities;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShopGroupViewHolder holder;

        if (convertView == null) {
            holder = new ShopGroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_group, null);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
            holder.shopLogo = (ImageView) convertView.findViewById(R.id.img_shopLogo);
            holder.shopName = (TextView) convertView.findViewById(R.id.tv_shopName);
            holder.shopStateText = (TextView) convertView.findViewById(R.id.tv_state);
            holder.itemList = (NoScrollListView) convertView.findViewById(R.id.listview);

            convertView.setTag(holder);
        } else {
            holder = (ShopGroupViewHolder) convertView.getTag();
        }
        //默认商品可用 不显示失效图标
        holder.shopStateText.setVisibility(View.GONE);
        // The status label is hidden and the bottom area shown on every bind, because a recycled
        // row may still hold another shop's settings.
        holder.bottomLayout.setVisibility(View.VISIBLE);
        try {
            loadImage(holder.shopLogo, shopInfos.get(position).getShopLogo());
            holder.shopName.setText(shopInfos.get(position).getShopName());
            // A new item adapter on each bind ties the nested list to this shop. freightText is
            // set before setAdapter so that the first draw of the items already has it.
            OrderItemAdapter itemAdapter = new OrderItemAdapter(context, shopInfos.get(position).getOrderShopItemList());

            // The freight value is joined to the currency sign as its plain string form, with no
            // decimal formatting.
            itemAdapter.freightText = "¥" + shopInfos.get(position).getFreightPrice();
            holder.itemList.setAdapter(itemAdapter);

        } catch (Exception ex) {
            holder.shopName.setText("");
            holder.shopLogo.setImageDrawable(null);
            holder.itemList.setAdapter(null);
        }

        return convertView;
    }

    /**
     * An inner, non-static class; each instance holds the freight text of its own shop.
     */
    public class OrderItemAdapter extends BaseListAdapter {
        private Context context;
        private List<OrderShopItemList> items;
        /**
         * Assigned by the outer adapter right after construction; the constructor does not set it.
         */
        private String freightText;

        public OrderItemAdapter(Context context, List<OrderShopItemList> entities) {
            bindData(context, entities);
            this.context = context;
            this.items = entities;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ShopGroupViewHolder holder;

            if (convertView == null) {
                holder = new ShopGroupViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_car_child, null);
                holder.checkBox = (ImageView) convertView.findViewById(R.id.item_chlid_check);
                holder.picture = (ImageView) convertView.findViewById(R.id.img_pic);
                holder.goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
                holder.skuName = (TextView) convertView.findViewById(R.id.tv_skuName);
                holder.skuPriceStock = (TextView) convertView.findViewById(R.id.tv_skuPriceStock);
                holder.upLayout = (LinearLayout) convertView.findViewById(R.id.ll_up);
                holder.price = (TextView) convertView.findViewById(R.id.tv_price);

                holder.countLayout = (LinearLayout) convertView.findViewById(R.id.ll_count);

                holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.ll_info);
                holder.freightPrice = (TextView) convertView.findViewById(R.id.tv_freightPrice);
                holder.orderBottomLayout = (RelativeLayout) convertView.findViewById(R.id.rl_orderBottom);

                convertView.setTag(holder);
            } else {
                holder = (ShopGroupViewHolder) convertView.getTag();
            }

            // The cart-only parts of the shared item layout are hidden, including the check box,
            // count controls, bottom bar and upgrade area, which leaves a read-only item row.
            holder.orderBottomLayout.setVisibility(View.GONE);
            holder.upLayout.setVisibility(View.GONE);
            holder.countLayout.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            holder.infoLayout.setVisibility(View.GONE);
            holder.skuPriceStock.setVisibility(View.VISIBLE);

            loadImage(holder.picture, this.items.get(position).getGoodsLogo());
            // The freight block appears only under the shop's last item. It is hidden above first,
            // so recycled rows lose it.
            if (position == this.items.size() - 1) {
                holder.infoLayout.setVisibility(View.VISIBLE);
            }
            holder.goodsName.setText("" + this.items.get(position).getGoodsName());
            holder.skuName.setText("" + this.items.get(position).getSkuName());
            // Shows unit price and quantity, for example "¥12.5X3". The line below shows the line
            // total as their product to two decimals, ¥37.50.
            holder.skuPriceStock.setText("¥" + this.items.get(position).getSkuPriceStock() + "X" + this.items.get(position).getCount());
            double holdersPrice = this.items.get(position).getSkuPriceStock() * this.items.get(position).getCount();
            holder.price.setText("¥" + new DecimalFormat("0.00").format(holdersPrice));
            holder.price.setTextColor(Color.parseColor("#FE1363"));

            holder.freightPrice.setText(freightText);

            return convertView;
        }
    }

    /**
     * Used by both adapters. The first group of fields belongs to the shop row and the rest to
     * item rows, and each adapter fills only its own group.
     */
    private class ShopGroupViewHolder {
        LinearLayout bottomLayout;
        ImageView shopLogo;
        TextView shopName;
        TextView shopStateText;
        NoScrollListView itemList;

        ImageView checkBox;
        ImageView picture;
        TextView goodsName;
        TextView skuName;
        TextView skuPriceStock;

        LinearLayout upLayout;
        TextView price;
        TextView extraText;
        LinearLayout countLayout;

        LinearLayout infoLayout;
        TextView freightPrice;
        RelativeLayout orderBottomLayout;
    }
}
