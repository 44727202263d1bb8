/*
 * Holds one page of goods under data: DataBean gives the page count and that page's GoodsEntity
 * records, and only getters exist.
 */
package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * One page of goods, with the page count.
 */
public class PagesListEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pages;
        private List<GoodsEntity> records;

        public int getPages() {
            return pages;
        }

        public List<GoodsEntity> getRecords() {
            return records;
        }
    }
}
