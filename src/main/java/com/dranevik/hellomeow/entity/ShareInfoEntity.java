/*
 * Holds what a share shows: the image, title, text and link, wrapped in result rather than the
 * data member the other answers in this package use.
 */
package com.dranevik.hellomeow.entity;

/**
 * What the share dialog shares: a web link with its title, description and image.
 */
public class ShareInfoEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Unlike the other entities here, every field has a setter, so a share can also be built or
     * changed in code before it is shown.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String img;
        private String title;
        private String content;
        /**
         * The field name keeps its underscore, and so do its getter and setter.
         */
        private String qr_url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getQr_url() {
            return qr_url;
        }

        public void setQr_url(String qr_url) {
            this.qr_url = qr_url;
        }
    }
}
