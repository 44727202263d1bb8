/*
 * Holds the order awaiting confirmation under data. DataBean gives the delivery address, the
 * goods, freight and real prices, and one OrderShopInfoListBean per shop. Each shop bean carries
 * its own freight and its goods lines. The address reuses UserAddressEntity.DataBean and the lines
 * reuse OrderShopItemList, so a change to either of those classes also changes what this one
 * holds.
 */
package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * The order to confirm: the delivery address, the prices, and the goods lines grouped by shop.
 */
public class OrderConfirmEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the user has no address yet.
         */
        private UserAddressEntity.DataBean userAddress;
        private double goodsPrice;
        /**
         * Freight of the whole order; each shop below also carries its own freightPrice, and
         * nothing here derives one from the other.
         */
        private double freightPrice;
        /**
         * Amount to pay, as given; it is not computed here from goodsPrice and freightPrice.
         */
        private double realPrice;
        private List<OrderShopInfoListBean> orderShopInfoList;

        public UserAddressEntity.DataBean getUserAddress() {
            return userAddress;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public double getFreightPrice() {
            return freightPrice;
        }

        public double getRealPrice() {
            return realPrice;
        }

        public List<OrderShopInfoListBean> getOrderShopInfoList() {
            return orderShopInfoList;
        }

        public static class OrderShopInfoListBean {
            private String shopName;
            private String shopLogo;
            private double freightPrice;
            /**
             * Goods lines of this shop, the same type the cart and order list use.
             */
            private List<OrderShopItemList> orderShopItemList;

            public String getShopName() {
                return shopName;
            }

            public String getShopLogo() {
                return shopLogo;
            }

            public double getFreightPrice() {
                return freightPrice;
            }

            public List<OrderShopItemList> getOrderShopItemList() {
                return orderShopItemList;
            }
        }
    }
}
