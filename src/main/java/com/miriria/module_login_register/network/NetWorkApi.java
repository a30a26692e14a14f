/*
 * Retrofit interface for the login and registration endpoints. Every method posts a form-encoded
 * body built from the given map to a path in Api. It returns an RxJava 1 Observable of
 * NetWordResult, which sends the request only when subscribed.
 */
package com.miriria.module_login_register.network;

import com.miriria.base_self_innovate.base_network.ApiConfig;
import com.miriria.base_self_innovate.base_network.NetWordResult;

import java.util.Map;

import rx.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NetWorkApi {


    /**
     * Each map entry becomes one form field. NetWorkRequest puts the encoded request under "req",
     * and some calls add user-info fields beside it.
     */
    @FormUrlEncoded
    @POST(Api.LOGIN_TOKEN_SUCCESS)
    Observable<NetWordResult> loginTokenSuccess(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Api.LOGIN_TOKEN_VERIFY)
    Observable<NetWordResult> loginTokenVerify(@FieldMap Map<String, String> map);


    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST(Api.CODE_GET)
    Observable<NetWordResult> codeGet(@FieldMap Map<String, String> map);

    /**
     * 校验验证码
     */
    @FormUrlEncoded
    @POST(Api.CODE_VALID)
    Observable<NetWordResult> codeValid(@FieldMap Map<String, String> map);

    /**
     * 自动登录
     */
    @FormUrlEncoded
    @POST(Api.AUTO_LOGIN)
    Observable<NetWordResult> autoLogin(@FieldMap Map<String, String> map);

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST(Api.USER_LOGIN)
    Observable<NetWordResult> userLogin(@FieldMap Map<String, String> map);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST(Api.USER_REGISTE)
    Observable<NetWordResult> userRegiste(@FieldMap Map<String, String> map);

    class Api {
        /**
         * Holds the value ApiConfig.baseUrl had when Api was initialized; NetWork reads
         * ApiConfig.baseUrl directly instead. The paths start with "/", so Retrofit resolves them
         * from the host root and drops any path the base URL carries.
         */
        public static final String BASE_API = ApiConfig.baseUrl;

        public static final String LOGIN_TOKEN_SUCCESS = "/api/login/token/success";
        public static final String LOGIN_TOKEN_VERIFY = "/api/login/token/verify";
        public static final String CODE_GET = "/v1/svc/sms";
        public static final String CODE_VALID = "/v1/svc/sms/verify";
        public static final String AUTO_LOGIN= "/api/user/autoLogin";
        public static final String USER_LOGIN = "/api/user/login";
        public static final String USER_REGISTE = "/api/user/register";
    }
}
