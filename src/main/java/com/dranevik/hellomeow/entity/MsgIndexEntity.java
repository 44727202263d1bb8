/*
 * Holds the message center under data as two parallel branches: UserMsgDataBean and
 * LogisticsDataBean each pair an unread count with a latest log entry. The same DataBean also
 * answers the logistics page, which fills only url. A caller therefore reads the part that matches
 * its request and finds the other parts null.
 */
package com.dranevik.hellomeow.entity;

/**
 * The message center: unread counts and latest entries of user and logistics messages; the
 * logistics page answers with just a url.
 */
public class MsgIndexEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserMsgDataBean userMsgData;
        private LogisticsDataBean logisticsData;
        private String url;

        public UserMsgDataBean getUserMsgData() {
            return userMsgData;
        }

        public LogisticsDataBean getLogisticsData() {
            return logisticsData;
        }

        public String getUrl() {
            return url;
        }

        public static class UserMsgDataBean {
            private int userMsgUnRead;
            /**
             * Latest user message; it may be null when there is none, so check it before reading
             * info or createTime.
             */
            private UserMsgLogBean userMsgLog;

            public int getUserMsgUnRead() {
                return userMsgUnRead;
            }

            public UserMsgLogBean getUserMsgLog() {
                return userMsgLog;
            }

            public static class UserMsgLogBean {
                private String info;
                private String createTime;

                public String getInfo() {
                    return info;
                }

                public String getCreateTime() {
                    return createTime;
                }
            }
        }

        /**
         * Mirrors UserMsgDataBean, but its latest entry carries only a time.
         */
        public static class LogisticsDataBean {
            private int logisticUnRead;
            private LogisticLogBean logisticLog;

            public int getLogisticUnRead() {
                return logisticUnRead;
            }

            public LogisticLogBean getLogisticLog() {
                return logisticLog;
            }

            public static class LogisticLogBean {
                /**
                 * The logistics entry exposes only its creation time; it has no info text, unlike
                 * the user message entry.
                 */
                private String createTime;

                public String getCreateTime() {
                    return createTime;
                }
            }
        }
    }
}
