/*
 * Stand-in for the JPush Android client (not served; a push service, not rebuilt): no push
 * arrives here. Setting the alias and tags answers at once with success (code 0) and the alias.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
