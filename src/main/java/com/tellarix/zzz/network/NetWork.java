/*
 * Builds and caches the Retrofit-backed NetWorkApi that NetWorkRequest calls for every request.
 * getApi creates the proxy from ApiConfig.baseUrl on first use, and again whenever
 * ApiConfig.urlChanged is set. destroyRetrofit clears the cache so that the next call rebuilds it.
 * Each built client has connect, read and write timeouts, Gson conversion, RxJava call adaptation,
 * and an interceptor that logs traffic and rewrites each response body through
 * NetWorkStringUtil.responseString.
 */
package com.tellarix.zzz.network;

import com.miriria.base_self_innovate.base_network.ApiConfig;
import com.miriria.base_self_innovate.util.LogUtils;
import com.google.gson.Gson;

import com.miriria.base_self_innovate.base_network.NetWorkStringUtil;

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

/**
 * 和网络请求相关
 */

public class NetWork {
    public static NetWorkApi tngouApi;
    /**
     * Measured in seconds and applied to connect, read and write alike.
     */
    public static final int DEFAULT_TIMEOUT = 10;
    public static final Converter.Factory gsonConverterFactory = GsonConverterFactory.create(new Gson());
    public static final CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();

    public static void destroyRetrofit() {
        tngouApi = null;
    }

    public static NetWorkApi getApi(){
        // This line does not reset urlChanged, so while it stays true every call builds a new
        // Retrofit and OkHttpClient.
        if (tngouApi == null || ApiConfig.urlChanged) {
            tngouApi = getRetrofit(ApiConfig.baseUrl).create(NetWorkApi.class);
        }
        return tngouApi;
    }

    //获取Retrofit
    public static Retrofit  getRetrofit(String baseUrl){
        Retrofit.Builder builder = new Retrofit.Builder();
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(DEFAULT_TIMEOUT,TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(DEFAULT_TIMEOUT,TimeUnit.SECONDS);
        okHttpBuilder.addInterceptor(new LogInterceptor());
        return builder.client(okHttpBuilder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }

    public static class LogInterceptor implements Interceptor{

        private LogInterceptor() {}

        @Override
        public Response intercept(Chain chain) throws IOException {
            LogUtils.verbose("request:"+chain.request().toString());
            Response response = chain.proceed(chain.request());
            MediaType mediaType = response.body().contentType();
            // string() consumes the body, so the text is passed through responseString and wrapped
            // in a new body with the original media type. Gson then parses the transformed text
            // rather than the raw bytes, and the rebuilt response is what lets later readers see a
            // body at all.
            String content=response.body().string();
            content = NetWorkStringUtil.responseString(content);
            LogUtils.info("response:"+content);
            if (response.body() != null) {
                ResponseBody body = ResponseBody.create(mediaType, content);
                Response.Builder builder = response.newBuilder();
                builder.body(body);
                response = builder.build();
            }
            return response;
        }
    }

}
