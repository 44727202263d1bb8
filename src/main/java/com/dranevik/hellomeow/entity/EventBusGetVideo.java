package com.dranevik.hellomeow.entity;

import android.graphics.Bitmap;

/**
 * Event of the video picker: the chosen video's file path and, when the picker has one, its first
 * frame.
 */
public class EventBusGetVideo {
    private String url;
    private Bitmap firstFrame;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getFirstFrame() {
        return firstFrame;
    }

    public void setFirstFrame(Bitmap firstFrame) {
        this.firstFrame = firstFrame;
    }
}
