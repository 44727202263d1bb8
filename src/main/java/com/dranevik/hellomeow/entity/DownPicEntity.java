package com.dranevik.hellomeow.entity;

import android.graphics.Bitmap;

/**
 * One picture offered for download on the share screen: its URL, its loaded bitmap and whether it
 * is checked (1) or not (0).
 */
public class DownPicEntity {
    private String url;
    private Bitmap bitmap;
    private int isCheck;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
