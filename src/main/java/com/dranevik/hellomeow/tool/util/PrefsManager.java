/*
 * Reads and writes string and boolean settings in the shared-preferences file "hellomeow" through
 * one shared instance. Every call looks the file up again through the application context.
 */
package com.dranevik.hellomeow.tool.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranevik.hellomeow.MyApplication;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class PrefsManager {

    private static final PrefsManager INSTANCE = new PrefsManager();

    public static PrefsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Android caches the preferences object per file name, so looking it up on every call still
     * gives all callers the same object.
     */
    private SharedPreferences preferences() {
        return MyApplication.getContext().getSharedPreferences("hellomeow", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the in-memory copy changes at once, so a get
        // that follows sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A key that is missing reads as the empty string.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }
}
