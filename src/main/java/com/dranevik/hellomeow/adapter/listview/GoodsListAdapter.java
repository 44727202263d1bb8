/*
 * Binds each GoodsEntity in a list to a row inflated from item_search_list, and reuses recycled
 * rows through a GoodsViewHolder kept in the row's tag. getView first gets the holder, then fills
 * in the image, name, optional income labels, stock-dependent button styling, prices and sales
 * counts, and last of all sets new click listeners for the current item. Tapping a row starts
 * GoodsDetailActivity with the goods id. The follow icon passes the position, id and toggled care
 * state to the static SearchActivity instance. The same context and list go to bindData and are
 * also stored here for lookups by position.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.base.BaseListAdapter;
import com.dranevik.hellomeow.entity.GoodsEntity;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.tool.util.DisplayUtils;
import com.dranevik.hellomeow.view.activity.GoodsDetailActivity;
import com.dranevik.hellomeow.view.activity.SearchActivity;

import java.util.List;

/**
 * 商品搜索结果列表适配器
 */
public class GoodsListAdapter extends BaseListAdapter {

    /**
     * Kept here so getView can inflate rows and look up items by position; the list is held by
     * reference, not copied.
     */
    private Context mContext;
    private List<GoodsEntity> goods;

    public GoodsListAdapter(Context context, List<GoodsEntity> goods) {
        bindData(context, goods);
        this.mContext = context;
        this.goods = goods;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        // A null convertView means a brand-new row, so it is inflated once, every child view is
        // found once, and the holder is parked in the tag so later reuses skip findViewById.
        if (convertView == null) {
            holder = new GoodsViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_list, null);
            holder.picView = convertView.findViewById(R.id.img_pic);
            holder.followButton = convertView.findViewById(R.id.img_follow);
            holder.nameText = convertView.findViewById(R.id.tv_goodsName);
            holder.shareIncomeText = convertView.findViewById(R.id.tv_shareIncome);
            holder.upIncomeText = convertView.findViewById(R.id.tv_upIncome);
            holder.amountText = convertView.findViewById(R.id.tv_amount);
            holder.priceText = convertView.findViewById(R.id.tv_price);
            holder.priceMarketText = convertView.findViewById(R.id.tv_priceMarket);
            holder.searchNumText = convertView.findViewById(R.id.tv_searchNum);
            holder.shareText = convertView.findViewById(R.id.tv_share);
            holder.goButton = convertView.findViewById(R.id.btn_go);
            holder.itemLayout = convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }

        // Declared final so the click listeners below capture this item; listeners are replaced on
        // every bind, so a recycled row always acts on the item it currently shows.
        final GoodsEntity item = goods.get(position);

        loadImage(holder.picView, item.getLogo());  //加载商品图片
        // The image height is half the screen width minus 20 dp. For example, on a 1080-px-wide
        // screen where 20 dp is 60 px, it is 540 - 60 = 480 px.
        setViewHeight(holder.picView, DisplayUtils.getScreenWidth()/2 - DisplayUtils.dpToPx(20.0F));
        holder.nameText.setText(item.getGoodsName());
        // Both income labels are hidden first because a recycled row may still show them from an
        // earlier item; each comes back only when its value is above zero, so zero or negative
        // income shows nothing.
        holder.shareIncomeText.setVisibility(View.GONE);
        holder.upIncomeText.setVisibility(View.GONE);
        if(item.getShareIncome() > 0){
            holder.shareIncomeText.setVisibility(View.VISIBLE);
            holder.shareIncomeText.setText("分享赚¥"+CommonUtils.ensureTwoDecimals(""+item.getShareIncome()));
        }
        if(item.getUpIncome() > 0){
            holder.upIncomeText.setVisibility(View.VISIBLE);
            holder.upIncomeText.setText("升级赚¥"+CommonUtils.ensureTwoDecimals(""+item.getUpIncome()));
        }

        // Stock above zero gets the red buy button and red share icon; zero or less switches the
        // same views to the gray sold-out look. Both branches set every one of these fields, so no
        // styling leaks between recycled rows.
        if(item.getAmount() > 0){
            holder.goButton.setText("立即抢");
            holder.goButton.setBackgroundResource(R.drawable.bg_red_radius);
            holder.shareText.setTextColor(Color.parseColor("#FE2858"));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_item_share);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // own minimum width and height before it is attached to the right of the share text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.shareText.setCompoundDrawables(null,null,drawable,null);
        }else{
            holder.goButton.setText("已售罄");
            holder.goButton.setBackgroundResource(R.drawable.bg_gray_radius);
            holder.shareText.setTextColor(Color.parseColor("#BABABA"));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_item_unshare);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.shareText.setCompoundDrawables(null,null,drawable,null);
        }

        holder.priceText.setText("¥" + item.getPriceMin());
        holder.priceMarketText.setVisibility(View.VISIBLE);
        holder.priceMarketText.setText("¥" + item.getPriceMarket());
        // setFlags replaces all paint flags instead of adding one, which also clears
        // anti-aliasing; the next line turns it back on.
        holder.priceMarketText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线设置
        holder.priceMarketText.getPaint().setAntiAlias(true);  //抗锯齿
        holder.searchNumText.setText("" + item.getSellAmount() + "人已购买");
        holder.amountText.setText("剩余" + item.getAmount() + "件");

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {  //打开详情页面
            @Override
            public void onClick(View view) {
                startActivityWithExtra(GoodsDetailActivity.class, "goodsId", "" + item.getId());
            }
        });

        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state is toggled from the item's current value: isCare 1 sends 2, and
                // any other value sends 1. The icon on this row is not changed here.
                int careState = 1;  //关注状态：1:加+关注；2:取消-关注
                if(item.getIsCare() == 1){
                    careState = 2;
                }
                // Reads the static SearchActivity.searchActivity field when the tap happens, so
                // that field must be non-null at that moment.
                SearchActivity.searchActivity.goodsCare(position, item.getId(), careState);
            }
        });

        return convertView;
    }

    /**
     * 动态改变控件高度
     */
    private void setViewHeight(View view, int height){
        // Changes the existing layout params and sets them back so the view asks for a new layout.
        // The cast throws ClassCastException if the view's parent does not supply RelativeLayout
        // params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Holds the row's child views; they are found once per inflated row and then reused through
     * the row tag.
     */
    private class GoodsViewHolder {
        ImageView picView;  //商品图片
        ImageView followButton;  //关注按钮
        TextView nameText;  //商品名称
        TextView shareIncomeText;  //分享收益
        TextView upIncomeText;  //升级收益
        TextView amountText;  //剩余数量
        TextView priceText;  //商品价格
        TextView priceMarketText;  //商品市场价格
        TextView searchNumText;  //购买人数
        TextView goButton;  //抢购按钮
        TextView shareText;  //分享赚
        LinearLayout itemLayout;
    }
}
