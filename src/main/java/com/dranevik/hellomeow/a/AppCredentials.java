package com.dranevik.hellomeow.a;

/**
 * The app's own keys and switches. loggedIn turns AppLogger's output on; packageName is its log
 * tag; wxAppId is the id the pay screens register with WeChat.
 */
public class AppCredentials {

    public static final boolean loggedIn = true;

    public static final String packageName = "com.dranevik.hellomeow";

    public static final String wxAppId = "YOUR_WX_APP_ID";
}
