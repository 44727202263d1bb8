/*
 * Holds the shopping cart answer, nested as data, then a list with one entry per shop. Each entry
 * carries that shop's name and logo and its goods lines as OrderShopItemList items.
 */
package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * The shopping cart: one group per shop with the shop's goods lines.
 */
public class ShoppingCartListEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ShoppingCartListBean> shoppingCartList;

        public List<ShoppingCartListBean> getShoppingCartList() {
            return shoppingCartList;
        }

        /**
         * One shop's group: the name and logo head the group, and the list under it holds that
         * shop's goods lines in the order received.
         */
        public static class ShoppingCartListBean {
            private String shopName;
            private String shopLogo;
            private List<OrderShopItemList> orderShopItemList;

            public String getShopName() {
                return shopName;
            }

            public String getShopLogo() {
                return shopLogo;
            }

            public List<OrderShopItemList> getOrderShopItemList() {
                return orderShopItemList;
            }
        }
    }
}
