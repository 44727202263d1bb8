package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * One page of the shops the user follows, with the page count.
 */
public class FollowShopEntity {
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
         * A followed shop: id is its owner's user id, goods the number of goods on sale.
         */
        public static class RecordsBean {
            private String id;
            private String nickName;
            private String logo;
            private int goods;

            public String getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getLogo() {
                return logo;
            }

            public int getGoods() {
                return goods;
            }
        }
    }
}
