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
         * 50 closed; feeType 1 commission, 2 training fee.
         */
        public static class RecordsBean {
            private String id;
            private String shopName;
            private String shopLogo;
            private int state;
            private double priceReal;
            private double priceTotalFreight;
            private double fee;
            private int feeType;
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
        }
    }
}
