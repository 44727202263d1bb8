package com.dranevik.hellomeow.entity;

/**
 * One image of an image carousel: its id, its image URL and the link it opens ("#" for none).
 */
public class ImageCycleEntity {
    private String id;
    private String image;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
