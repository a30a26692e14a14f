/*
 * Declares the Retrofit endpoints used by NetWorkRequest. Each one is a form-encoded POST whose
 * fields come from the given map and whose reply is an RxJava Observable of NetWordResult. Paths
 * are held in the nested Api class and resolve against the base URL of the Retrofit instance built
 * in NetWork.
 */
package com.tellarix.zzz.network;

import com.miriria.base_self_innovate.base_network.ApiConfig;

import com.miriria.base_self_innovate.base_network.NetWordResult;

import java.util.Map;

import rx.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NetWorkApi {
    @FormUrlEncoded
    @POST(Api.CONFIG_DATA)
    Observable<NetWordResult> loadConfigData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.SAY_HELLO)
    Observable<NetWordResult> sayHello(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.GET_VIDEO)
    Observable<NetWordResult> getVideo(@FieldMap Map<String, String> params);

    /**
     * Both the match list and the user list in NetWorkRequest post to this endpoint, with
     * different fields.
     */
    @FormUrlEncoded
    @POST(Api.GET_USER_LIST)
    Observable<NetWordResult> getUserList(@FieldMap Map<String, String> params);
    
    @FormUrlEncoded
    @POST(Api.GET_USER_INFO)
    Observable<NetWordResult> getUser(@FieldMap Map<String, String> params);
    
    @FormUrlEncoded
    @POST(Api.GET_CIRCLE_LIST)
    Observable<NetWordResult> getCircleList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.POST_COMMENT_LIST)
    Observable<NetWordResult> getCommentList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.FEEB_BACK)
    Observable<NetWordResult> feedBack(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.CANCELLATION)
    Observable<NetWordResult> cancellation(@FieldMap Map<String, String> params);

    class Api{
        /**
         * This value is fixed when Api is initialised and does not follow later changes to
         * ApiConfig.baseUrl; NetWork builds Retrofit from ApiConfig.baseUrl directly.
         */
        public static final String BASE_API = ApiConfig.baseUrl;
        /**
         * A leading slash makes Retrofit resolve each path from the host root, dropping any path
         * part of the base URL.
         */
        public final static String CONFIG_DATA = "/api/v1/svc/loadData";
        public final static String SAY_HELLO = "/api/user/greet";
        public final static String GET_USER_LIST = "/v1/svc/user";
        public final static String GET_VIDEO = "/v1/svc/video";
        public final static String GET_USER_INFO = "/api/user/get";
        public final static String GET_CIRCLE_LIST = "/v1/svc/circle";
        public final static String POST_COMMENT_LIST = "/v1/svc/circle/comments";
        public final static String FEEB_BACK = "/api/v1/svc/feedback/add";
        public final static String CANCELLATION = "/api/user/logout";
    }
}
