/*
 * Drives an ExpandableListView of a shopping cart: each group is a shop with its logo and name,
 * and its children are that shop's cart lines from getOrderShopItemList. The adapter never changes
 * quantities or selection itself; the minus, plus and check controls pass the group and child
 * positions to the CartActionListener, which handles the change. Tapping a child line opens
 * GoodsDetailActivity for its goods id. setActionListener has to be called before any of these
 * controls is tapped, because the handlers call the listener without a null check.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.entity.ShoppingCartListEntity;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.tool.util.ToastUtils;
import com.dranevik.hellomeow.view.activity.GoodsDetailActivity;

import java.util.List;

/**
 * 购物车数据适配器
 */
public class ShoppingCartAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Held by reference, so changes the listener makes to these entities appear on the next
     * redraw.
     */
    private List<ShoppingCartListEntity.DataBean.ShoppingCartListBean> groups;
    private CartActionListener actionListener;

    public ShoppingCartAdapter(Context context,
                               List<ShoppingCartListEntity.DataBean.ShoppingCartListBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * Must be set before the user taps minus, plus or check, since those handlers call it
     * directly.
     */
    public void setActionListener(CartActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the cart line entity at that position in the group's list.
        return groups.get(groupPosition).getOrderShopItemList().get(childPosition);
    }

    /**
     * Child ids are 0; hasStableIds returns false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A fresh child view and holder are built on every call and convertView is ignored, so no
        // state carries over from a previous child.
        View childView = LayoutInflater.from(context).inflate(R.layout.item_car_child, null);
        ChildViewHolder holder = new ChildViewHolder(childView, groupPosition, childPosition);

        // The cart layout shows the quantity controls and check icon; skuPriceStockView is hidden
        // because the price is shown in priceView instead.
        holder.upLayout.setVisibility(View.VISIBLE);
        holder.countLayout.setVisibility(View.VISIBLE);
        holder.checkView.setVisibility(View.VISIBLE);
        holder.skuPriceStockView.setVisibility(View.GONE);

        //设置数据
        Glide.with(context)
                .load(groups.get(groupPosition).getOrderShopItemList().get(childPosition).getGoodsLogo())
                .into(holder.imageView);
        holder.goodsNameView.setText("" + groups.get(groupPosition).getOrderShopItemList().get(childPosition).getGoodsName());
        holder.skuNameView.setText("" + groups.get(groupPosition).getOrderShopItemList().get(childPosition).getSkuName());
        // The raw getSkuPriceStock value is shown with a "¥" prefix.
        holder.priceView.setText("¥" + groups.get(groupPosition).getOrderShopItemList().get(childPosition).getSkuPriceStock());
        holder.countView.setText("" + groups.get(groupPosition).getOrderShopItemList().get(childPosition).getCount());
        double shareEarn = groups.get(groupPosition).getOrderShopItemList().get(childPosition).getShareEarn();
        double upgradeEarn = groups.get(groupPosition).getOrderShopItemList().get(childPosition).getUpgradeEarn();
        // Both income labels start hidden and are shown only for positive amounts; zero or
        // negative earnings show nothing.
        holder.shareIncomeView.setVisibility(View.GONE);
        holder.upIncomeView.setVisibility(View.GONE);
        if (shareEarn > 0) {
            holder.shareIncomeView.setVisibility(View.VISIBLE);
            // The amount's text form, such as "3.5", is passed to CommonUtils.ensureTwoDecimals
            // for display.
            holder.shareIncomeView.setText("分享赚¥" + CommonUtils.ensureTwoDecimals(shareEarn + ""));
        }
        if (upgradeEarn > 0) {
            holder.upIncomeView.setVisibility(View.VISIBLE);
            holder.upIncomeView.setText("升级赚¥" + CommonUtils.ensureTwoDecimals(upgradeEarn + ""));
        }

        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //减号，数量必须要大于1，否者提示不能再减少了
                if (groups.get(groupPosition).getOrderShopItemList().get(childPosition).getCount() - 1 <= 0) {
                    // A count of 1 would drop to 0, so this toast shows and doCar is not called;
                    // quantities therefore stay at 1 or more.
                    ToastUtils.show("商品不能再减少了哦");
                    return;
                }
                // Type 2 is minus; a count of 3 sends doCar(2, skuId, 2, groupPosition,
                // childPosition).
                actionListener.doCar(2,
                        groups.get(groupPosition).getOrderShopItemList().get(childPosition).getSkuId(),
                        groups.get(groupPosition).getOrderShopItemList().get(childPosition).getCount() - 1,
                        groupPosition, childPosition);
            }
        });

        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 is plus, and the target count is the current count plus 1; no upper limit
                // is checked here.
                actionListener.doCar(1,
                        groups.get(groupPosition).getOrderShopItemList().get(childPosition).getSkuId(),
                        groups.get(groupPosition).getOrderShopItemList().get(childPosition).getCount() + 1,
                        groupPosition, childPosition);
            }
        });

        //选择事件
        final boolean checked = groups.get(groupPosition).getOrderShopItemList().get(childPosition)
                .isCheck();
        // The check state is read once at bind time and passed unchanged to the listener, which
        // decides the new state.
        if (checked)
            holder.checkView.setImageResource(R.mipmap.ic_car_gou);
        else
            holder.checkView.setImageResource(R.mipmap.ic_car_ungou);

        holder.checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.check(checked, groupPosition, childPosition);
            }
        });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转商品详情
                Intent goodsDetail = new Intent(context, GoodsDetailActivity.class);
                // Only the goods id is passed to the detail screen.
                goodsDetail.putExtra("goodsId",
                        groups.get(groupPosition).getOrderShopItemList().get(childPosition).getGoodsId());
                context.startActivity(goodsDetail);
            }
        });

        return childView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when groups is null or empty; otherwise the group's line list must be
        // non-null, since its size is read directly.
        return groups != null && groups.size() > 0 ? groups.get(groupPosition).getOrderShopItemList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Yields the same result as returning 0 for null and the size otherwise.
        return groups != null && groups.size() > 0 ? groups.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // A group's expanded state follows its id across notifyDataSetChanged.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // 首先判断获取的view是否存在
        GroupViewHolder groupViewHolder;
        // Unlike child views, group views are recycled, with the holder kept in the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        //赋值
        Glide.with(context)
                .load(groups.get(groupPosition).getShopLogo())
                .into(groupViewHolder.logoView);
        groupViewHolder.shopNameView.setText(groups.get(groupPosition).getShopName());
        
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; navigation is handled by the itemLayout click listener
        // instead.
        return false;
    }

    /**
     * check receives the line's current state; doCar receives type 1 for plus or 2 for minus,
     * together with the new target count.
     */
    public interface CartActionListener {
        void check(boolean orChecl, int groupPosition, int childPosition);

        void doCar(int type, String skuId, int count, int groupPosition, int childPosition);
    }

    /**
     * Looks up the group row's views once and hides the state text and bottom area, which this
     * cart screen does not use.
     */
    class GroupViewHolder {

        ImageView logoView;
        TextView shopNameView;
        TextView stateView;
        LinearLayout bottomLayout;

        public GroupViewHolder(View view) {
            logoView = (ImageView) view.findViewById(R.id.img_shopLogo);
            shopNameView = (TextView) view.findViewById(R.id.tv_shopName);
            stateView = (TextView) view.findViewById(R.id.tv_state);
            bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
            stateView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up every child row view once; the info area and order footer are hidden because the
     * cart rows do not use them.
     */
    class ChildViewHolder {
        private ImageView checkView;
        private ImageView imageView;
        private TextView goodsNameView;
        private TextView skuNameView;
        private TextView shareIncomeView;
        private TextView upIncomeView;
        private TextView priceView;
        private Button minusButton;
        private Button addButton;
        private LinearLayout itemLayout;
        private TextView countView;
        private LinearLayout upLayout;
        private LinearLayout countLayout;
        private LinearLayout infoLayout;
        private RelativeLayout orderBottomLayout;
        private TextView skuPriceStockView;
        private TextView freightPriceView;
        private int groupPosition;
        private int childPosition;


        public ChildViewHolder(View view, int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            checkView = (ImageView) view.findViewById(R.id.item_chlid_check);
            imageView = (ImageView) view.findViewById(R.id.img_pic);
            goodsNameView = (TextView) view.findViewById(R.id.tv_goodsName);
            skuNameView = (TextView) view.findViewById(R.id.tv_skuName);
            shareIncomeView = (TextView) view.findViewById(R.id.tv_shareIncome);
            upIncomeView = (TextView) view.findViewById(R.id.tv_upIncome);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            minusButton = (Button) view.findViewById(R.id.btn_minus);
            addButton = (Button) view.findViewById(R.id.btn_add);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
            countView = (TextView) view.findViewById(R.id.tv_count);
            upLayout = (LinearLayout) view.findViewById(R.id.ll_up);
            countLayout = (LinearLayout) view.findViewById(R.id.ll_count);
            infoLayout = (LinearLayout) view.findViewById(R.id.ll_info);
            orderBottomLayout = (RelativeLayout) view.findViewById(R.id.rl_orderBottom);
            skuPriceStockView = (TextView) view.findViewById(R.id.tv_skuPriceStock);
            freightPriceView = (TextView) view.findViewById(R.id.tv_freightPrice);
            infoLayout.setVisibility(View.GONE);
            orderBottomLayout.setVisibility(View.GONE);
        }
    }
}
