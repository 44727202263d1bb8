/*
 * Holds the user's team under data. DataBean gives the fan count and PageInfosBean, which is one
 * page of fans plus the page count. Each RecordsBean describes one fan: identity, logo, grade, the
 * commission and training fee tied to them, their WeChat id and the fansType that marks a direct
 * fan. Only getters exist, so unfilled fields read null or 0.
 */
package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * The user's team: the fan count and one page of fans.
 */
public class MyTeamEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Total fan count, independent of records, which holds just one page.
         */
        private int fansCount;
        private PageInfosBean pageInfos;

        public int getFansCount() {
            return fansCount;
        }

        public PageInfosBean getPageInfos() {
            return pageInfos;
        }

        public static class PageInfosBean {
            /**
             * Page count of the fan list; records holds one page of it.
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
             * A fan; fansType 1 is a direct fan, whose WeChat id may be copied.
             */
            public static class RecordsBean {
                private String id;
                private String logo;
                private String loginName;
                private int grade;
                private double brokerage;
                private double trainingFee;
                /**
                 * May be null; the class comment allows copying it only for a direct fan, fansType
                 * 1.
                 */
                private String weChat;
                private int fansType;

                public String getId() {
                    return id;
                }

                public String getLogo() {
                    return logo;
                }

                public String getLoginName() {
                    return loginName;
                }

                public int getGrade() {
                    return grade;
                }

                public double getBrokerage() {
                    return brokerage;
                }

                public double getTrainingFee() {
                    return trainingFee;
                }

                public String getWeChat() {
                    return weChat;
                }

                public int getFansType() {
                    return fansType;
                }
            }
        }
    }
}
