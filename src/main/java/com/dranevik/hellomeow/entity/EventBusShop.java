package com.dranevik.hellomeow.entity;

/**
 * Event of the shop search bar: the keyword and the sort type and key for the shop's lists.
 */
public class EventBusShop {
    private String keyWord;
    private int orderType;
    private int orderKey;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(int orderKey) {
        this.orderKey = orderKey;
    }
}
