package com.dranevik.hellomeow.entity;

/**
 * One school article (title, picture, page URL, category, read count) or one comment (author,
 * time, text); each list reads its own fields.
 */
public class SchoolInfoEntity {
    private String id;
    private String title;
    private String pic;
    /**
     * URL of the article page.
     */
    private String info;
    /**
     * 1 beginners, 2 partners, 3 questions, 4 company.
     */
    private int category;
    private int readCount;
    private String logo;
    private String userName;
    private String createTime;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getInfo() {
        return info;
    }

    public int getCategory() {
        return category;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getLogo() {
        return logo;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
