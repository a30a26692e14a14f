/*
 * Builds the Retrofit client and caches one NetWorkApi proxy in a static field. The first getApi
 * call creates the proxy, and so does any call while ApiConfig.urlChanged is true. destroyRetrofit
 * clears the cache so that the next getApi rebuilds from the current ApiConfig.baseUrl. Every
 * response passes through LogInterceptor, which logs it and replaces its body with the text
 * returned by NetWorkStringUtil.responseString.
 */
package com.lj.module_shop.network;

import com.miriria.base_self_innovate.base_network.ApiConfig;
import com.miriria.base_self_innovate.util.LogUtils;

import com.miriria.base_self_innovate.base_network.NetWorkStringUtil;
import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWork {
    public static final int DEFAULT_TIMEOUT = 10;
    /**
     * This static field is shared by all callers and is read and written without synchronization.
     */
    public static NetWorkApi tngouApi;
    /**
     * Both factories are created once and reused by every Retrofit that getRetrofit builds.
     */
    public final static Converter.Factory gsonConverterFactory = GsonConverterFactory.create(new Gson());
    public final static CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();

    /***摧毁retrofit*/
    public static void destroyRetrofit() {
        // The next getApi call then builds a fresh proxy.
        tngouApi = null;
    }

    public static NetWorkApi getApi() {
        // Nothing here resets ApiConfig.urlChanged. While it stays true, every call builds a new
        // Retrofit and OkHttpClient.
        if (tngouApi == null || ApiConfig.urlChanged) {
            tngouApi = getRetrofit(ApiConfig.baseUrl).create(NetWorkApi.class);
        }
        return tngouApi;
    }

    /**
     * Every call creates a new client. The base URL is fixed per Retrofit, so a new ApiConfig.baseUrl
     * takes effect only after a rebuild.
     */
    public static Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                // three timeouts of DEFAULT_TIMEOUT seconds, then the logging interceptor
                .client(new OkHttpClient.Builder()
                        .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .addInterceptor(new LogInterceptor()).build())
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }

    public static class LogInterceptor implements Interceptor {

        /**
         * The private constructor means only NetWork creates this interceptor.
         */
        private LogInterceptor() {
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            LogUtils.debug("request:" + chain.request().toString());
            Response response = chain.proceed(chain.request());
            MediaType mediaType = response.body().contentType();
            // string() reads the whole body into memory and consumes its stream. The original body
            // cannot be read again after this, which is why a new body is built below.
            String content = response.body().string();
            // The transformed text is both what gets logged and what the Gson converter later
            // parses.
            content = NetWorkStringUtil.responseString(content);
            LogUtils.info("response:" + content);
            if (response.body() != null) {
                // The original content type is reused so that the Gson converter still sees the
                // same media type.
                ResponseBody body = ResponseBody.create(mediaType, content);
                Response.Builder newBuilder = response.newBuilder();
                newBuilder.body(body);
                return newBuilder.build();
            }
            return response;
        }
    }
}
