/*
 * Thin wrappers over android.util.Log that write every message under the single tag AppLog.
 */
package com.miriria.base_self_innovate.util;

import android.util.Log;

public class LogUtils {

    public static final String TAG = "AppLog";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text null before it reaches Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void logRequest(String msg) {
        // The message is appended after a request: prefix, so null also prints as text.
        Log.i(TAG, "request: " + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
