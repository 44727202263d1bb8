/*
 * Stand-in for UMeng share's web link (not served; a share service, not rebuilt): the link, title,
 * thumbnail and description a share would carry. Nothing is shared here, so they are not kept.
 */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
