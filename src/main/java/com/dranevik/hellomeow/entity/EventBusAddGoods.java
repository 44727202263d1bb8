package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * Event of the goods picker: one goods id added (add 1) or removed (add 0), or, when sure is set,
 * the confirmed list of picked ids.
 */
public class EventBusAddGoods {
    private String id;
    private int add;
    private boolean sure;
    private List<String> idList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAdd() {
        return add;
    }

    public void setAdd(int add) {
        this.add = add;
    }

    public boolean isSure() {
        return sure;
    }

    public void setSure(boolean sure) {
        this.sure = sure;
    }

    public List<String> getIdList() {
        return idList;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }
}
