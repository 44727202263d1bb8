/*
 * Contract for badge setters, each returning IBadgeView so calls can chain.
 */
package com.dranevik.hellomeow.view.custom.badgeview;

public interface IBadgeViewImpl {

    public IBadgeView setBadgeCount(int count);

    public IBadgeView setBadgeShown(boolean isShown);

    public IBadgeView setBadgeColor(int color);

}
