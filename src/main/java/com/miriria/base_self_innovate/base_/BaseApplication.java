package com.miriria.base_self_innovate.base_;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_network.ApiConfig;
import com.tellarix.zzz.utils.DbManager;
import com.vd.video.net.UrlValueUtils;

import java.lang.reflect.Method;

/**
 * The app's start: registers the route tables and starts ARouter, sets the API address stored by
 * the address look-up as the base URL, and opens the local database.
 */
public class BaseApplication extends Application {

    /** Route tables made by arouter-compiler, registered as the arouter-register plugin does. */
    public static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
    };

    /**
     * Both are set in onCreate and stay null before the application has been created.
     */
    private static BaseApplication instance;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();

        // Must run before ARouter.init, which only skips the dex scan if the tables are already
        // registered.
        registerRoutes();
        ARouter.init(this);

        String apiUrl = UrlValueUtils.getApiUrl();
        // An empty look-up result keeps the current baseUrl, and an equal one changes nothing.
        if (!TextUtils.isEmpty(apiUrl) && !apiUrl.equals(ApiConfig.baseUrl)) {
            // An address that replaces one already in use makes the cached APIs rebuild.
            if (ApiConfig.baseUrl != null) {
                ApiConfig.urlChanged = true;
            }
            ApiConfig.setBaseUrl(apiUrl);
        }

        DbManager.init(this);
    }

    /**
     * ARouter finds its tables by scanning dex files; without them (and under Robolectric) they
     * are handed to LogisticsCenter's register(String) before init, which then skips the scan.
     */
    private static void registerRoutes() {
        try {
            // The method is reached by reflection, so renaming it in ARouter would only be logged
            // here.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
        } catch (Exception e) {
            // A failure is logged and startup goes on; init then finds tables by its own scan.
            Log.e("BaseApplication", "route tables not registered", e);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
