/*
 * Holds one page of messages under data: DataBean gives the page count and the RecordsBean list.
 * One RecordsBean type serves three lists (user messages, logistics messages and feedback), so
 * each list reads only its own fields and leaves the rest null or 0. tvOpen is the only field with
 * a setter. It lets a list flip one message between short and full text without changing anything
 * else in the record.
 */
package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * One page of messages, with the page count: user messages, logistics messages or the user's
 * feedback, each reading its own fields of RecordsBean.
 */
public class MsgListEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Total number of pages, not the size of records, which holds only this page.
         */
        private int pages;
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            /**
             * Shared by the lists; user messages read it with info.
             */
            private String createTime;
            private String info;
            /**
             * Whether the list shows this message's whole text; kept on the client only.
             */
            private boolean tvOpen;
            /**
             * Logistics: 1 shipped, 2 signed for, 3 refunded.
             */
            private int state;
            private String goodsLogo;
            private String goodsName;
            /**
             * Order and shipment fields read by the logistics list, with goodsLogo and goodsName
             * above; the other lists leave them null.
             */
            private String orderNo;
            private String orderItemId;
            private String logisticsName;
            private String logisticsNo;
            /**
             * Feedback: "1" to "4".
             */
            private String category;
            /**
             * Text fields read only by the feedback list, alongside category.
             */
            private String opinion;
            private String feedback;

            public String getCreateTime() {
                return createTime;
            }

            public String getInfo() {
                return info;
            }

            public boolean isTvOpen() {
                return tvOpen;
            }

            public void setTvOpen(boolean tvOpen) {
                this.tvOpen = tvOpen;
            }

            public int getState() {
                return state;
            }

            public String getGoodsLogo() {
                return goodsLogo;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderItemId() {
                return orderItemId;
            }

            public String getLogisticsName() {
                return logisticsName;
            }

            public String getLogisticsNo() {
                return logisticsNo;
            }

            public String getCategory() {
                return category;
            }

            public String getOpinion() {
                return opinion;
            }

            public String getFeedback() {
                return feedback;
            }
        }
    }
}
