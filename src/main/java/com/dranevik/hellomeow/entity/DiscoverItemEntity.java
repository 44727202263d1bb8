/*
 * Holds one post as a flat record filled outside the class. Most fields have only getters. The
 * follow state, like state and the like, share and comment counts also have setters, so a screen
 * can change them on the same object after a user action.
 */
package com.dranevik.hellomeow.entity;

/**
 * One discover post: its author, text, pictures or video, and its like, share and comment counts.
 */
public class DiscoverItemEntity {
    private String id;
    private String userId;
    private String logo;
    private String nickname;
    private String createTime;
    private String content;
    /**
     * 1 for pictures (picVideoJson holds their URLs, comma-separated), 2 for a video.
     */
    private int discoverType;
    private String picVideoJson;
    private String displayImg;
    private int videoTime;
    private int hits;
    private String shareLink;
    private int isFocus;
    private int zand;
    private int zanCount;
    private int shareCount;
    private int commentCount;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns 0 when the field was never set, which is neither of the two documented types.
     */
    public int getDiscoverType() {
        return discoverType;
    }

    public String getPicVideoJson() {
        return picVideoJson;
    }

    public String getDisplayImg() {
        return displayImg;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public int getHits() {
        return hits;
    }

    public String getShareLink() {
        return shareLink;
    }

    public int getIsFocus() {
        return isFocus;
    }

    /**
     * Each setter changes only this object and stores the value as given.
     */
    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public int getZand() {
        return zand;
    }

    public void setZand(int zand) {
        this.zand = zand;
    }

    public int getZanCount() {
        return zanCount;
    }

    /**
     * The count setters accept any int with no floor at zero, so a caller lowering a count must
     * keep it non-negative itself.
     */
    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
