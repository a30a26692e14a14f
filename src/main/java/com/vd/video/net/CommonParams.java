/*
 * Builds the base request parameters that most NetWorkRequest calls share: channel, operating
 * system and its version, app version and package name, all read through the running application's
 * context.
 */
package com.vd.video.net;

import com.miriria.base_self_innovate.util.AppInfoUtils;
import com.miriria.base_self_innovate.util.ValidationUtils;

import com.miriria.base_self_innovate.base_.BaseApplication;

import java.util.HashMap;

public class CommonParams {

    public static HashMap<String, String> commonParams(){
        // A new map is made on every call, so callers can add their own fields without affecting
        // other requests.
        HashMap<String, String> params = new HashMap<>();
        //渠道
        String channelId = AppInfoUtils.getChannel(BaseApplication.getInstance().getBaseContext());
        // When no channel is found, both channel keys are left out rather than sent empty.
        if (!ValidationUtils.isEmpty(channelId)) {
            params.put("channel", channelId);
            params.put("appChannel", channelId);
        }

        params.put("os", "1");

        params.put("osVersion", AppInfoUtils.getOsVersion());//操作系统版本

        params.put("appVersion", AppInfoUtils.getVersionName(BaseApplication.getInstance().getBaseContext()));//版本号

        params.put("packName", BaseApplication.getInstance().getBaseContext().getPackageName());

        return params;
    }
}
