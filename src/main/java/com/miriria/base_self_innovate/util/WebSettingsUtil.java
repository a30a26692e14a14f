/*
 * Turns on JavaScript and DOM storage, sets UTF-8 as the default text encoding, and makes pages
 * fit the view width.
 */
package com.miriria.base_self_innovate.util;

import android.webkit.WebSettings;

public class WebSettingsUtil {

    public static void setup(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
