/*
 * Finds a working server address by fetching one of two lookup URLs on a background thread and
 * parsing the reply into a GetUrlEntity. checkUrl stores both URLs and the caller's listener in
 * static fields, then tries the first URL. Each failure goes through failListener, which
 * alternates between the URLs until the attempt count runs out. Because this state is static, a
 * later checkUrl call replaces the URLs, listener and count of an earlier one.
 */
package com.vd.video.net;

import com.miriria.base_self_innovate.util.JsonUtils;

import com.miriria.base_self_innovate.base_network.NetWorkStringUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetUrlUtils {
    public static GetUrlUtils.GetUrlListener successListener;

    public static String checkUrl1 = "";
    public static String checkUrl2 = "";
    public static int requestTimes = 0;

    public static void checkUrl(String url1, String url2, GetUrlListener listener) {
        successListener = listener;
        checkUrl1 = url1;
        checkUrl2 = url2;
        // The count starts at 1 for this first attempt. failListener picks checkUrl2 on even
        // counts and checkUrl1 on odd counts, so the tries go url1, url2, url1 and so on.
        requestTimes = 1;
        getUrl(url1, successListener);
    }

    //失败重新获取url
    public static CheckUrlListener failListener = new CheckUrlListener() {
        @Override
        public void fail() {
            requestTimes++;
            // Counts 2 to 7 make retries, 6 of them, after the first try; once the count reaches 8
            // nothing more is sent and the listener is told.
            if (requestTimes >= 8) {
                // Only the call that reaches exactly 8 reports failure, so the listener hears it
                // once.
                if (requestTimes == 8 && successListener != null) {
                    successListener.fail();
                }
                return;
            }
            if (requestTimes % 2 == 0) {
                getUrl(checkUrl2, successListener);
            } else {
                getUrl(checkUrl1, successListener);
            }
        }
    };

    public static void getUrl(final String url, final GetUrlListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A plain OkHttpClient is used here, without BaseRetrofit's interceptor, which
                    // is why the reply text is converted with NetWorkStringUtil below.
                    OkHttpClient client = new OkHttpClient();
                    Request.Builder builder = new Request.Builder();
                    Request request = builder.url(url).get().build();
                    Response response = client.newCall(request).execute();
                    String content = null;
                    if (response.body() != null) {
                        content = response.body().string();
                    } else {
                        failListener.fail();
                        return;
                    }
                    //解析
                    content = NetWorkStringUtil.responseString(content);
                    // Retries the other URL when the answer does not parse into an address, and
                    // when the request throws (unreachable host).
                    GetUrlEntity entity = JsonUtils.fromJson(content, GetUrlEntity.class);
                    if (entity != null && entity.getDomain_url() != null) {
                        // Only domain_url is checked for null. The listener is called on this
                        // background thread, not on the main thread.
                        listener.success(entity.getPact_url() + entity.getDomain_url());
                    } else {
                        failListener.fail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    failListener.fail();
                }
            }
        }).start();
    }

    public interface GetUrlListener {

        void fail();

        void success(String url);
    }

    public interface CheckUrlListener {

        void fail();
    }
}
