/*
 * Holds one goods record as private fields behind plain getters and setters, with no validation or
 * derived values, so each getter returns exactly what the matching setter last stored or the Java
 * default (null, 0 or 0.0).
 */
package com.dranevik.hellomeow.entity;

public class GoodsEntity {
    /**
     * id and goodsId are separate fields; setting one never changes the other, so callers must
     * fill whichever one they read.
     */
    private String id;
    private String goodsName;
    private int amount;
    private int sellAmount;
    /**
     * Prices are binary doubles, so sums such as 0.1 + 0.2 give 0.30000000000000004; round before
     * showing or comparing them.
     */
    private double priceMarket;
    private double priceMin;
    private double priceMinMarket;
    private String logo;
    /**
     * The three price ratios are independent values; nothing ties them to each other or to the
     * prices.
     */
    private double priceRatio1;
    private double priceRatio2;
    private double priceRatio3;
    /**
     * isCare and add are int flags set to 0 explicitly, which matches the int default, so a fresh
     * object reads 0 until a setter runs.
     */
    private int isCare = 0;
    private int add = 0;
    /**
     * ratio is an int here but a String in LimitedEntity, so copying between the two types needs a
     * conversion.
     */
    private int ratio;
    private double upIncome;
    private double shareIncome;
    private String goodsId;


    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getAdd() {
        return add;
    }

    public void setAdd(int add) {
        this.add = add;
    }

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

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getSellAmount() {
        return sellAmount;
    }

    public void setSellAmount(int sellAmount) {
        this.sellAmount = sellAmount;
    }

    public double getPriceMarket() {
        return priceMarket;
    }

    public void setPriceMarket(double priceMarket) {
        this.priceMarket = priceMarket;
    }

    public double getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(double priceMin) {
        this.priceMin = priceMin;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public int getIsCare() {
        return isCare;
    }

    public void setIsCare(int isCare) {
        this.isCare = isCare;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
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

    public double getPriceMinMarket() {
        return priceMinMarket;
    }

    public void setPriceMinMarket(double priceMinMarket) {
        this.priceMinMarket = priceMinMarket;
    }
}
