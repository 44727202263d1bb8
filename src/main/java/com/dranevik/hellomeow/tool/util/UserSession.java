/*
 * Keeps the login flag and the user's text fields in the shared-preferences file "user", all
 * through static methods. login and logout only change the flag, or the flag and every field, and
 * the setters write one field each. checkLogin reads the flag and can open LoginActivity. The file
 * is separate from PrefsManager's "hellomeow", so logging out leaves the app settings in place.
 */
package com.dranevik.hellomeow.tool.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dranevik.hellomeow.MyApplication;
import com.dranevik.hellomeow.view.activity.LoginActivity;

/**
 * The logged-in user: the login state and the user's fields, kept in SharedPreferences.
 */
public class UserSession {

    private static SharedPreferences preferences() {
        return MyApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        // A field that was never set, or was cleared by logout, reads as "", so the getters never
        // return null.
        return preferences().getString(key, "");
    }

    /**
     * Passing null as value removes the key, so it too reads back as "".
     */
    private static void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * The flag is set only by login(); it says nothing about whether the user fields have been
     * filled in.
     */
    private static boolean isLogin() {
        return preferences().getBoolean("isLogin", false);
    }

    /**
     * True when a user is logged in. Otherwise false, and with jump the login screen opens.
     */
    public static boolean checkLogin(Context context, boolean jump) {
        if (isLogin()) {
            return true;
        }
        if (jump) {
            Intent intent = new Intent(context, LoginActivity.class);
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return false;
    }

    /**
     * Sets only the flag; the user fields are written through their own setters, in any order.
     */
    public static void login() {
        preferences().edit().putBoolean("isLogin", true).apply();
    }

    /**
     * Forgets the login state and every user field.
     */
    public static void logout() {
        // clear() drops every key in "user", isLogin included, so afterwards checkLogin returns
        // false and every getter returns "".
        preferences().edit().clear().apply();
    }

    public static String getUserId() {
        return get("userId");
    }

    public static void setUserId(String userId) {
        put("userId", userId);
    }

    public static String getPhone() {
        return get("phone");
    }

    public static void setPhone(String phone) {
        put("phone", phone);
    }

    public static String getName() {
        return get("name");
    }

    public static void setName(String name) {
        put("name", name);
    }

    public static String getHeadImg() {
        return get("headImg");
    }

    public static void setHeadImg(String headImg) {
        put("headImg", headImg);
    }

    public static String getInvitationCode() {
        return get("invitationCode");
    }

    public static void setInvitationCode(String invitationCode) {
        put("invitationCode", invitationCode);
    }

    public static String getAgentUserId() {
        return get("agentUserId");
    }

    public static void setAgentUserId(String agentUserId) {
        put("agentUserId", agentUserId);
    }
}
