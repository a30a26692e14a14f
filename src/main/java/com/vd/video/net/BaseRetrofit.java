/*
 * Holds one shared Retrofit instance. Its OkHttp client uses 10-second connect, read and write
 * timeouts, retries failed connections and sends every response through BaseLogInterceptor.
 * Callers reach the API through getInstance().getRetrofit(). destroyApi drops the instance, so the
 * next getInstance builds a new client that reads ApiConfig.baseUrl again.
 */
package com.vd.video.net;

import com.miriria.base_self_innovate.base_network.ApiConfig;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseRetrofit {

    //响应超时时间
    public static final int DEFAULT_TIMEOUT = 10;

    //Retrofit对象
    public Retrofit retrofit;

    public void destroyApi() {
        INSTANCE = null;
        retrofit = null;
    }
    //单例模式
    public static BaseRetrofit INSTANCE = null;

    /**
     * Double-checked: the first test skips locking once the instance exists, and the second test
     * inside the lock stops two threads that both saw null from each building one.
     */
    public static BaseRetrofit getInstance() {
        if (INSTANCE == null) {
            synchronized (BaseRetrofit.class) {
                if (INSTANCE == null) {
                    //创建单例对象
                    INSTANCE = new BaseRetrofit();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 构建时就创建OkHttpClient对象
     */
    public BaseRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.addInterceptor(new BaseLogInterceptor());
        builder.retryOnConnectionFailure(true);
        OkHttpClient okHttpClient = builder.build();

        //创建Retrofit,配置OkhttpClient,baseUrl
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ApiConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * 通过Retrofit对象来获得我们需要的实现类对象
     *
     * @return 在此返回的是NetWorkApi对象
     */
    public NetWorkApi getRetrofit() {
        // Each call asks Retrofit for a new NetWorkApi proxy backed by the same client and base
        // URL.
        return retrofit.create(NetWorkApi.class);
    }
}
