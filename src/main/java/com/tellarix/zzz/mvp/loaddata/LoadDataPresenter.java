/*
 * Gathers app and device facts into a parameter map, sends them through
 * NetWorkRequest.loadConfigData, and hands the parsed ConfigResponse or a failure message to a
 * LoadDataView. The map carries the package name, version, channel, app name and the Android
 * device type as a string. It also carries the cached uniqueId when one is known. Unlike the other
 * presenters, onSuccess does not look at the reply code, so any delivered reply is parsed.
 */
package com.tellarix.zzz.mvp.loaddata;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.AppInfoUtils;
import com.miriria.base_self_innovate.util.ChannelUtils;
import com.miriria.base_self_innovate.util.DeviceType;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.LogUtils;

import com.tellarix.zzz.network.NetWorkRequest;
import com.miriria.base_self_innovate.base_.BaseApplication;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.model.ConfigResponse;

import java.util.HashMap;
import java.util.Map;

public class LoadDataPresenter implements BasePresenter {

    public LoadDataView loadDataView;

    public LoadDataPresenter(LoadDataView loadDataView){
        this.loadDataView = loadDataView;
    }

    public void getLoadData() {
        String channelId = ChannelUtils.getChannel(BaseApplication.getContext());
        // The byte is later joined with an empty string, so the os field holds its decimal form.
        byte type = DeviceType.ANDROID.getType();
        // ChannelUtils.refresh is called after channelId has been read, so this request carries
        // the value read before this call.
        ChannelUtils.refresh();
        String versionName = AppInfoUtils.getVersionName(BaseApplication.getContext());
        // Zero means no id. The guard below leaves it at 0 when the config holder, its init data
        // or the stored id is missing or zero, and in that case uniqueId is left out of the map.
        long uniqueId = 0;
        if (AppConfigHolder.getAppConfig() != null && AppConfigHolder.getAppConfig().getInitDataVo() != null && AppConfigHolder.getAppConfig().getInitDataVo().getUniqueId() != 0) {
            uniqueId = AppConfigHolder.getAppConfig().getInitDataVo().getUniqueId();
        }
        String packName = AppInfoUtils.getPackageName(BaseApplication.getContext());
        String appName = AppInfoUtils.getAppName(BaseApplication.getContext());
        Map<String, String> configParam = new HashMap<>();
        configParam.put("packName",packName);
        configParam.put("appVersion", versionName);
        configParam.put("appChannel", channelId);
        configParam.put("mingcheng", appName);
        configParam.put("os", type + "");
        if (uniqueId != 0) {
            configParam.put("uniqueId", uniqueId + "");
        }

        NetWorkRequest.loadConfigData(configParam, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                loadDataView.loadDataFailed(message);
            }

            @Override
            public void onSuccess(NetWordResult netWordResult) {
                LogUtils.info("result:" + JsonUtils.toJson(netWordResult));
                ConfigResponse configResponse = JsonUtils.fromJson(netWordResult.getData(), ConfigResponse.class);
                loadDataView.loadDataSuccess(configResponse);
            }
        }));
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
