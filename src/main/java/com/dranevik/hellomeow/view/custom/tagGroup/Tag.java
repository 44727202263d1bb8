package com.dranevik.hellomeow.view.custom.tagGroup;

/**
 * One tag of a TagListView: its id, its title and its status (1 shows it as selected).
 */
public class Tag {
    private int id;
    private int status;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
