package com.belnorex.video_module.network;

import com.miriria.base_self_innovate.base_network.ApiConfig;

import com.miriria.base_self_innovate.base_network.NetWordResult;

import java.util.Map;

import rx.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NetWorkApi {

    /***
     *  类名称:Api
     *  类描述:服务器地址常量
     */
    class Api {

        /**
         * 视频接口地址
         */
        public static final String GET_VIDEO = "/v1/svc/video";

        /**
         * Base URL as it was when this class was first loaded; NetWork reads ApiConfig itself.
         */
        public static final String BASE_API = ApiConfig.baseUrl;
    }

    /**
     * 获取视频
     *
     * @param params 请求参数
     */
    @FormUrlEncoded
    @POST(NetWorkApi.Api.GET_VIDEO)
    Observable<NetWordResult> getVideo(@FieldMap Map<String, String> params);
}
