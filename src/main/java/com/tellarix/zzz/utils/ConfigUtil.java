/*
 * Keeps one LoadDataBean in memory and mirrors it as JSON in preferences. config() reads the
 * stored JSON once and caches the parsed bean. saveLoadDataBean replaces both the cache and the
 * stored copy.
 */
package com.tellarix.zzz.utils;

import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.PrefsHelper;
import com.miriria.base_self_innovate.util.ValidationUtils;

import com.tellarix.zzz.entity.LoadDataBean;

/**
 * App配置
 */

public class ConfigUtil {
    public static final String LOAD_DATA_BEAN = "LOAD_DATA_BEAN";

    public static LoadDataBean dataBean;

    public static LoadDataBean config() {
        if (dataBean == null) {
            String data = PrefsHelper.getInstance().getString(LOAD_DATA_BEAN, "");

            if (ValidationUtils.isEmpty(data)) {
                // Nothing stored yet: hand out an empty bean without caching it
                return new LoadDataBean();
            }
            dataBean = JsonUtils.fromJson(data, LoadDataBean.class);
        }

        return dataBean;
    }

    public static void saveLoadDataBean(LoadDataBean loadDataBean) {
        if (loadDataBean != null) {
            dataBean = loadDataBean;
            // Storing it under LOAD_DATA_BEAN lets config() rebuild the same bean after the static
            // cache is lost, such as in a new process.
            PrefsHelper.getInstance().putString(LOAD_DATA_BEAN, JsonUtils.toJson(loadDataBean));
        }
    }
}
