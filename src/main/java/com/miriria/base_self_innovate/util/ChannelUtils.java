/*
 * Reads the CHANNEL meta-data entry of the app manifest once and caches it in a static field until
 * refresh() clears it. Any non-string value is returned through toString.
 */
package com.miriria.base_self_innovate.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChannelUtils {

    public static final String META_CHANNEL = "CHANNEL";

    private static String channel;

    public static synchronized String getChannel(Context context) {
        if (channel == null) {
            // An empty result is cached too, since only null triggers a read. A null context on
            // the first call therefore fixes the channel at an empty string until refresh().
            channel = readChannel(context);
        }
        return channel;
    }

    public static synchronized void refresh() {
        channel = null;
    }

    private static String readChannel(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(META_CHANNEL);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
