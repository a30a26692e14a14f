/*
 * Declares the Retrofit endpoints, each returning an RxJava Observable of BaseResult. Every call
 * except getVideo carries its encoded parameters in a single req query parameter, even on POST.
 * getVideo sends req as a form field in the body instead. Because each path begins with a slash,
 * it is resolved from the host of the configured base URL.
 */
package com.vd.video.net;

import com.vd.video.entity.BaseResult;

import java.util.Map;

import rx.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetWorkApi {

    /**
     * 检验
     */
    @GET("/v1/svc/dy/user/check")
    Observable<BaseResult> check(@Query("req") String req);

    /**
     * 获取圈子
     */
    @POST("/v1/svc/circle")
    Observable<BaseResult> getCircle(@Query("req") String req);

    /**
     * 圈子评论
     */
    @POST("/v1/svc/circle/comments")
    Observable<BaseResult> getComment(@Query("req") String req);


    /**
     * 用户数据上传
     */
    @POST("/v1/svc/v1/loadData")
    Observable<BaseResult> getLoadData(@Query("req") String req);


    /**
     * 获取视频集合
     */
    @POST("/encrypt/teaching/album/columnId/list")
    Observable<BaseResult> getSportVideoList(@Query("req") String req);

    /**
     * 获取视频分类标签
     */
    @POST("/encrypt/teaching/column/type/list")
    Observable<BaseResult> getSportVideoType(@Query("req") String req);

    /**
     * 用户信息
     */
    @POST("/v1/svc/user")
    Observable<BaseResult> getUser(@Query("req") String req);

    /**
     * 视频集合
     */
    @FormUrlEncoded
    @POST("/v1/svc/video")
    Observable<BaseResult> getVideo(@FieldMap Map<String, String> map);

}
