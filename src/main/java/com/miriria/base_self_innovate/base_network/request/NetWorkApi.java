/*
 * Retrofit service with one form-encoded POST endpoint per method. Each method takes the field map
 * built by NetWorkRequest and returns an Observable of the common NetWordResult envelope. Endpoint
 * paths are kept as constants in the nested Api class.
 */
package com.miriria.base_self_innovate.base_network.request;

import com.miriria.base_self_innovate.base_network.NetWordResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface NetWorkApi {

    @FormUrlEncoded
    @POST(Api.CIRCLE_LIST)
    Observable<NetWordResult> getCircleV1List(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.CIRCLE_DETAIL)
    Observable<NetWordResult> getCircleDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.CIRCLE_COMMENTS)
    Observable<NetWordResult> getCommentList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.CIRCLE_LAUD)
    Observable<NetWordResult> laudCircle(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.CIRCLE_REPORT)
    Observable<NetWordResult> report(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.USER_INFO)
    Observable<NetWordResult> getUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.USER_LIST)
    Observable<NetWordResult> getUserList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.USER_RELATION)
    Observable<NetWordResult> getUserRelation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.PROTOCOL)
    Observable<NetWordResult> getProtocol(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.USER_UPDATE)
    Observable<NetWordResult> updateUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.USER_FOLLOW)
    Observable<NetWordResult> follow(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.CIRCLE_PUBLISH)
    Observable<NetWordResult> publishDynamic(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.COMMENT_ADD)
    Observable<NetWordResult> addComment(@FieldMap Map<String, String> params);

    /**
     * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path segments the base URL carries.
     */
    class Api {
        public static final String CIRCLE_LIST = "/v1/svc/circle";
        public static final String CIRCLE_DETAIL = "/v1/svc/circle/detail";
        public static final String CIRCLE_COMMENTS = "/v1/svc/circle/comments";
        public static final String CIRCLE_LAUD = "/v1/svc/circle/laud";
        public static final String CIRCLE_REPORT = "/v1/svc/circle/report";
        /**
         * Prefixes differ between endpoints (/api, /v1, /api/v1), and each path is sent exactly as
         * written.
         */
        public static final String USER_INFO = "/api/user/get";
        public static final String USER_LIST = "/v1/svc/user";
        public static final String USER_RELATION = "/v1/svc/user/relation";
        public static final String PROTOCOL = "/api/v1/svc/protocol";
        public static final String USER_UPDATE = "/api/user/update";
        public static final String USER_FOLLOW = "/api/user/follow";
        public static final String CIRCLE_PUBLISH = "/v1/svc/circle/publish";
        public static final String COMMENT_ADD = "/v1/svc/circle/comment/add";
    }
}
