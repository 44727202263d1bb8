package com.dranevik.hellomeow.entity;

/**
 * One goods line of a cart, an order confirmation or an order: the goods and SKU, its price,
 * count and incomes, its refund state, and whether it is checked in the cart.
 */
public class OrderShopItemList {
    /**
     * The order item's id (order lines only).
     */
    private String id;
    private String goodsId;
    private String goodsLogo;
    private String goodsName;
    private String skuId;
    private String skuName;
    private double skuPriceStock;
    private double price;
    private int count;
    private double shareEarn;
    private double upgradeEarn;
    /**
     * 50 refunded, 60 refund failed, 10 none; any other value is a refund in progress.
     */
    private int returnState;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public double getSkuPriceStock() {
        return skuPriceStock;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getShareEarn() {
        return shareEarn;
    }

    public double getUpgradeEarn() {
        return upgradeEarn;
    }

    public int getReturnState() {
        return returnState;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
