package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * The user's bound payout accounts.
 */
public class UserBankListEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * An account; bankType 1 is a bank card, any other an Alipay account.
     */
    public static class DataBean {
        private String id;
        private int bankType;
        private String bankName;
        private String cardNo;
        private String realName;

        public String getId() {
            return id;
        }

        public int getBankType() {
            return bankType;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getRealName() {
            return realName;
        }
    }
}
