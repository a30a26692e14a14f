/*
 * Declares the VIP module's four form-encoded POST endpoints, each returning an RxJava 1
 * Observable of NetWordResult that the caller subscribes to.
 */
package com.miriria.module_vip.network;

import com.miriria.base_self_innovate.base_network.NetWordResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * VIP module endpoints: form POSTs carrying the converted "req" field plus userId and token.
 */
public interface NetWorkApi {
    /**
     * Every entry of the map becomes one form field.
     */
    @FormUrlEncoded
    @POST(Api.VIP_ITEM_LIST)
    Observable<NetWordResult> getVipItem(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.VIP_PAY_ORDER)
    Observable<NetWordResult> payOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.INPUT_PHONE)
    Observable<NetWordResult> inputPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.GET_USER_INFO)
    Observable<NetWordResult> getUser(@FieldMap Map<String, String> params);

    /**
     * Each path starts with a slash, so Retrofit joins it to the host of the base URL and drops
     * any path part the base URL has.
     */
    class Api {
        public final static String VIP_ITEM_LIST = "/api/vip/item/list";
        public final static String VIP_PAY_ORDER = "/api/pay/vip/order";
        public final static String INPUT_PHONE = "/api/user/phone";
        public final static String GET_USER_INFO = "/api/user/get";
    }
}
