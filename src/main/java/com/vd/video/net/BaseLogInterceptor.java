/*
 * Rewrites every HTTP response body before Retrofit converts it. The body text is read, passed
 * through NetWorkStringUtil.responseString, and wrapped in a new body that keeps the original
 * media type.
 */
package com.vd.video.net;

import com.miriria.base_self_innovate.base_network.NetWorkStringUtil;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public class BaseLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        MediaType mediaType = response.body().contentType();
        // string() consumes the one-shot body stream, so a fresh body has to be built for the Gson
        // converter to read.
        String content = response.body().string();
        content = NetWorkStringUtil.responseString(content);
        if (response.body() != null) {
            ResponseBody body = ResponseBody.create(mediaType, content);
            return response.newBuilder().body(body).build();
        }
        return response;
    }
}
