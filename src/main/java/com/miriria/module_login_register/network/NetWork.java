/*
 * Builds and caches the Retrofit service for this module. getApi returns the cached NetWorkApi,
 * creating it from ApiConfig.baseUrl through getRetrofit. getRetrofit sets up an OkHttp client
 * with 10-second connect, write and read timeouts, the logging interceptor, a Gson converter and
 * an RxJava call adapter. destroyRetrofit drops the cache, so the next getApi call builds a new
 * instance.
 */
package com.miriria.module_login_register.network;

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
     * The converter and call-adapter factories are created once and reused by every Retrofit that
     * getRetrofit builds.
     */
    public static final Converter.Factory gsonConverterFactory = GsonConverterFactory.create(new Gson());
    public static final CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();
    /**
     * Cached service shared by every caller. It is null before the first getApi call and again
     * after destroyRetrofit.
     */
    public static NetWorkApi tngouApi;

    /**
     * 销毁Retrofit
     */
    public static void destroyRetrofit() {
        tngouApi = null;
    }

    /**
     * 获取服务接口
     *
     * @return 服务接口
     */
    public static NetWorkApi getApi() {
        // ApiConfig.urlChanged forces a rebuild on every call while it stays true; otherwise the
        // first instance is reused.
        if (tngouApi == null || ApiConfig.urlChanged) {
            tngouApi = getRetrofit(ApiConfig.baseUrl).create(NetWorkApi.class);
        }
        return tngouApi;
    }

    /**
     * 返回一个Retrofit
     *
     * @param baseUrl baseUrl
     * @return Retrofit
     */

    public static Retrofit getRetrofit(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // DEFAULT_TIMEOUT is applied in seconds to each of the three phases, so a stalled connect,
        // upload or download fails after 10 seconds.
        okHttpBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.addInterceptor(new LogInterceptor());
        return builder.client(okHttpBuilder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }

    public static class LogInterceptor implements Interceptor {
        private LogInterceptor() {}

        /**
         * Logs the request and sends it, then reads the whole body as a string, passes it through
         * NetWorkStringUtil.responseString and logs the result. string() consumes the body, so a
         * new body with the original content type and the converted text replaces it. The Gson
         * converter then parses the converted text, not the raw one.
         */
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            LogUtils.logRequest("request:" + chain.request().toString());
            Response response = chain.proceed(chain.request());//发送请求
            MediaType mediaType = response.body().contentType();
            String responseBodyString = NetWorkStringUtil.responseString(response.body().string());
            LogUtils.log("response:" + responseBodyString);
            if (response.body() != null) {
                ResponseBody body = ResponseBody.create(mediaType, responseBodyString);//生成新的body
                Response.Builder builder = response.newBuilder();
                builder.body(body);//塞入新的body
                response = builder.build();//生成新的Response
            }
            return response;
        }


    }
}
