/*
 * Binds each limited-time sale item to a reused row of the home list layout, filling its image,
 * name, stock progress bar, discounted price, struck-through market price and income labels. The
 * row's button look, share look and click behaviour depend on the state of the currently checked
 * time slot in timeBeans rather than on the item, so every row shares that one slot state. Tapping
 * a row in an active slot opens the goods detail screen with that item's id.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.base.BaseListAdapter;
import com.dranevik.hellomeow.entity.LimitedEntity;
import com.dranevik.hellomeow.entity.MainListEntity;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.view.activity.GoodsDetailActivity;

import java.text.DecimalFormat;
import java.util.List;

public class LimitedGoodsAdapter extends BaseListAdapter {

    private Activity activity;
    private List<LimitedEntity> goods;
    /**
     * Time slots held by reference; the entry whose isCheck is 1 decides how every row is styled,
     * so after the selection changes the adapter must be refreshed for the rows to follow.
     */
    private List<MainListEntity.DataBean.TimeBean> timeBeans;

    public LimitedGoodsAdapter(Activity context, List<MainListEntity.DataBean.TimeBean> timeBeans, List<LimitedEntity> goods) {
        // bindData receives the same list that is kept in goods, so the positions used in getView
        // index the list the base adapter was given.
        bindData(context, goods);
        this.activity = context;
        this.goods = goods;
        this.timeBeans = timeBeans;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LimitedGoodsViewHolder holder;

        // A new row is inflated and its views are looked up only once. Recycled rows reuse the
        // holder stored in the tag, so every view below must be set or reset on each call.
        if (convertView == null) {
            holder = new LimitedGoodsViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_list, null);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.picture = (ImageView) convertView.findViewById(R.id.img_pic);
            holder.goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
            holder.marketPrice = (TextView) convertView.findViewById(R.id.tv_priceMarket);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.outAmount = (TextView) convertView.findViewById(R.id.tv_outAmount);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.upIncome = (TextView) convertView.findViewById(R.id.tv_upIncome);
            holder.shareIncome = (TextView) convertView.findViewById(R.id.tv_shareIncome);
            holder.goButton = (TextView) convertView.findViewById(R.id.btn_go);
            holder.shareLayout = (LinearLayout) convertView.findViewById(R.id.ll_share);
            holder.shareText = (TextView) convertView.findViewById(R.id.tv_share);
            holder.shareIcon = (ImageView) convertView.findViewById(R.id.img_share);

            convertView.setTag(holder);
        } else {

            holder = (LimitedGoodsViewHolder) convertView.getTag();
        }

        loadImage(holder.picture, goods.get(position).getLogo());
        holder.goodsName.setText(goods.get(position).getGoodsName());

        // The bar shows sold units against total units; for example, a total of 50 with 20 sold
        // fills it to 40 percent.
        holder.progressBar.setMax(goods.get(position).getTotalAmount());
        holder.progressBar.setProgress(goods.get(position).getOutAmount());
        holder.amount.setText("剩余" + goods.get(position).getAmount() + "件");
        holder.outAmount.setText("已抢" + goods.get(position).getOutAmount() + "件");
        // The shown price is the minimum price less the discount, formatted to two decimals; 20.5
        // minus 3 gives ¥17.50.
        double lastPrice = (goods.get(position).getPriceMin() - goods.get(position).getPriceDiscount());
        holder.price.setText("¥" + new DecimalFormat("0.00").format(lastPrice));
        holder.marketPrice.setText("¥" + goods.get(position).getPriceMarket());
        // setFlags replaces all of the paint's flags with the strike-through flag, so
        // anti-aliasing has to be switched back on afterwards.
        holder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.marketPrice.getPaint().setAntiAlias(true);
        // 取当前选中时间段的状态
        int timeState = 0;
        // Scans every slot and keeps the state of the last checked one. With no slot checked,
        // timeState stays 0 and the default branch applies.
        for (int i = 0; i < timeBeans.size(); i++) {
            if (timeBeans.get(i).getIsCheck() == 1) {
                timeState = timeBeans.get(i).getState();
            }
        }
        //默认不可分享样式
        holder.shareText.setTextColor(Color.parseColor("#BABABA"));
        holder.shareIcon.setImageResource(R.mipmap.ic_item_unshare);

        switch (timeState) {
            case 1:
            case 2:
                // In slot states 1 and 2, only items with stock left get the red button and the
                // share look. Sold-out items get the gray button but stay clickable.
                if (goods.get(position).getAmount() > 0) {
                    holder.goButton.setText("立即抢");
                    holder.goButton.setBackgroundResource(R.drawable.bg_red_radius);

                    holder.shareText.setTextColor(Color.parseColor("#FE2858"));
                    holder.shareIcon.setImageResource(R.mipmap.ic_item_share);

                } else {
                    holder.goButton.setText("已售罄");
                    holder.goButton.setBackgroundResource(R.drawable.bg_gray_radius);

                }
                // The listener captures the final position and reads the goods id when the row is
                // tapped, not when it is bound.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityWithExtra(GoodsDetailActivity.class, "goodsId", "" + goods.get(position).getGoodsId());
                    }
                });

                break;
            default:
                holder.goButton.setText("立即抢");
                holder.goButton.setBackgroundResource(R.drawable.bg_gray_radius);
                // An empty listener replaces any listener left on a recycled row, so rows in other
                // slot states do nothing when tapped.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                break;
        }
        // Both income labels are hidden first and shown only for positive amounts, so recycled
        // rows never keep stale values.
        holder.upIncome.setVisibility(View.GONE);
        holder.shareIncome.setVisibility(View.GONE);
        if (goods.get(position).getShareIncome() > 0) {

            holder.shareIncome.setVisibility(View.VISIBLE);
            holder.shareIncome.setText("分享赚¥" + CommonUtils.ensureTwoDecimals("" + goods.get(position).getShareIncome()));
        }
        if (goods.get(position).getUpIncome() > 0) {
            holder.upIncome.setVisibility(View.VISIBLE);
            holder.upIncome.setText("升级赚¥" + CommonUtils.ensureTwoDecimals("" + goods.get(position).getUpIncome()));
        }
        return convertView;
    }

    private class LimitedGoodsViewHolder {
        LinearLayout itemLayout;
        ImageView picture;
        TextView goodsName;
        TextView marketPrice;
        ProgressBar progressBar;
        TextView amount;
        TextView outAmount;
        TextView price;
        TextView upIncome;
        TextView shareIncome;
        TextView goButton;
        LinearLayout shareLayout;
        TextView shareText;
        ImageView shareIcon;
    }
}
