/*
 * Holds the detail of one post, read only through getters. DataBean carries the author, text,
 * media, share link, like state and counts, plus GoodsBean entries for the linked goods. Unlike
 * DiscoverItemEntity, media come as a list of strings, not one joined string. With no setters
 * here, counts cannot be changed on this object after it is filled.
 */
package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * Answer of the discover post detail: the post, its pictures or video, its counts and the goods
 * linked to it.
 */
public class FindDetailEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String logo;
        private String nickname;
        private String content;
        /**
         * 1 for pictures; anything else is a video.
         */
        private int discoverType;
        /**
         * The picture URLs, or the video URL first.
         */
        private List<String> srcList;
        private String displayImg;
        private String shareLink;
        private int zand;
        private int zanCount;
        private int shareCount;
        private int commentCount;
        /**
         * Null if the answer omits the list, so code iterating it must check first.
         */
        private List<GoodsBean> goods;

        public String getLogo() {
            return logo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public int getDiscoverType() {
            return discoverType;
        }

        public List<String> getSrcList() {
            return srcList;
        }

        public String getDisplayImg() {
            return displayImg;
        }

        public String getShareLink() {
            return shareLink;
        }

        public int getZand() {
            return zand;
        }

        public int getZanCount() {
            return zanCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * A linked goods item, with a sell price as a double and a buyer count, both read as given
         * and never recomputed here.
         */
        public static class GoodsBean {
            private String id;
            private String goodsName;
            private String goodImg;
            private int buyerCount;
            private double sellPrice;

            public String getId() {
                return id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodImg() {
                return goodImg;
            }

            public int getBuyerCount() {
                return buyerCount;
            }

            public double getSellPrice() {
                return sellPrice;
            }
        }
    }
}
