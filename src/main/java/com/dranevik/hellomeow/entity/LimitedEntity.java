/*
 * Carries a goods record that shares most price and income fields with GoodsEntity and adds
 * totalAmount, outAmount and priceDiscount, all as private fields with plain getters and setters;
 * nothing is checked or computed, so each getter returns the last stored value or the Java
 * default.
 */
package com.dranevik.hellomeow.entity;

public class LimitedEntity {
    /**
     * id and goodsId are distinct fields, and either may be null when only the other was set.
     */
    private String id;
    private String goodsName;
    private String logo;
    private String goodsId;
    private double priceRatio1;
    private double priceRatio2;
    private double priceRatio3;
    private double priceMarket;
    private double priceMinMarket;
    private double priceMin;
    /**
     * amount, totalAmount and outAmount are stored independently; the class keeps no rule between
     * them, such as outAmount not exceeding totalAmount, so any such check belongs to the caller.
     */
    private int amount;
    private int totalAmount;
    private int outAmount;
    /**
     * priceDiscount is a separate value, not derived from priceMarket or priceMin; a setter on one
     * leaves the others unchanged.
     */
    private double priceDiscount;
    /**
     * upIncome and shareIncome are doubles read straight back; their sum is not kept anywhere.
     */
    private double upIncome;
    private double shareIncome;
    /**
     * ratio is a String here, unlike the int ratio in GoodsEntity, so it may be null and numeric
     * use needs parsing.
     */
    private String ratio;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public double getPriceRatio1() {
        return priceRatio1;
    }

    public void setPriceRatio1(double priceRatio1) {
        this.priceRatio1 = priceRatio1;
    }

    public double getPriceRatio2() {
        return priceRatio2;
    }

    public void setPriceRatio2(double priceRatio2) {
        this.priceRatio2 = priceRatio2;
    }

    public double getPriceRatio3() {
        return priceRatio3;
    }

    public void setPriceRatio3(double priceRatio3) {
        this.priceRatio3 = priceRatio3;
    }

    public double getPriceMarket() {
        return priceMarket;
    }

    public void setPriceMarket(double priceMarket) {
        this.priceMarket = priceMarket;
    }

    public double getPriceMinMarket() {
        return priceMinMarket;
    }

    public void setPriceMinMarket(double priceMinMarket) {
        this.priceMinMarket = priceMinMarket;
    }

    public double getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(double priceMin) {
        this.priceMin = priceMin;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getOutAmount() {
        return outAmount;
    }

    public void setOutAmount(int outAmount) {
        this.outAmount = outAmount;
    }

    public double getPriceDiscount() {
        return priceDiscount;
    }

    public void setPriceDiscount(double priceDiscount) {
        this.priceDiscount = priceDiscount;
    }

    public double getUpIncome() {
        return upIncome;
    }

    public void setUpIncome(double upIncome) {
        this.upIncome = upIncome;
    }

    public double getShareIncome() {
        return shareIncome;
    }

    public void setShareIncome(double shareIncome) {
        this.shareIncome = shareIncome;
    }

    public String getRatio() {
        return ratio;
    }

    /**
     * Stores the reference as given; empty or non-numeric text is kept unchanged.
     */
    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
