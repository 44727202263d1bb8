/*
 * Holds the school page's answer, nested as data, then two lists: the banners shown at the top and
 * the article items. Each list is null when its JSON member is absent.
 */
package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * The school page: its banners and its articles.
 */
public class SchoolIndexEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerBean> banner;
        /**
         * Reuses SchoolInfoEntity, the type of the list pages, so only the article fields of each
         * item are read here.
         */
        private List<SchoolInfoEntity> studyInfoList;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<SchoolInfoEntity> getStudyInfoList() {
            return studyInfoList;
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
    }
}
