/*
 * Stand-in for the JPush Android client's TagAliasCallback (not served; a push service, not
 * rebuilt): the answer to setting the alias and tags; code 0 is success.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
