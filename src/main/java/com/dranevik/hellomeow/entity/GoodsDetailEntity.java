/*
 * Holds one goods page, read through getters only. DataBean nests GoodsBean, a list of
 * SkuListBean, a LimitedDataBean, a DiscoverItemEntity and plain counts, incomes and a share URL.
 * SKU choice ties two parts together: the attribute JSON gives attributes in order, so joining the
 * chosen values in that order gives a skuName to look up. For example, picking 白 then L gives
 * "白,L".
 */
package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * Answer of the goods detail: the goods, its SKUs, its limited sale if any, a related discover
 * post, the incomes, the follow state and the cart and unread counts.
 */
public class GoodsDetailEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private GoodsBean goods;
        /**
         * Null if absent; each entry carries its own amount and priceStock, separate from the
         * goods-level fields.
         */
        private List<SkuListBean> skuList;
        /**
         * When limited is true, limitedData holds the sale's stock, discount and end time.
         */
        private boolean limited;
        private LimitedDataBean limitedData;
        /**
         * Reuses the discover list's post record, whose setters let a screen update its like state
         * and counts here too.
         */
        private DiscoverItemEntity discover;
        /**
         * 1 when the user follows the goods, 2 when not.
         */
        private int isCare;
        private int shopCarCount;
        private int unReadCount;
        private double shareIncome;
        private double upIncome;
        private String shareUrl;

        public GoodsBean getGoods() {
            return goods;
        }

        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public boolean isLimited() {
            return limited;
        }

        public LimitedDataBean getLimitedData() {
            return limitedData;
        }

        public DiscoverItemEntity getDiscover() {
            return discover;
        }

        public int getIsCare() {
            return isCare;
        }

        public int getShopCarCount() {
            return shopCarCount;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public double getShareIncome() {
            return shareIncome;
        }

        public double getUpIncome() {
            return upIncome;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public static class GoodsBean {
            private String id;
            private String goodsName;
            private String logo;
            /**
             * Comma-separated image URLs.
             */
            private String banner;
            /**
             * HTML of the detail page.
             */
            private String content;
            /**
             * JSON array of one-key objects, attribute name to its values, e.g.
             * [{"颜色":["黑","白"]},{"尺码":["M","L"]}].
             */
            private String skuAttributeValueJson;
            private double priceMin;
            private double priceMarket;
            private int amount;
            private int sellAmount;

            public String getId() {
                return id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getLogo() {
                return logo;
            }

            public String getBanner() {
                return banner;
            }

            public String getContent() {
                return content;
            }

            public String getSkuAttributeValueJson() {
                return skuAttributeValueJson;
            }

            public double getPriceMin() {
                return priceMin;
            }

            public double getPriceMarket() {
                return priceMarket;
            }

            public int getAmount() {
                return amount;
            }

            public int getSellAmount() {
                return sellAmount;
            }
        }

        /**
         * One SKU; skuName joins its attribute values in attribute order with commas, e.g. "黑,M".
         */
        public static class SkuListBean {
            private String id;
            private String skuName;
            private String iconLogo;
            private double priceStock;
            private int amount;

            public String getId() {
                return id;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getIconLogo() {
                return iconLogo;
            }

            public double getPriceStock() {
                return priceStock;
            }

            public int getAmount() {
                return amount;
            }
        }

        /**
         * amount, totalAmount and outAmount are separate counts, and nothing here checks that they
         * agree, for instance that outAmount stays within totalAmount.
         */
        public static class LimitedDataBean {
            /**
             * "yyyy-MM-dd HH:mm:ss".
             */
            private String endTime;
            private int amount;
            private int totalAmount;
            private int outAmount;
            private double priceDiscount;

            public String getEndTime() {
                return endTime;
            }

            public int getAmount() {
                return amount;
            }

            public int getTotalAmount() {
                return totalAmount;
            }

            public int getOutAmount() {
                return outAmount;
            }

            public double getPriceDiscount() {
                return priceDiscount;
            }
        }
    }
}
