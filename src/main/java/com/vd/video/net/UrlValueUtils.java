/*
 * Saves and reads one API address string in a private SharedPreferences file, using the
 * application's context.
 */
package com.vd.video.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.miriria.base_self_innovate.base_.BaseApplication;

public class UrlValueUtils {

    public static final String API_URL_PREFERENCES = "API_URL_PREFERENCE";
    public static final String API_URL = "API_URL";
    public static void setApiUrl(String url) {
        // apply() writes to disk asynchronously, but getApiUrl sees the new value at once because
        // the in-memory copy is updated first.
        BaseApplication.getInstance().getBaseContext().getSharedPreferences(
                API_URL_PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .putString(API_URL, url)
                .apply();
    }


    public static String getApiUrl() {
        SharedPreferences sharedPreferences = BaseApplication.getInstance()
                .getBaseContext()
                .getSharedPreferences(API_URL_PREFERENCES, Context.MODE_PRIVATE);
        // Returns an empty string when no address has been saved yet.
        return sharedPreferences.getString(API_URL, "");
    }

}
