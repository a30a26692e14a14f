/*
 * Caches one NetWorkApi along with the base URL it was built for. getApi rebuilds it when the
 * cache is empty, when ApiConfig.urlChanged is true, or when ApiConfig.baseUrl no longer equals
 * the cached URL. Each rebuild makes a new OkHttp client with 10-second timeouts and
 * LogInterceptor, and reuses the shared Gson converter and RxJava call adapter factories.
 * LogInterceptor rewrites every response body before Gson sees it.
 */
package com.miriria.module_vip.network;

import com.google.gson.Gson;
import com.miriria.base_self_innovate.base_network.ApiConfig;
import com.miriria.base_self_innovate.base_network.NetWorkStringUtil;
import com.miriria.base_self_innovate.util.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit access for the VIP module, built on the one base-URL setting (ApiConfig.baseUrl).
 */
public class NetWork {
    public static NetWorkApi vipApi;
    /**
     * The base URL the cached vipApi was built with; getApi compares it to ApiConfig.baseUrl on
     * every call.
     */
    public static String vipApiBaseUrl;
    public static final int DEFAULT_TIMEOUT = 10;
    public static final Converter.Factory gsonConverterFactory = GsonConverterFactory.create(new Gson());
    public static final CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();

    public static void destroyRetrofit() {
        // The next getApi call builds a fresh instance.
        vipApi = null;
    }

    public static NetWorkApi getApi() {
        // Objects.equals counts two nulls as equal, and while urlChanged stays true every call
        // builds a new instance, since nothing here resets it.
        if (vipApi == null || ApiConfig.urlChanged || !java.util.Objects.equals(ApiConfig.baseUrl, vipApiBaseUrl)) {
            vipApiBaseUrl = ApiConfig.baseUrl;
            vipApi = getRetrofit(vipApiBaseUrl).create(NetWorkApi.class);
        }
        return vipApi;
    }

    public static Retrofit getRetrofit(String baseUrl) {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.addInterceptor(new LogInterceptor());
        return new Retrofit.Builder().client(okHttpBuilder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }

    /**
     * Hands the converter the body after NetWorkStringUtil.responseString.
     */
    public static class LogInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // verbose and info are used for the two log lines of each exchange.
            LogUtils.verbose("request:" + chain.request().toString());
            Response response = chain.proceed(chain.request());
            // A response without a body passes through untouched.
            if (response.body() == null) {
                return response;
            }
            MediaType mediaType = response.body().contentType();
            // string() reads the whole body into memory and consumes it, so a new body is built
            // below from the converted text with the original media type.
            String content = NetWorkStringUtil.responseString(response.body().string());
            LogUtils.info("response:" + content);
            return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
        }
    }
}
