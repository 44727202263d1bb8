/*
 * Holds the user's account under data. DataBean gives the balance and the withdrawable amount as
 * doubles, and nests WithdrawItemPageBean: one page of withdrawals plus the page count. Each
 * RecordsBean holds one withdrawal's time, amount and state. Only getters exist, so unfilled
 * fields read 0 or null.
 */
package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * The user's account: balance, withdrawable amount and one page of withdrawal records.
 */
public class MyAccountEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double amount;
        /**
         * Kept apart from the balance amount. Both are doubles, so sums of them can carry binary
         * rounding and need formatting before display.
         */
        private double withdrawAmount;
        private WithdrawItemPageBean withdrawItemPage;

        public double getAmount() {
            return amount;
        }

        public double getWithdrawAmount() {
            return withdrawAmount;
        }

        public WithdrawItemPageBean getWithdrawItemPage() {
            return withdrawItemPage;
        }

        public static class WithdrawItemPageBean {
            /**
             * Page count of the withdrawal records, not their number on this page.
             */
            private int pages;
            private List<RecordsBean> records;

            public int getPages() {
                return pages;
            }

            public List<RecordsBean> getRecords() {
                return records;
            }

            /**
             * A withdrawal; state 1 pending, 2 paying out, 3 done, 4 failed.
             */
            public static class RecordsBean {
                private String createTime;
                private double amount;
                private int state;

                public String getCreateTime() {
                    return createTime;
                }

                public double getAmount() {
                    return amount;
                }

                public int getState() {
                    return state;
                }
            }
        }
    }
}
