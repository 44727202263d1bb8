package com.dranevik.hellomeow.view.custom.badgeview;

/**
 * What a badge setter hands back, so the count can be chained after it.
 */
public interface IBadgeView {

    public IBadgeView setCount(int count);

}
