package com.dranevik.hellomeow.entity;

/**
 * Answer of an Alipay order: the trade number and the signed order string for the Alipay client.
 */
public class PayEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String outTradeNo;
        private String payInfo;

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getPayInfo() {
            return payInfo;
        }
    }
}
