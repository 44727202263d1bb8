package com.dranevik.hellomeow.entity;

/**
 * Answer of the version check: whether an update is needed or forced, its title and download URL,
 * and the two protocol page URLs.
 */
public class CheckVersionEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String url;
        private boolean coerce;
        private boolean needUp;
        private String publishProtocalUrl;
        private String registerProtocalUrl;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public boolean isCoerce() {
            return coerce;
        }

        public boolean isNeedUp() {
            return needUp;
        }

        public String getPublishProtocalUrl() {
            return publishProtocalUrl;
        }

        public String getRegisterProtocalUrl() {
            return registerProtocalUrl;
        }
    }
}
