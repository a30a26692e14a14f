/*
 * Builds and caches the Retrofit service used by every request. getApi creates it lazily against
 * ApiConfig.baseUrl and rebuilds it when the URL changes. The client's interceptor logs each
 * request and replaces the response body with its decrypted text before Gson parses it.
 */
package com.miriria.base_self_innovate.base_network.request;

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
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWork {
    /**
     * Seconds, applied alike to connect, read and write.
     */
    public static final int DEFAULT_TIMEOUT = 10;

    private static NetWorkApi api;
    private static String apiUrl;

    /**
     * Throws if no base URL has been set, so ApiConfig must be filled before the first request.
     */
    public static synchronized NetWorkApi getApi() {
        String baseUrl = ApiConfig.baseUrl;
        if (baseUrl == null) {
            throw new IllegalStateException("ApiConfig.baseUrl is not set");
        }
        // Rebuilds when nothing is cached yet, when the URL differs from the last one used, or
        // while urlChanged is true; the flag is only read here and is not reset.
        if (api == null || ApiConfig.urlChanged || !baseUrl.equals(apiUrl)) {
            api = getRetrofit(baseUrl).create(NetWorkApi.class);
            apiUrl = baseUrl;
        }
        return api;
    }

    public static Retrofit getRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new DecodeInterceptor())
                .build();
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    static class DecodeInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            LogUtils.logRequest(chain.request().toString());
            Response response = chain.proceed(chain.request());
            ResponseBody body = response.body();
            if (body == null) {
                return response;
            }
            MediaType mediaType = body.contentType();
            // body.string() consumes the stream, so a new body is built from the text with the
            // original media type for Gson to read downstream.
            String content = NetWorkStringUtil.responseString(body.string());
            LogUtils.info("response:" + content);
            return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
        }
    }
}
