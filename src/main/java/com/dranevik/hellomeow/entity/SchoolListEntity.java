package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * One page of school articles or of comments, with the page count and the total count.
 */
public class SchoolListEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pages;
        private int total;
        private List<SchoolInfoEntity> records;

        public int getPages() {
            return pages;
        }

        public int getTotal() {
            return total;
        }

        public List<SchoolInfoEntity> getRecords() {
            return records;
        }
    }
}
