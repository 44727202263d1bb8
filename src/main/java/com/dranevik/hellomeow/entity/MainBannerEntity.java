/*
 * Carries the home page header under data. IndexBannerBean groups three lists: carousel slides,
 * search pictures and type tiles. DataBean sets the unread message count and the cart count beside
 * it. Reading a slide goes through getData, getIndexBanner and getBanner in turn, and any step is
 * null if nothing filled it, while the count getters then read 0. No class here has a setter, so
 * the values come only from whatever fills the fields.
 */
package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * Header of the home page: the carousel, search and type banners, and the unread message and cart
 * counts.
 */
public class MainBannerEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private IndexBannerBean indexBanner;
        /**
         * Unread message count; it reads 0, the int default, when nothing filled it.
         */
        private int unReadCount;
        private int shopCarCount;

        public IndexBannerBean getIndexBanner() {
            return indexBanner;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public int getShopCarCount() {
            return shopCarCount;
        }

        public static class IndexBannerBean {
            /**
             * Carousel slides; each BannerBean pairs a picture URL with the link it opens, plus an
             * int id.
             */
            private List<BannerBean> banner;
            private List<SearchBannerBean> searchBanner;
            private List<TypeBannerBean> typeBanner;

            public List<BannerBean> getBanner() {
                return banner;
            }

            public List<SearchBannerBean> getSearchBanner() {
                return searchBanner;
            }

            public List<TypeBannerBean> getTypeBanner() {
                return typeBanner;
            }

            public static class BannerBean {
                private int id;
                private String picUrl;
                private String linkUrl;

                public int getId() {
                    return id;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }
            }

            /**
             * A picture that searches for its title.
             */
            public static class SearchBannerBean {
                /**
                 * The title is both what the picture shows and what it searches for, so changing
                 * it changes the search.
                 */
                private String title;
                private String picUrl;

                public String getTitle() {
                    return title;
                }

                public String getPicUrl() {
                    return picUrl;
                }
            }

            /**
             * A tile that opens the search on its hot tag, number1.
             */
            public static class TypeBannerBean {
                private String title;
                private String intro;
                private String picUrl;
                /**
                 * Hot tag the tile's search uses, held as a String rather than a number.
                 */
                private String number1;

                public String getTitle() {
                    return title;
                }

                public String getIntro() {
                    return intro;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public String getNumber1() {
                    return number1;
                }
            }
        }
    }
}
