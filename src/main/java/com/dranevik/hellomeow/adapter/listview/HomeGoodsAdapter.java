/*
 * Binds each GoodsEntity to a row inflated from item_home_list, and reuses recycled rows through a
 * HomeGoodsViewHolder stored in the row tag. getView fills in the image, a follow icon that
 * reflects the item's care flag, optional income labels, stock-dependent button and share-icon
 * styling, and prices; it hides the amount, tuan and progress views and shows stock inside the
 * sales text instead. Tapping a row opens GoodsDetailActivity with the goods id. The follow icon
 * sends the toggled care state through the static SearchActivity instance.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.base.BaseListAdapter;
import com.dranevik.hellomeow.entity.GoodsEntity;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.view.activity.GoodsDetailActivity;
import com.dranevik.hellomeow.view.activity.SearchActivity;

import java.util.List;

/**
 * 首页商品列表适配器
 */
public class HomeGoodsAdapter extends BaseListAdapter {

    private Context mContext;
    private List<GoodsEntity> goods;

    public HomeGoodsAdapter(Context context, List<GoodsEntity> goods) {
        bindData(context, goods);
        this.mContext = context;
        this.goods = goods;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HomeGoodsViewHolder holder;
        // When there is no recycled row, inflate it and look up every child view once; the holder
        // is stored as the tag so reused rows skip findViewById.
        if (convertView == null) {
            holder = new HomeGoodsViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_list, null);
            holder.picView = convertView.findViewById(R.id.img_pic);
            holder.followButton = convertView.findViewById(R.id.img_follow);
            holder.nameText = convertView.findViewById(R.id.tv_goodsName);
            holder.shareIncomeText = convertView.findViewById(R.id.tv_shareIncome);
            holder.upIncomeText = convertView.findViewById(R.id.tv_upIncome);
            holder.tuanText = convertView.findViewById(R.id.tv_tuan);
            holder.priceText = convertView.findViewById(R.id.tv_price);
            holder.priceMarketText = convertView.findViewById(R.id.tv_priceMarket);
            holder.progressLayout = convertView.findViewById(R.id.ll_progressBar);
            holder.amountText = convertView.findViewById(R.id.tv_amount);
            holder.searchNumText = convertView.findViewById(R.id.tv_searchNum);
            holder.goButton = convertView.findViewById(R.id.btn_go);
            holder.itemLayout = convertView.findViewById(R.id.ll_item);
            holder.shareLayout = convertView.findViewById(R.id.ll_share);
            holder.shareText = convertView.findViewById(R.id.tv_share);
            holder.shareImage = convertView.findViewById(R.id.img_share);
            convertView.setTag(holder);
        } else {
            holder = (HomeGoodsViewHolder) convertView.getTag();
        }

        // Declared final so the listeners capture this item; they are reassigned on every bind, so
        // recycled rows act on the current item.
        final GoodsEntity item = goods.get(position);
        loadImage(holder.picView, item.getLogo());  //加载商品图片
        // The unfollowed icon is set first and replaced only when isCare is 1, so a recycled row
        // never keeps a followed icon from an earlier item.
        holder.followButton.setBackgroundResource(R.mipmap.ic_item_unfollow);
        if(item.getIsCare() == 1){
            holder.followButton.setBackgroundResource(R.mipmap.ic_item_follow);
        }
        holder.nameText.setText(item.getGoodsName());
        // Both income labels are reset to hidden before each bind; each one reappears only for a
        // value above zero.
        holder.upIncomeText.setVisibility(View.GONE);
        holder.shareIncomeText.setVisibility(View.GONE);
        if(item.getShareIncome() > 0){
            holder.shareIncomeText.setVisibility(View.VISIBLE);
            holder.shareIncomeText.setText("分享赚¥"+CommonUtils.ensureTwoDecimals(""+item.getShareIncome()));
        }
        if(item.getUpIncome() > 0){
            holder.upIncomeText.setVisibility(View.VISIBLE);
            holder.upIncomeText.setText("升级赚¥"+CommonUtils.ensureTwoDecimals(""+item.getUpIncome()));
        }

        // Positive stock gives the red "立即抢" style and active share icon; zero or less gives the
        // gray sold-out style. Here the share icon is a separate ImageView rather than a compound
        // drawable.
        if(item.getAmount() > 0){
            holder.goButton.setText("立即抢");
            holder.goButton.setBackgroundResource(R.drawable.bg_red_radius);
            holder.shareText.setTextColor(Color.parseColor("#FE2858"));
            holder.shareImage.setImageResource(R.mipmap.ic_item_share);
        }else{
            holder.goButton.setText("已售罄");
            holder.goButton.setBackgroundResource(R.drawable.bg_gray_radius);
            holder.shareText.setTextColor(Color.parseColor("#BABABA"));
            holder.shareImage.setImageResource(R.mipmap.ic_item_unshare);
        }

        // INVISIBLE keeps the amount text's space in the layout, while GONE removes the tuan and
        // progress views completely; the stock count is shown in searchNumText further down
        // instead.
        holder.amountText.setVisibility(View.INVISIBLE);
        holder.tuanText.setVisibility(View.GONE);
        holder.progressLayout.setVisibility(View.GONE);
        holder.priceText.setText("¥" + item.getPriceMin());
        holder.priceMarketText.setVisibility(View.VISIBLE);
        holder.priceMarketText.setText("¥" + item.getPriceMarket());
        // setFlags overwrites every paint flag, including anti-aliasing, which is why
        // anti-aliasing is switched back on right after.
        holder.priceMarketText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线设置
        holder.priceMarketText.getPaint().setAntiAlias(true);  //抗锯齿
        holder.searchNumText.setVisibility(View.VISIBLE);
        // Sales and stock share one label; for example, sellAmount 12 and amount 3 give "12人已购买
        // 剩余3件".
        holder.searchNumText.setText("" + item.getSellAmount() + "人已购买" + "   " +"剩余" + item.getAmount() + "件");

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {  //打开详情页面
            @Override
            public void onClick(View view) {
                startActivityWithExtra(GoodsDetailActivity.class, "goodsId", "" + item.getId());
            }
        });

        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCare 1 sends 2 and any other value sends 1. The icon set above is refreshed
                // only when this row is bound again.
                int careState = 1;  //关注状态：1:加+关注；2:取消-关注
                if(item.getIsCare() == 1){
                    careState = 2;
                }
                // Goes through the static SearchActivity.searchActivity field, which must be set
                // when the tap happens, even though these rows come from item_home_list.
                SearchActivity.searchActivity.goodsCare(position, item.getId(), careState);
            }
        });

        return convertView;
    }

    /**
     * Child views of one row, looked up once per inflation and reused through the row tag.
     */
    private class HomeGoodsViewHolder {
        ImageView picView;  //商品图片
        ImageView followButton;  //关注按钮
        ImageView shareImage;
        TextView nameText;  //商品名称
        TextView shareIncomeText;  //分享收益
        TextView upIncomeText;  //升级收益
        TextView tuanText;
        TextView amountText;  //商品数量
        TextView priceText;  //商品价格
        TextView priceMarketText;  //商品市场价格
        TextView searchNumText;  //购买人数及剩余数量
        TextView goButton;  //抢购按钮
        TextView shareText;  //分享赚
        LinearLayout progressLayout;  //进度条
        LinearLayout itemLayout;
        LinearLayout shareLayout;
    }
}
