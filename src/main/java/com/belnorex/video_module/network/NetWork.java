/*
 * Builds and caches the Retrofit service for NetWorkApi. getApi returns the cached service and
 * calls getRetrofit when none exists or the base URL has changed. getRetrofit gives every client
 * 10-second timeouts and a LogInterceptor, plus the shared Gson converter and RxJava call adapter.
 * The interceptor passes each response body through NetWorkStringUtil.responseString and replaces
 * the body with that text, so Gson parses the converted content rather than the raw bytes.
 */
package com.belnorex.video_module.network;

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

public class NetWork {

    /**
     * Static cache shared by every caller of getApi.
     */
    public static NetWorkApi tngouApi;

    /**
     * 请求超时时间
     */
    public static final int DEFAULT_TIMEOUT = 10;

    public static NetWorkApi getApi() {

        // The cached API is rebuilt whenever ApiConfig.urlChanged is set, so a changed base URL
        // takes effect on the next call.
        if (tngouApi == null || ApiConfig.urlChanged) {
            // ApiConfig.urlChanged is not cleared here, so while it stays set each call builds a
            // new Retrofit and OkHttp client.
            tngouApi = getRetrofit(ApiConfig.baseUrl).create(NetWorkApi.class);
        }
        return tngouApi;
    }

    /**
     * Created once and shared by every Retrofit instance that getRetrofit builds.
     */
    public static final Converter.Factory gsonConverterFactory = GsonConverterFactory.create(new Gson());

    public static final CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();

    public static Retrofit getRetrofit(String baseUrl) {

        // 构建Retrofit对象
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();

        //设置超时
        httpBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Connect, write and read each get their own 10-second limit.
        httpBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        //加日志拦截器
        httpBuilder.addInterceptor(new LogInterceptor());

        return retrofitBuilder
                .client(httpBuilder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }

    /**
     * 网络请求打印日志拦截器
     */
    public static class LogInterceptor implements Interceptor {

        /**
         * Private, so only NetWork can create the interceptor.
         */
        private LogInterceptor() {
        }

        @Override
        public Response intercept(Chain chain) throws IOException {

            LogUtils.info("request:" + chain.request().toString());

            Response response = chain.proceed(chain.request());
            MediaType mediaType = response.body().contentType();

            // string() consumes the body stream, which is why a new body must be built from the
            // text before the response is returned.
            String content = response.body().string();

            content = NetWorkStringUtil.responseString(content);

            LogUtils.debug("response:" + content);

            if (response.body() != null) {

                // Reuses the original content type, so the converter sees the same media type with
                // the converted text.
                ResponseBody body = ResponseBody.create(mediaType, content);
                Response.Builder builder = response.newBuilder();
                builder.body(body);
                response = builder.build();

            }
            return response;
        }
    }

}
