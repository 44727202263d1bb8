/*
 * Lists goods in ListView rows, each with a follow toggle. getView binds a recycled row. The
 * toggle flips the item's add flag, changes a static count on AddGoodsActivity that is capped at
 * 10, and posts an EventBusAddGoods event on the default EventBus before redrawing. The type field
 * chooses which identifier, goodsId or id, is used both for opening GoodsDetailActivity and for
 * the posted event. The same list is also handed to the base class, so getCount reflects it.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.base.BaseListAdapter;
import com.dranevik.hellomeow.entity.EventBusAddGoods;
import com.dranevik.hellomeow.entity.GoodsEntity;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.view.activity.AddGoodsActivity;
import com.dranevik.hellomeow.view.activity.GoodsDetailActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FollowGoodsAdapter extends BaseListAdapter {

    /**
     * The same Context passed to bindData; used here only to inflate rows.
     */
    private Context context2;
    /**
     * Kept as a typed list so getView can read GoodsEntity fields without casting; it is the same
     * list the base class counts.
     */
    private List<GoodsEntity> goods;
    //type = 0 时根据 goodsId 查找，否则根据 id 查找
    private int type;

    public  FollowGoodsAdapter(int type, Context context, List<GoodsEntity> goods) {
        bindData(context, goods);
        this.context2 = context;
        this.goods = goods;
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        FollowGoodsViewHolder viewHolder = null;
        // With no recycled view, inflate the row and cache its child views in a holder stored as
        // the tag, so later reuse skips findViewById.
        if (convertView == null) {
            viewHolder = new FollowGoodsViewHolder();
            convertView = LayoutInflater.from(context2).inflate(R.layout.item_follow_goods, null);

            viewHolder.picture = (ImageView) convertView.findViewById(R.id.img_pic);
            viewHolder.goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
            viewHolder.shareIncome = (TextView) convertView.findViewById(R.id.tv_shareIncome);
            viewHolder.upIncome = (TextView) convertView.findViewById(R.id.tv_upIncome);
            viewHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.priceMarket = (TextView) convertView.findViewById(R.id.tv_priceMarket);
            viewHolder.followButton = (ImageView) convertView.findViewById(R.id.img_follow);
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.ll_item);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FollowGoodsViewHolder) convertView.getTag();
        }
        loadImage(viewHolder.picture, goods.get(position).getLogo());
        viewHolder.goodsName.setText(goods.get(position).getGoodsName());

        // Hide both income labels first, since a recycled row may still show them from a previous
        // item; each is shown again only for an amount above zero.
        viewHolder.upIncome.setVisibility(View.GONE);
        viewHolder.shareIncome.setVisibility(View.GONE);
        if (goods.get(position).getShareIncome() > 0) {
            viewHolder.shareIncome.setVisibility(View.VISIBLE);
            viewHolder.shareIncome.setText("分享赚" + "¥" + CommonUtils.ensureTwoDecimals("" + goods.get(position).getShareIncome()) );
        }
        if (goods.get(position).getUpIncome() > 0){
            viewHolder.upIncome.setVisibility(View.VISIBLE);
            viewHolder.upIncome.setText("升级赚" + "¥" + CommonUtils.ensureTwoDecimals("" + goods.get(position).getUpIncome()) );
        }
        // An add value of 0 selects the first icon; any other value selects the second.
        if (goods.get(position).getAdd() == 0) {
            viewHolder.followButton.setImageResource(R.mipmap.ic_goods_add);
        }else {
            viewHolder.followButton.setImageResource(R.mipmap.ic_goods_add2);
        }
        viewHolder.price.setText("¥" + goods.get(position).getPriceMin());
        viewHolder.priceMarket.setText("¥" + goods.get(position).getPriceMarket());
        // setFlags replaces all paint flags with strike-through, which is why anti-aliasing is
        // turned back on in the next call.
        viewHolder.priceMarket.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.priceMarket.getPaint().setAntiAlias(true);
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches use the extra key goodsId; only the source field changes with
                // type.
                if (type == 0){
                    String goodsId = goods.get(position).getGoodsId();
                    startActivityWithExtra(GoodsDetailActivity.class, "goodsId", "" + goodsId);
                }else {
                    String id = goods.get(position).getId();
                    startActivityWithExtra(GoodsDetailActivity.class, "goodsId", "" + id);
                }

            }
        });
        viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goods.get(position).getAdd() == 0) {
                    // Adding is refused once the shared count reaches 10. At 9 the add goes
                    // through and the count becomes 10; the next add only shows the toast.
                    if (AddGoodsActivity.addNum >= 10) {
                        showToast("关联商品最多添加10个~");
                    }else {
                        AddGoodsActivity.addNum++;
                        // Mark the item, tell subscribers which id was added, then redraw so the
                        // icon switches.
                        goods.get(position).setAdd(1);
                        EventBusAddGoods eventGoods = new EventBusAddGoods();
                        if (type == 0){
                            eventGoods.setId(goods.get(position).getGoodsId());
                        }else {
                            eventGoods.setId(goods.get(position).getId());
                        }
                        eventGoods.setAdd(1);
                        EventBus.getDefault().post(eventGoods);
                        notifyDataSetChanged();
                    }
                }else {
                    // Removing always proceeds: it decrements the count, clears the flag and posts
                    // the same event with add set to 0.
                    AddGoodsActivity.addNum--;
                    goods.get(position).setAdd(0);
                    EventBusAddGoods eventGoods = new EventBusAddGoods();
                    if (type == 0){
                        eventGoods.setId(goods.get(position).getGoodsId());
                    }else {
                        eventGoods.setId(goods.get(position).getId());
                    }
                    eventGoods.setAdd(0);
                    EventBus.getDefault().post(eventGoods);
                    notifyDataSetChanged();
                }

            }
        });

        return convertView;
    }

    /**
     * Holds the row views found once at inflation and reused through the row's tag.
     */
    private class FollowGoodsViewHolder {
        ImageView picture;
        ImageView followButton;
        TextView goodsName;
        TextView shareIncome;
        TextView upIncome;
        TextView price;
        TextView priceMarket;
        RelativeLayout itemLayout;
    }
}
