/*
 * Stand-in for UMeng share's platform list (not served; a share service, not rebuilt): the
 * platforms the app shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
