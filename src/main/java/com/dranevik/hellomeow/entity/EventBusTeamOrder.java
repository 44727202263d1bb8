/*
 * Carries six string filters from the search dialog as one event object. Each field has a plain
 * getter and setter with no checks, so a filter left unset stays null. The times carry no format
 * rule here.
 */
package com.dranevik.hellomeow.entity;

/**
 * Event of the team order search dialog: the filters to search the team's orders by.
 */
public class EventBusTeamOrder {
    private String mobile;
    private String wechat;
    private String orderNo;
    private String goodsName;
    /**
     * Nothing here compares startTime with endTime, so a range with its start after its end passes
     * through unchanged.
     */
    private String startTime;
    private String endTime;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
