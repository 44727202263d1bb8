package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * Answer of the pinned posts request: the followed posts shown at the top of the follow page.
 */
public class DiscoverTopEntity {
    private List<DiscoverItemEntity> data;

    public List<DiscoverItemEntity> getData() {
        return data;
    }
}
