package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * The home page's limited sale: its time slots and the goods of the checked slot.
 */
public class MainListEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TimeBean> time;
        private List<LimitedEntity> list;

        public List<TimeBean> getTime() {
            return time;
        }

        public List<LimitedEntity> getList() {
            return list;
        }

        /**
         * A time slot; state 1 started, 2 running, 3 coming, 4 preview; isCheck 1 for the shown
         * slot.
         */
        public static class TimeBean {
            private String time;
            private int state;
            private int isCheck;

            public String getTime() {
                return time;
            }

            public int getState() {
                return state;
            }

            public int getIsCheck() {
                return isCheck;
            }
        }
    }
}
