package com.miriria.module_login_register.network;

import com.app.base.config.ApiConfig;
import com.app.base.util.LogUtils;
import com.miriria.base_self_innovate.base_network.NetWorkStringUtil;
import com.google.gson.Gson;

import h.a0;
import h.b0;
import h.d0;
import h.i0;
import h.j0;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds a single cached API instance, built lazily from ApiConfig.baseUrl.
 */
public class NetWork {

    public static final int DEFAULT_TIMEOUT = 10;
    public static final Converter.Factory gsonConverterFactory = GsonConverterFactory.create(new Gson());
    public static final CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();
    public static NetWorkApi tngouApi;

    /**
     * 销毁Retrofit
     */
    public static void destroyRetrofit() {
        // Clearing the cache makes the next getApi build a new Retrofit with the current base URL.
        tngouApi = null;
    }

    /**
     * 获取服务接口
     *
     * @return 服务接口
     */
    public static NetWorkApi getApi() {
        // ApiConfig.rebuildApi forces a rebuild on every call while it stays true; otherwise the
        // first instance is reused.
        if (tngouApi == null || ApiConfig.rebuildApi) {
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
        d0.b_2 builder_2 = new d0.b_2();
        // All three timeouts are set to 10 seconds each.
        builder_2.a(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder_2.c(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder_2.b(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder_2.a(new LogInterceptor());
        return builder.client(builder_2.a())
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }

    public static class LogInterceptor implements a0 {
        private LogInterceptor() {}

        @Override
        public i0 intercept(a0.a_2 chain) throws IOException {
            LogUtils.logRequest("request:" + chain.request().toString());
            i0 response = chain.a(chain.request());//发送请求
            b0 mediaType = response.k().contentType();
            // The body string is converted by NetWorkStringUtil before logging, so the logs and
            // callers see the converted text, not the raw bytes.
            String responseBodyString = NetWorkStringUtil.responseString(response.k().string());
            LogUtils.log("response:" + responseBodyString);
            if (response.k() != null) {
                // The new body keeps the original content type, so the Gson converter still sees
                // the same media type.
                j0 body = j0.create(mediaType, responseBodyString);//生成新的body
                i0.a_2 builder = response.r();
                builder.a(body);//塞入新的body
                response = builder.a();//生成新的Response
            }
            return response;
        }


    }
}
