/*
 * Shows goods in a RecyclerView using the item_home_list layout. setGoods swaps the list and
 * refreshes, onCreateViewHolder inflates a bare ItemViewHolder, and onBindViewHolder finds each
 * child view and fills it from the GoodsEntity at that position. Rows have two click paths: the
 * whole item view reports its position to an optional OnItemClickListener, and the inner item
 * layout opens GoodsDetailActivity with the entity's id.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.base.ItemViewHolder;
import com.dranevik.hellomeow.entity.GoodsEntity;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.view.activity.GoodsDetailActivity;

import java.util.List;

public class ShopGoodsAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Null until setGoods is called; getItemCount treats that as empty.
     */
    private List<GoodsEntity> goods;
    private OnItemClickListener listener;

    public ShopGoodsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list and redraws every row, with no per-item change notice.
     */
    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        return new ItemViewHolder(inflater.inflate(R.layout.item_home_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The listener is read at click time, so one set after binding still gets clicks; the
        // position is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // ItemViewHolder caches nothing, so each child is looked up again on every bind.
        ImageView picture = (ImageView) holder.itemView.findViewById(R.id.img_pic);
        TextView goodsName = (TextView) holder.itemView.findViewById(R.id.tv_goodsName);
        TextView priceMarket = (TextView) holder.itemView.findViewById(R.id.tv_priceMarket);
        TextView amount = (TextView) holder.itemView.findViewById(R.id.tv_amount);
        TextView searchNum = (TextView) holder.itemView.findViewById(R.id.tv_searchNum);
        TextView price = (TextView) holder.itemView.findViewById(R.id.tv_price);
        TextView upIncome = (TextView) holder.itemView.findViewById(R.id.tv_upIncome);
        TextView shareIncome = (TextView) holder.itemView.findViewById(R.id.tv_shareIncome);
        TextView buyButton = (TextView) holder.itemView.findViewById(R.id.btn_go);
        //收藏按钮
        ImageView followImage = (ImageView) holder.itemView.findViewById(R.id.img_follow);
        LinearLayout progressLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_progressBar);
        TextView tuanText = (TextView) holder.itemView.findViewById(R.id.tv_tuan);
        LinearLayout itemLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_item);
        LinearLayout shareLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_share);
        TextView shareText = (TextView) holder.itemView.findViewById(R.id.tv_share);
        ImageView shareImage = (ImageView) holder.itemView.findViewById(R.id.img_share);

        final GoodsEntity entity = goods.get(position);
        Glide
                .with(context)
                .load(entity.getLogo())
                .into(picture);
        // ShopLimitedAdapter also uses this layout. Here the follow icon, group-buy label and
        // progress bar are hidden, while the stock and sales counts are shown.
        followImage.setVisibility(View.GONE);
        goodsName.setText(entity.getGoodsName());
        // Stock above zero gives the active buy button and share style; zero or less switches to
        // the sold-out text, gray background and unshare icon.
        if (entity.getAmount() > 0) {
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
        // Reset both income labels to hidden before the positive checks, because bound views are
        // reused across positions.
        shareIncome.setVisibility(View.GONE);
        upIncome.setVisibility(View.GONE);
        if (entity.getShareIncome() > 0) {
            shareIncome.setVisibility(View.VISIBLE);
            shareIncome.setText("分享赚" + "¥" + CommonUtils.ensureTwoDecimals("" + entity.getShareIncome()) );
        }
        if (entity.getUpIncome() > 0){
            upIncome.setVisibility(View.VISIBLE);
            upIncome.setText("升级赚" + "¥" + CommonUtils.ensureTwoDecimals("" + entity.getUpIncome()) );
        }
        amount.setVisibility(View.VISIBLE);
        tuanText.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);

        amount.setText("剩余" + goods.get(position).getAmount() + "件");
        price.setText("¥" + entity.getPriceMin());
        priceMarket.setVisibility(View.VISIBLE);
        priceMarket.setText("¥" + entity.getPriceMarket());
        // setFlags overwrites all paint flags, which is why anti-aliasing is set again after it.
        priceMarket.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        priceMarket.getPaint().setAntiAlias(true);
        searchNum.setVisibility(View.VISIBLE);
        searchNum.setText(entity.getSellAmount() + "人已购买");
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes getId() under the goodsId extra key; the string concatenation turns the
                // id into text.
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodsId", "" + entity.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    /**
     * Optional; without it the item view's click handler does nothing, while the inner layout
     * still opens the detail page.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
