/*
 * Holds a shop header answer, nested as data: a follow flag, the shop's URL and a ShopInfoBean
 * with the owner's logo, nickname, WeChat ID and two counts. Values are read only through getters.
 */
package com.dranevik.hellomeow.entity;

/**
 * A shop's page header: the owner's profile and counts, the shop URL, and whether the user follows
 * it (isCare 1).
 */
public class ShopInfoEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int rather than a boolean, and it is 0 when never set, which is not the following
         * value 1.
         */
        private int isCare;
        private String shopUrl;
        private ShopInfoBean shopInfo;

        public int getIsCare() {
            return isCare;
        }

        public String getShopUrl() {
            return shopUrl;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public static class ShopInfoBean {
            private String logo;
            private String nickName;
            private String wechat;
            /**
             * goods and fans are plain counts; like every int here they read 0 when never set.
             */
            private int goods;
            private int fans;

            public String getLogo() {
                return logo;
            }

            public String getNickName() {
                return nickName;
            }

            public String getWechat() {
                return wechat;
            }

            public int getGoods() {
                return goods;
            }

            public int getFans() {
                return fans;
            }
        }
    }
}
