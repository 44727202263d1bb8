/*
 * Holds the server's answer to placing a WeChat Pay order, nested as data, then the trade number
 * and payInfo, then the separate fields of the pay request. Values are read only through getters;
 * none of the three classes has a setter.
 */
package com.dranevik.hellomeow.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a WeChat Pay order: the trade number and the fields of the WeChat pay request.
 */
public class PayEntity2 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String outTradeNo;
        /**
         * Stays null when the JSON has no payInfo member, because Gson leaves absent fields at
         * their default.
         */
        private PayInfoBean payInfo;

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public PayInfoBean getPayInfo() {
            return payInfo;
        }

        public static class PayInfoBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * Kept as a String, so the value is read back exactly as the text it arrived as, not
             * parsed into a number.
             */
            private String timestamp;
            /**
             * JSON name "package", a Java keyword.
             */
            @SerializedName("package")
            private String packageX;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            /**
             * Returns the value of the JSON member "package", which Gson writes into packageX
             * through the annotation on the field.
             */
            public String getPackageX() {
                return packageX;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
