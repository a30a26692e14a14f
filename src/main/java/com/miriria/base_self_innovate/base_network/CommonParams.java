/*
 * Builds the two parameter maps that requests start from: device and app fields, and the logged-in
 * user's id and token. Each call returns a new mutable HashMap that callers then add to.
 */
package com.miriria.base_self_innovate.base_network;

import android.content.Context;

import com.miriria.base_self_innovate.base_.BaseApplication;
import com.miriria.base_self_innovate.model.LoginResponse;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.AppInfoUtils;
import com.miriria.base_self_innovate.util.ValidationUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {

    public static Map<String, String> commonParam() {
        Map<String, String> params = new HashMap<>();
        Context context = BaseApplication.getContext();
        // Without an application context, channel, version and package name are left out, but os
        // and osVersion are still added.
        if (context != null) {
            String channelId = AppInfoUtils.getChannel(context);
            // An empty channel adds neither key; a non-empty one goes in under both channel and
            // appChannel.
            if (!ValidationUtils.isEmpty(channelId)) {
                params.put("channel", channelId);
                params.put("appChannel", channelId);
            }
            params.put("appVersion", AppInfoUtils.getVersionName(context));
            params.put("packName", context.getPackageName());
        }
        params.put("os", "1");
        params.put("osVersion", AppInfoUtils.getOsVersion());
        return params;
    }

    public static Map<String, String> userInfo() {
        Map<String, String> params = new HashMap<>();
        // A logged-out user gets an empty map. When logged in, the user id and token are copied as
        // strings from the stored login response.
        if (AppConfigHolder.isLogin()) {
            LoginResponse login = AppConfigHolder.getLoginResponse();
            params.put("userId", String.valueOf(login.getUserVo().getUserId()));
            params.put("token", login.getUserTokenVo().getToken());
        }
        return params;
    }
}
