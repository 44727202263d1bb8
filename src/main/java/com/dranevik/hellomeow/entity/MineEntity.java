/*
 * Holds the "mine" page under data. DataBean carries the user's profile strings, the grade, two
 * money totals and several counts. It nests OrderInfosBean with the cart count and the order count
 * of each stage. Only getters exist, so each field stays null or 0 unless it is filled from
 * outside these classes.
 */
package com.dranevik.hellomeow.entity;

/**
 * The "mine" page: the user's profile, grade, shop, totals, fans, message count and order counts.
 */
public class MineEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shopId;
        private String nickname;
        private String logo;
        private String weChat;
        private String inviteCode;
        private String myShopName;
        /**
         * 1 co-founder, 2 senior partner, 3 partner, 4 member.
         */
        private int grade;
        /**
         * The money totals are Strings, unlike the double amounts of the account and income
         * entities, so any arithmetic on them needs a parse first and must handle a null or
         * non-numeric value.
         */
        private String grandTotal;
        private String budgetTotal;
        private int msgCount;
        private int fansCount;
        private int fansOrderCount;
        /**
         * Card binding is an int flag, not a boolean, and this class gives no meaning to its
         * values.
         */
        private int isBindCard;
        /**
         * Null when unfilled; check it before reading the per-stage counts below.
         */
        private OrderInfosBean orderInfos;

        public String getShopId() {
            return shopId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLogo() {
            return logo;
        }

        public String getWeChat() {
            return weChat;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getMyShopName() {
            return myShopName;
        }

        public int getGrade() {
            return grade;
        }

        public String getGrandTotal() {
            return grandTotal;
        }

        public String getBudgetTotal() {
            return budgetTotal;
        }

        public int getMsgCount() {
            return msgCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public int getFansOrderCount() {
            return fansOrderCount;
        }

        public int getIsBindCard() {
            return isBindCard;
        }

        public OrderInfosBean getOrderInfos() {
            return orderInfos;
        }

        public static class OrderInfosBean {
            /**
             * Cart count and the order counts per stage, each 0 when the data had none.
             */
            private int cartCount;
            private int waitPay;
            private int waitSend;
            private int waitReceive;
            private int refund;

            public int getCartCount() {
                return cartCount;
            }

            public int getWaitPay() {
                return waitPay;
            }

            public int getWaitSend() {
                return waitSend;
            }

            public int getWaitReceive() {
                return waitReceive;
            }

            public int getRefund() {
                return refund;
            }
        }
    }
}
