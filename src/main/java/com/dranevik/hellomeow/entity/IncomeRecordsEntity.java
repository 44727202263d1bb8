/*
 * Holds one page of income records under a single data wrapper: DataBean carries the total record
 * count, the page size and the list of RecordsBean entries. Every field is private with only a
 * getter, so these classes never change their own values, and an unfilled instance reads 0 for
 * numbers and null for the list.
 */
package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * One page of income records, with the total record count and the page size.
 */
public class IncomeRecordsEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private int size;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public int getSize() {
            return size;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String incomeTime;
            private double brokerage;
            private double trainingFee;

            public String getIncomeTime() {
                return incomeTime;
            }

            public double getBrokerage() {
                return brokerage;
            }

            public double getTrainingFee() {
                return trainingFee;
            }
        }
    }
}
