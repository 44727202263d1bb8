/*
 * Runs the shopping cart screen. A signed POST loads the cart, and it is shown as an expandable
 * list with one group per ShoppingCartListBean and one child per OrderShopItemList item. Every
 * group is expanded and group clicks are consumed. Selection lives in two places that must agree:
 * each item's check flag, which the adapter draws, and checkList, which holds the same item
 * objects and drives the total (sum of price × count), checkout, deletion and select-all. Quantity
 * changes, deletion and clearing go to the server first and change local state only in the success
 * callback. Clearing and deleting post "refreshMain" on EventBus, and the subscriber method
 * reloads or closes the screen on its own events.
 */
package com.dranevik.hellomeow.view.activity;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.listview.ShoppingCartAdapter;
import com.dranevik.hellomeow.databinding.ShoppingCarBinding;
import com.dranevik.hellomeow.entity.OrderShopItemList;
import com.dranevik.hellomeow.entity.ShoppingCartListEntity;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogDefault;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCarActivity extends BaseActivity implements View.OnClickListener {
    private ShoppingCarBinding binding;
    /**
     * Groups from the last load. The adapter is built with this same list object, so in-place
     * edits followed by notifyDataSetChanged update the screen.
     */
    private List<ShoppingCartListEntity.DataBean.ShoppingCartListBean> cartList = new ArrayList<>();
    /**
     * Selected items, taken by reference from cartList. setCheck, select-all and doDelete rely on
     * these being the very objects inside cartList.
     */
    private List<OrderShopItemList> checkList = new ArrayList<>();
    private ShoppingCartListEntity entity;
    private ShoppingCartAdapter shoppingCarAdapter;
    /**
     * Mirrors the select-all icon. It is set when every item in every group is in checkList and
     * cleared by any uncheck or reset.
     */
    private boolean isAll = false;
    private DialogDefault.Builder dialog;
    private DialogLoading.Builder builder;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_shoppingcar);
        builder = new DialogLoading.Builder(context).create();
        // Passing null removes the default expand/collapse arrow from group rows.
        binding.cartList.setGroupIndicator(null);
        binding.emptyText.setText(Html.fromHtml("购物车空空如也，先去<font color='#FE1363' >逛逛</font>吧"));
        initView();
        initClick();
    }

    private void initView() {
        // Selection is reset before the reload, so checkList never holds items from an earlier
        // response once new data arrives.
        initialize();
        getData();
    }

    /**
     * Resets only the selection bookkeeping, not the item check flags. That holds because its
     * callers either reload fresh item objects or have just removed every checked item.
     */
    private void initialize() {
        checkList.clear();
        binding.totalPriceText.setText("¥0");
        isAll = false;
        binding.selectAllImage.setImageResource(R.mipmap.ic_car_ungou);
    }

    private void initClick() {
        binding.refreshLayout.b(false);//是否启用上拉加载功能
        binding.refreshLayout.a(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout j) {
                initView();
            }
        });
        binding.modifyText.setOnClickListener(this);
        binding.clearText.setOnClickListener(this);
        binding.deleteText.setOnClickListener(this);
        binding.confirmText.setOnClickListener(this);
        binding.emptyText.setOnClickListener(this);
        binding.selectAllImage.setOnClickListener(this);
        // Returning true marks the click as handled, so the list does not collapse a group. The
        // groups stay expanded as showExpandData left them.
        binding.cartList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                v.setClickable(true);
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modify://管理
                // The button text itself is the mode state: "管理" switches to the delete/clear
                // bottom bar and "完成" switches back to the pay bar.
                if (binding.modifyText.getText().toString().trim().equals("管理")) {
                    binding.modifyText.setText("完成");
                    binding.modifyLayout.setVisibility(View.VISIBLE);
                    binding.payLayout.setVisibility(View.GONE);
                } else if (binding.modifyText.getText().toString().trim().equals("完成")) {
                    binding.modifyText.setText("管理");
                    binding.modifyLayout.setVisibility(View.GONE);
                    binding.payLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_clear://清空
                doClear();
                //清空购物车
                break;
            case R.id.tv_del://删除
                doDelete();
                break;
            case R.id.tv_empty:
                StartActivity(HomeMainActivity.class);
                break;
            case R.id.img_allChcek://全选
                // Toggles between selecting nothing and selecting every item, updating the flags
                // and checkList together. The total is then recomputed from checkList. For
                // example, price 12.5 × count 2 plus 3.0 × 1 gives "¥28.00".
                double totalPrice = 0;
                if (isAll) {
                    isAll = false;
                    checkList.clear();
                    binding.selectAllImage.setImageResource(R.mipmap.ic_car_ungou);
                    for (int i = 0; i < cartList.size(); i++) {
                        for (int j = 0; j < cartList.get(i).getOrderShopItemList().size(); j++) {
                            cartList.get(i).getOrderShopItemList().get(j).setCheck(false);
                        }
                    }
                } else {
                    isAll = true;
                    binding.selectAllImage.setImageResource(R.mipmap.ic_car_gou);
                    checkList.clear();
                    for (int i = 0; i < cartList.size(); i++) {
                        checkList.addAll(cartList.get(i).getOrderShopItemList());
                        for (int j = 0; j < cartList.get(i).getOrderShopItemList().size(); j++) {
                            cartList.get(i).getOrderShopItemList().get(j).setCheck(true);
                        }
                    }
                }

                for (int i = 0; i < checkList.size(); i++) {
                    totalPrice += checkList.get(i).getSkuPriceStock() * checkList.get(i).getCount();
                }
                Log(checkList.toString());
                binding.totalPriceText.setText("¥" + new DecimalFormat("0.00").format(totalPrice));
                shoppingCarAdapter.notifyDataSetChanged();

                break;
            case R.id.tv_confirm:
                // Builds "skuId,count" pairs joined by '#'. Items a1 (count 2) and b7 (count 1)
                // give "a1,2#b7,1#", and the substring drops the trailing '#' to leave
                // "a1,2#b7,1". The non-empty check guarantees there is a character to drop.
                if (checkList != null && checkList.size() > 0) {
                    String strCarSkuActiveId = "";
                    for (int i = 0; i < checkList.size(); i++) {
                        strCarSkuActiveId += checkList.get(i).getSkuId() + "," + checkList.get(i).getCount() + "#";
                    }

                    String skuInfo = strCarSkuActiveId.substring(0, strCarSkuActiveId.length() - 1);
                    Bundle bundle = new Bundle();
                    bundle.putString("skuInfo", skuInfo);
                    bundle.putBoolean("fromShoppingCart", true);
                    StartActivity(OrderConfirmActivity.class, bundle);
                } else {
                    Toast("请选择商品");
                }
                break;
        }
    }

    /**
     * Shows the loading dialog and posts with no parameters besides whatever postSigned adds. Both
     * callbacks dismiss the dialog and stop the pull-to-refresh.
     */
    private void getData() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.cartListUrl,
                new com.lzy.okgo.i.a_2(),
                params,
                new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String url, int errno, String msg, String response) {
                        builder.dismiss();
                        binding.refreshLayout.g();
                        // The list object is emptied and refilled rather than replaced, so the
                        // adapter's reference to it stays valid.
                        cartList.clear();
                        entity = new Gson().fromJson(response, ShoppingCartListEntity.class);
                        cartList.addAll(entity.getData().getShoppingCartList());

                        if (cartList.size() > 0) {
                            binding.cartList.setVisibility(View.VISIBLE);
                            binding.bottomLayout.setVisibility(View.VISIBLE);
                            binding.emptyLayout.setVisibility(View.GONE);
                            // Each non-empty load gets a new adapter with fresh listeners, built
                            // over the refilled list.
                            shoppingCarAdapter = null;
                            showExpandData();
                        } else {
                            // An empty cart forces the screen back to pay mode, so the next
                            // non-empty load starts out of management mode.
                            binding.modifyText.setText("管理");
                            binding.modifyLayout.setVisibility(View.GONE);
                            binding.payLayout.setVisibility(View.VISIBLE);
                            binding.bottomLayout.setVisibility(View.GONE);
                            binding.cartList.setVisibility(View.GONE);
                            binding.emptyLayout.setVisibility(View.VISIBLE);
                            // The adapter is still null if no non-empty cart has been shown yet.
                            // The empty catch absorbs that case.
                            try {
                                shoppingCarAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onError(String msg, int errno) {
                        builder.dismiss();
                        binding.refreshLayout.g();
                        Log(msg + "+" + errno);
                    }
                });
    }

    /**
     * The adapter reports quantity changes to doHandel and checkbox taps to setCheck, passing the
     * group index and the child index within that group.
     */
    private void showExpandData() {
        shoppingCarAdapter = new ShoppingCartAdapter(ShoppingCarActivity.this, cartList);
        shoppingCarAdapter.setActionListener(new ShoppingCartAdapter.CartActionListener() {
            @Override
            public void doCar(int type, String skuid, int count, int p, int c) {
                doHandel(type, skuid, count, p, c);
            }

            @Override
            public void check(boolean isCheck, int p, int child) {
                setCheck(isCheck, p, child);
            }
        });

        binding.cartList.setAdapter(shoppingCarAdapter);
        // Read right after setAdapter, when no group is expanded yet, so the count covers the
        // group rows. Expanding each one shows all children.
        int headerCount = binding.cartList.getCount();
        for (int i = 0; i < headerCount; i++) {
            binding.cartList.expandGroup(i);
        }
    }

    /**
     * Asks for confirmation, then posts the clear with no parameters besides whatever postSigned
     * adds. On success it notifies other screens and reloads through initView, which resets the
     * selection and shows the empty layout. On failure only the error is logged.
     */
    private void doClear() {
        dialog = new DialogDefault.Builder(context);
        dialog.setTitle("确定要清空购物车吗？");
        dialog.setLeftButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton(" 确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                TreeMap<String, String> params = new TreeMap<String, String>();
                builder.show();
                HttpRequests.postSigned(context, ApiEndpoints.cartClearUrl,
                        new com.lzy.okgo.i.a_2(),
                        params,
                        new HttpRequests.ResponseCallback() {
                            @Override
                            public void onResponse(String url, int errno, String msg, String response) {
                                builder.dismiss();
                                Toast("商品已清空");
                                EventBus.getDefault().post("refreshMain");
                                initView();
                            }

                            @Override
                            public void onError(String msg, int errno) {
                                builder.dismiss();
                                Log(msg + "+" + errno);
                            }
                        });
            }
        });
        dialog.create();
        dialog.show();
    }

    private void doDelete() {
        // Requires a non-empty selection. Otherwise the user is only told to pick items and no
        // request is made.
        if (checkList != null && checkList.size() > 0) {
            dialog = new DialogDefault.Builder(context);
            dialog.setTitle("确定要删除已选商品吗？");
            dialog.setLeftButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.setRightButton(" 确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // Joins the selected skuIds with commas: a1 and b7 give "a1,b7," and the
                    // substring trims the trailing comma to "a1,b7".
                    String strCarSkuActiveId = "";
                    for (int i = 0; i < checkList.size(); i++) {
                        strCarSkuActiveId += checkList.get(i).getSkuId() + ",";
                    }
                    String shopItemIdss = strCarSkuActiveId.substring(0, strCarSkuActiveId.length() - 1);
                    TreeMap<String, String> params = new TreeMap<String, String>();
                    params.put("skuIds", shopItemIdss);
                    builder.show();
                    HttpRequests.postSigned(context, ApiEndpoints.cartDeleteUrl,
                            new com.lzy.okgo.i.a_2(),
                            params,
                            new HttpRequests.ResponseCallback() {
                                @Override
                                public void onResponse(String url, int errno, String msg, String response) {
                                    builder.dismiss();
                                    Toast(msg);
                                    // Walks groups from the end so that removing an emptied group
                                    // does not shift the indexes still to be visited.
                                    for (int i = cartList.size() - 1; i >= 0; i--) {
                                        cartList.get(i).getOrderShopItemList().removeAll(checkList);
                                        if (cartList.get(i).getOrderShopItemList().size() == 0) {
                                            cartList.remove(i);
                                        }
                                    }
                                    // Every selected item was just removed, so clearing checkList,
                                    // the total and select-all matches what remains.
                                    initialize();

                                    // When the last group is gone, a reload from the server
                                    // switches the screen to the empty layout.
                                    if (cartList.size() == 0) {
                                        initView();
                                    }
                                    shoppingCarAdapter.notifyDataSetChanged();
                                    EventBus.getDefault().post("refreshMain");
                                }

                                @Override
                                public void onError(String msg, int errno) {
                                    builder.dismiss();
                                    Log(msg + "+" + errno);
                                }
                            });
                }
            });
            dialog.create();
            dialog.show();
        } else {
            Toast("您还没有选择商品哦");
        }
    }

    /**
     * type is passed to the server as given by the adapter. count is the new quantity, applied
     * locally only after the server accepts it. groupPosition and position index cartList as the
     * adapter saw it.
     */
    public void doHandel(int type, String skuid, final int count, final int groupPosition, final int position) { //修改购物车商品数量
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("type", type + "");
        params.put("skuId", skuid);
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.cartHandleUrl,
                new com.lzy.okgo.i.a_2(),
                params,
                new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String url, int errno, String msg, String response) {
                        // Runs only when the server took the change (any other status goes to
                        // onError). groupPosition and position must still index cartList, so no
                        // reload may happen in between.
                        cartList.get(groupPosition).getOrderShopItemList().get(position).setCount(count);

                        //计算选中的hejia
                        double totalPrice = 0;
                        // checkList holds the same objects as cartList, so a selected item's new
                        // count is already part of this sum. Price 5.0 going from count 2 to 3
                        // moves the total from 10.00 to 15.00.
                        for (int i = 0; i < checkList.size(); i++) {
                            totalPrice += (checkList.get(i).getSkuPriceStock() * checkList.get(i).getCount());
                        }
                        binding.totalPriceText.setText("¥" + (new DecimalFormat("0.00").format(totalPrice)));

                        shoppingCarAdapter.notifyDataSetChanged();
                        builder.dismiss();
                    }

                    @Override
                    public void onError(String msg, int errno) {
                        builder.dismiss();
                        Log(msg + "+" + errno);
                    }
                });
    }

    /**
     * isCheck is the item's state before the tap: true unchecks and removes the item, false checks
     * and adds it. After adding, select-all turns on only when checkList's size equals the item
     * count across all groups; for groups of 2 and 1 items that is the third check.
     */
    public void setCheck(boolean isCheck, int p, int child) {
        if (isCheck) {
            cartList.get(p).getOrderShopItemList().get(child).setCheck(false);
            checkList.remove(cartList.get(p).getOrderShopItemList().get(child));
            isAll = false;
            binding.selectAllImage.setImageResource(R.mipmap.ic_car_ungou);
        } else {
            cartList.get(p).getOrderShopItemList().get(child).setCheck(true);
            checkList.add(cartList.get(p).getOrderShopItemList().get(child));
            int chose = 0;
            for (int i = 0; i < cartList.size(); i++) {
                chose += cartList.get(i).getOrderShopItemList().size();
            }
            if (checkList.size() == chose) {
                isAll = true;
                binding.selectAllImage.setImageResource(R.mipmap.ic_car_gou);
            }
        }
        // The total is rebuilt from the whole selection on each change instead of being adjusted
        // by one item, so it cannot drift from checkList.
        double totalPrice = 0;
        for (int i = 0; i < checkList.size(); i++) {
            totalPrice += (checkList.get(i).getSkuPriceStock() * checkList.get(i).getCount());
        }
        binding.totalPriceText.setText("¥" + (new DecimalFormat("0.00").format(totalPrice)));
        shoppingCarAdapter.notifyDataSetChanged();

    }


    /**
     * Delivered on the main thread, so views may be updated here. "refreshShopCar" reloads the
     * cart, "refreshShopCarfinish" closes the screen, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventStatus(String event) {
        if (event.equals("refreshShopCar")) {
            initView();
        }
        if (event.equals("refreshShopCarfinish")) {
            finish();
        }
    }
}
