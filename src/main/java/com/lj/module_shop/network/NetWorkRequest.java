/*
 * Sends each shop request through one shared pipeline. A method starts from
 * CommonParams.commonParam(), adds its own string fields, and passes the map to requestMap.
 * requestMap JSON-encodes the map, transforms the result with NetWorkStringUtil.requestString, and
 * sends it as "req" together with the user info fields. The matching NetWorkApi call from
 * NetWork.getApi() is then subscribed through addObservable, so the result arrives at the
 * callback's subscriber on the Android main thread.
 */
package com.lj.module_shop.network;

import com.miriria.base_self_innovate.util.JsonUtils;

import com.miriria.base_self_innovate.base_network.CommonParams;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.NetWorkStringUtil;
import com.miriria.base_self_innovate.base_network.RxUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetWorkRequest {

    public static <M> void addObservable(Observable<M> observable, Subscriber<M> subscriber) {
        // subscribe runs at once, so the request starts when the calling method runs. The network
        // work runs on the io scheduler and delivery happens on the main thread. The returned
        // Subscription is passed to the RxUtils singleton.
        RxUtils.getInstance().addSubscription(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    // Wraps the JSON of the params as "req" and adds the user info fields
    private static Map<String, String> requestMap(Map<String, String> map) {
        Map<String, String> postMap = new HashMap<>();
        // Every field, including the common ones, ends up inside the single "req" string. Only the
        // userInfo entries travel as separate form fields.
        String content = JsonUtils.toJson(map);
        content = NetWorkStringUtil.requestString(content);
        postMap.put("req", content);
        // userInfo is added after "req", so a userInfo key named "req" would replace the encoded
        // content.
        postMap.putAll(CommonParams.userInfo());
        return postMap;
    }

    public static void getBanner(int type, NetWorkCallBack callBack){
        Map<String, String> map = CommonParams.commonParam();
        // The int is turned into its decimal text, so 3 is sent as "3".
        map.put("type",""+type);
        Observable<NetWordResult> observable =  NetWork.getApi().getBanner(requestMap(map));
        addObservable(observable,callBack.getNetWorkSubscriber());
    }

    public static void getAddress(NetWorkCallBack callBack){
        Map<String, String> map = CommonParams.commonParam();
        Observable<NetWordResult> observable = NetWork.getApi().getAddress(requestMap(map));
        addObservable(observable,callBack.getNetWorkSubscriber());
    }

    public static void getOrderList(NetWorkCallBack callBack){
        Map<String, String>   map = CommonParams.commonParam();
        Observable<NetWordResult> observable= NetWork.getApi().orderList(requestMap(map));
        addObservable(observable,callBack.getNetWorkSubscriber());
    }

    public static void getCommodity(String mallItemId,NetWorkCallBack callBack){
        Map<String, String> map = CommonParams.commonParam();
        // The item id goes under the key "extId", not "mallItemId".
        map.put("extId",mallItemId);
        Observable<NetWordResult> observable = NetWork.getApi().commodityDtail(requestMap(map));
        addObservable(observable,callBack.getNetWorkSubscriber());
    }

    public static void updateAddress(long addressId,String name,String phone,int proCode,int cityCode,int areaCode,String address,NetWorkCallBack callBack){
        Map<String, String> map = CommonParams.commonParam();
        // An addressId of 0 leaves the key out of the request entirely. Any other value, such as
        // 12, is sent as "12".
        if(0!=addressId){
            map.put("addressId",""+addressId);
        }
        // The name, phone and address values go into the map exactly as passed.
        map.put("name",name);
        map.put("phone",phone);
        // Each code is sent as decimal text, so 310100 becomes "310100".
        map.put("proCode",""+proCode);
        map.put("cityCode",""+cityCode);
        map.put("areaCode",""+areaCode);
        map.put("address",address);
       Observable <NetWordResult> observable = NetWork.getApi().updateAddress(requestMap(map));
        addObservable(observable,callBack.getNetWorkSubscriber());
    }

    /**
     * Unlike updateAddress, addressId is always sent here, even when it is 0.
     */
    public static void payOrder(long mallItemId,long mallNormId,int itemNum,long addressId,String remark,int payType, NetWorkCallBack callBack){
        Map<String, String> map   = CommonParams.commonParam();
        // Each numeric value is sent as decimal text, so a mallItemId of 42 becomes "42".
        map.put("mallItemId",""+mallItemId);
        map.put("mallNormId",""+mallNormId);
        map.put("itemNum",""+itemNum);
        map.put("addressId",""+addressId);
        // The remark is placed into the map exactly as passed.
        map.put("remark",remark);
        map.put("payType",""+payType);
        Observable<NetWordResult> observable  = NetWork.getApi().payOrder(requestMap(map));
        addObservable(observable,callBack.getNetWorkSubscriber());
    }
}
