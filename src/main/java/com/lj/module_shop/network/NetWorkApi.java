/*
 * Declares the shop's server endpoints for Retrofit. Each one is a form-encoded POST that sends
 * the given map as form fields and returns an rx Observable of NetWordResult. NetWork turns this
 * interface into a proxy, and NetWorkRequest builds the field maps and subscribes to the results.
 */
package com.lj.module_shop.network;

import com.miriria.base_self_innovate.base_network.ApiConfig;

import com.miriria.base_self_innovate.base_network.NetWordResult;

import java.util.Map;

import rx.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NetWorkApi {

         /**
          * Holds the endpoint path constants, which live here so the annotations below can refer
          * to them.
          */
         class Api{

            /**
             * Copies ApiConfig.baseUrl once when Api is first loaded, so a later change made
             * through ApiConfig is not reflected here.
             */
            public static final String BASE_API = ApiConfig.baseUrl;

            /**
             * Each path is a string literal because annotation values must be constant
             * expressions. A leading "/" makes Retrofit resolve the path from the host root, so
             * any path in the base URL is dropped.
             */
            public static final String GET_BANNER = "/api/v1/svc/banner/get";

            public static final String ORDER_LIST = "/api/mall/order/list";

            public static final String GET_ADDRESS = "/api/mall/user/address";

             public static final String COMMODITY_DETAIL = "/api/mall/item/detail";

             public static final String PAY_ORDER = "/api/pay/mall/order";

             public static final String UPDATE_ADDRESS = "/api/mall/user/address/add";

        }

    /**
     * NetWorkRequest.getBanner fills this map, with the type value inside its "req" field.
     */
    @FormUrlEncoded
    @POST(Api.GET_BANNER)
    Observable<NetWordResult> getBanner(@FieldMap Map<String, String> params);

    /**
     * 获取用户地址
     * */
    @FormUrlEncoded
    @POST(Api.GET_ADDRESS)
    Observable<NetWordResult> getAddress(@FieldMap Map<String, String> params);

    /**
     * 获取订单列表
     * */
    @FormUrlEncoded
    @POST(Api.ORDER_LIST)
    Observable<NetWordResult> orderList(@FieldMap Map<String, String> params);

    /**
     * 商品详情
     * */
    @FormUrlEncoded
    @POST(Api.COMMODITY_DETAIL)
    Observable<NetWordResult> commodityDtail(@FieldMap Map<String, String> params);

    /**
     * 下订单
     * */
    @FormUrlEncoded
    @POST(Api.PAY_ORDER)
    Observable<NetWordResult> payOrder(@FieldMap Map<String, String> params);

    /**
     * 更新或修改地址
     * */
    @FormUrlEncoded
    @POST(Api.UPDATE_ADDRESS)
    Observable<NetWordResult> updateAddress(@FieldMap Map<String, String> params);

}
