/*
 * Holds a read-only tree for one order item's refund. DataBean gathers the order state, the
 * freight flag, three nested beans and a list of logistics company names. Every nested bean
 * exposes only getters. A nested bean is null when the answer lacks it, and an unset number or
 * flag reads 0 or false.
 */
package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * Answer about an order item's refund: the item, the order state, the refund's detail and return
 * address, and the logistics companies to send goods back with.
 */
public class ExchangeEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int orderState;
        private boolean refundFreight;
        private OrderItemBean orderItem;
        private RefundDetailBean refundDetail;
        private RefundAddressBean refundAddress;
        /**
         * Null when the answer omits the list; entries are plain names with no ids attached.
         */
        private List<String> logisticsList;

        public int getOrderState() {
            return orderState;
        }

        public boolean isRefundFreight() {
            return refundFreight;
        }

        public OrderItemBean getOrderItem() {
            return orderItem;
        }

        public RefundDetailBean getRefundDetail() {
            return refundDetail;
        }

        public RefundAddressBean getRefundAddress() {
            return refundAddress;
        }

        public List<String> getLogisticsList() {
            return logisticsList;
        }

        /**
         * Prices are doubles as received, and nothing here checks that priceTotal or priceFreight
         * agree with price and count.
         */
        public static class OrderItemBean {
            private String goodsLogo;
            private String goodsName;
            private String skuName;
            private double price;
            private int count;
            private double priceTotal;
            private double priceFreight;

            public String getGoodsLogo() {
                return goodsLogo;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getSkuName() {
                return skuName;
            }

            public double getPrice() {
                return price;
            }

            public int getCount() {
                return count;
            }

            public double getPriceTotal() {
                return priceTotal;
            }

            public double getPriceFreight() {
                return priceFreight;
            }
        }

        public static class RefundDetailBean {
            private int refundCause;
            private int refundState;
            private double price;
            private String remark;
            /**
             * createTime has no stated format, unlike shopProcessingTime below, so the two should
             * not be parsed the same way without checking.
             */
            private String createTime;
            /**
             * "yyyy-MM-dd HH:mm:ss".
             */
            private String shopProcessingTime;
            /**
             * Logistics company and number recorded on the refund; both read null while the answer
             * carries none.
             */
            private String logisticsName;
            private String logisticsNo;

            public int getRefundCause() {
                return refundCause;
            }

            public int getRefundState() {
                return refundState;
            }

            public double getPrice() {
                return price;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getShopProcessingTime() {
                return shopProcessingTime;
            }

            public String getLogisticsName() {
                return logisticsName;
            }

            public String getLogisticsNo() {
                return logisticsNo;
            }
        }

        /**
         * The return address comes as one fullAddress string with a contact name and phone, not
         * split into parts.
         */
        public static class RefundAddressBean {
            private String linkName;
            private String mobile;
            private String fullAddress;

            public String getLinkName() {
                return linkName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getFullAddress() {
                return fullAddress;
            }
        }
    }
}
