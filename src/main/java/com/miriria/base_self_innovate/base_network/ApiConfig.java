/*
 * Process-wide API base URL, plus a flag that makes NetWork rebuild its cached service; both are
 * volatile so other threads see updates.
 */
package com.miriria.base_self_innovate.base_network;

public class ApiConfig {

    public static volatile String baseUrl;

    public static volatile boolean urlChanged;

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
