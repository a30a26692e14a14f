/*
 * Singleton that reads, writes and removes strings in one private SharedPreferences file named
 * app_prefs.
 */
package com.miriria.base_self_innovate.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.miriria.base_self_innovate.base_.BaseApplication;

public class PrefsHelper {

    public static final String PREFS_NAME = "app_prefs";

    private static final PrefsHelper INSTANCE = new PrefsHelper();

    private PrefsHelper() {
    }

    public static PrefsHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // Looked up on every call, so BaseApplication.getContext() must be non-null whenever any
        // method here runs.
        return BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public void putString(String key, String value) {
        // apply() returns before the disk write finishes, but a following getString already sees
        // the new value.
        prefs().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
