/*
 * Wraps one page: data holds the total page count and that page's records, both read through
 * getters, with nothing set in the class.
 */
package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * One page of discover posts, with the page count.
 */
public class DiscoverListEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pages;
        private List<DiscoverItemEntity> records;

        public int getPages() {
            return pages;
        }

        public List<DiscoverItemEntity> getRecords() {
            return records;
        }
    }
}
