/*
 * Shows limited-stock items of type LimitedEntity in the same item_home_list RecyclerView layout.
 * setGoods replaces the list, and each bind looks up the row's views and fills the picture, name,
 * progress, counts and prices. The sale price is worked out as priceMin minus priceDiscount. The
 * inner item layout opens GoodsDetailActivity with the entity's goodsId, while the whole row
 * reports its position to an optional OnItemClickListener.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.base.ItemViewHolder;
import com.dranevik.hellomeow.entity.LimitedEntity;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.view.activity.GoodsDetailActivity;

import java.text.DecimalFormat;
import java.util.List;

public class ShopLimitedAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Null until setGoods is called; getItemCount then reports 0.
     */
    private List<LimitedEntity> goods;
    private OnItemClickListener listener;

    public ShopLimitedAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setGoods(List<LimitedEntity> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_home_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Captures the bind-time position; the listener itself is looked up when the click
        // happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // Views are found again on every bind because ItemViewHolder keeps no references to them.
        ImageView picture = (ImageView) holder.itemView.findViewById(R.id.img_pic);
        TextView goodsName = (TextView) holder.itemView.findViewById(R.id.tv_goodsName);
        TextView priceMarket = (TextView) holder.itemView.findViewById(R.id.tv_priceMarket);
        ProgressBar progressBar = (ProgressBar) holder.itemView.findViewById(R.id.progressBar);
        TextView amount = (TextView) holder.itemView.findViewById(R.id.tv_amount);
        TextView outAmount = (TextView) holder.itemView.findViewById(R.id.tv_outAmount);
        TextView price = (TextView) holder.itemView.findViewById(R.id.tv_price);
        TextView upIncome = (TextView) holder.itemView.findViewById(R.id.tv_upIncome);
        TextView shareIncome = (TextView) holder.itemView.findViewById(R.id.tv_shareIncome);
        TextView buyButton = (TextView) holder.itemView.findViewById(R.id.btn_go);
        LinearLayout itemLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_item);
        LinearLayout shareLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_share);
        TextView shareText = (TextView) holder.itemView.findViewById(R.id.tv_share);
        ImageView shareImage = (ImageView) holder.itemView.findViewById(R.id.img_share);

        Glide
                .with(context)
                .load(goods.get(position).getLogo())
                .into(picture);
        goodsName.setText(goods.get(position).getGoodsName());
        // The bar's maximum is the total stock and its progress is the sold count, so with a total
        // of 100 and 30 sold the bar is 30 percent full.
        progressBar.setMax(goods.get(position).getTotalAmount());
        progressBar.setProgress(goods.get(position).getOutAmount());
        amount.setText("剩余" + goods.get(position).getAmount() + "件");
        outAmount.setText("已抢" + goods.get(position).getOutAmount() + "件");
        // The shown price is the minimum price minus the discount, fixed to two decimals: 59.9
        // minus 10 gives a double near 49.9, printed as 49.90.
        double priceM = goods.get(position).getPriceMin() - goods.get(position).getPriceDiscount();
        price.setText("¥" + new DecimalFormat("0.00").format(priceM));
        priceMarket.setText("¥" + goods.get(position).getPriceMarket());
        // setFlags replaces every paint flag, so anti-aliasing is restored right after it.
        priceMarket.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        priceMarket.getPaint().setAntiAlias(true);
        // Positive stock gives the active buy button and share icon; zero or less gives the
        // sold-out state.
        if (goods.get(position).getAmount() > 0) {
            buyButton.setText("立即抢");
            buyButton.setBackgroundResource(R.drawable.bg_red_radius);
            shareText.setTextColor(Color.parseColor("#FE2858"));
            shareImage.setImageResource(R.mipmap.ic_item_share);
        }else {
            buyButton.setText("已售罄");
            buyButton.setBackgroundResource(R.drawable.bg_gray_radius);
            shareText.setTextColor(Color.parseColor("#BABABA"));
            shareImage.setImageResource(R.mipmap.ic_item_unshare);
        }
        // Both income labels start hidden because rows are recycled; each reappears only for an
        // amount above zero.
        upIncome.setVisibility(View.GONE);
        shareIncome.setVisibility(View.GONE);
        if (goods.get(position).getShareIncome() > 0) {
            shareIncome.setVisibility(View.VISIBLE);
            shareIncome.setText("分享赚" + "¥" + CommonUtils.ensureTwoDecimals("" + goods.get(position).getShareIncome()) );
        }
        if (goods.get(position).getUpIncome() > 0){
            upIncome.setVisibility(View.VISIBLE);
            upIncome.setText("升级赚" + "¥" + CommonUtils.ensureTwoDecimals("" + goods.get(position).getUpIncome()) );
        }
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // Uses getGoodsId here, where ShopGoodsAdapter passes getId, under the same
                // goodsId extra key.
                intent.putExtra("goodsId", "" + goods.get(position).getGoodsId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    /**
     * Optional; when it is unset, the item view's click handler does nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
