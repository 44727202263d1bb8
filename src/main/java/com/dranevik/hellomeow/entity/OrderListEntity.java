/*
 * Holds one page of orders under data. DataBean gives the page count and a RecordsBean list with
 * one order per shop: its state, prices, fee, payment, times, receiving details and goods lines.
 * The goods lines reuse OrderShopItemList, the type the cart and order confirmation also use, so
 * changing that class changes all three. Every field has only a getter, so unfilled numbers read 0
 * and unfilled strings read null.
 */
package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * One page of orders, with the page count.
 */
public class OrderListEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Total number of pages; records holds only the current one.
         */
        private int pages;
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * An order of one shop; state 10 unpaid, 15 paying, 20 paid, 30 shipped, 40 done,
         * 50 closed; feeType 1 commission, 2 training fee; payType 1 Alipay, 2 WeChat; the
         * times "yyyy-MM-dd HH:mm:ss", empty until they happen.
         */
        public static class RecordsBean {
            private String id;
            private String shopName;
            private String shopLogo;
            /**
             * One of the state codes in the class comment; 0 matches none and means the field was
             * never filled.
             */
            private int state;
            private double priceReal;
            private double priceTotalFreight;
            /**
             * The income amount of this order; feeType, 1 or 2, says which kind of income it is.
             */
            private double fee;
            private int feeType;
            private String orderNo;
            private String shopWechat;
            private String payNo;
            private String createTime;
            /**
             * Each stage time stays empty until that stage happens, so an unpaid order (state 10)
             * has an empty payTime and postTime.
             */
            private String payTime;
            private String postTime;
            private String closeTime;
            private String receivingContacts;
            private String receivingMobile;
            private String receivingAddress;
            /**
             * Payment channel code, 1 or 2 per the class comment; 0 when unfilled, for example
             * before payment.
             */
            private int payType;
            private double priceTotal;
            /**
             * Named orderItemList here, unlike orderShopItemList in OrderConfirmEntity, though
             * both hold OrderShopItemList.
             */
            private List<OrderShopItemList> orderItemList;

            public String getId() {
                return id;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopLogo() {
                return shopLogo;
            }

            public int getState() {
                return state;
            }

            public double getPriceReal() {
                return priceReal;
            }

            public double getPriceTotalFreight() {
                return priceTotalFreight;
            }

            public double getFee() {
                return fee;
            }

            public int getFeeType() {
                return feeType;
            }

            public List<OrderShopItemList> getOrderItemList() {
                return orderItemList;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getShopWechat() {
                return shopWechat;
            }

            public String getPayNo() {
                return payNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getPostTime() {
                return postTime;
            }

            public String getCloseTime() {
                return closeTime;
            }

            public String getReceivingContacts() {
                return receivingContacts;
            }

            public String getReceivingMobile() {
                return receivingMobile;
            }

            public String getReceivingAddress() {
                return receivingAddress;
            }

            public int getPayType() {
                return payType;
            }

            public double getPriceTotal() {
                return priceTotal;
            }
        }
    }
}
