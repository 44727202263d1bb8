package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * One page of a shop's limited-sale goods, with the page count.
 */
public class ShopLimitedEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pages;
        private List<LimitedEntity> records;

        public int getPages() {
            return pages;
        }

        public List<LimitedEntity> getRecords() {
            return records;
        }
    }
}
