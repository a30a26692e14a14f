package com.app.login.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.miriria.base_self_innovate.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A plain HTTP GET off the main thread (WeChat's OAuth calls). The answer reaches the handler as a
 * Message with the given what and the body under "result" in its data.
 */
public class HttpRequest {

    /**
     * Milliseconds, used for both connecting and each read, so every wait ends after 10 s.
     */
    public static final int TIMEOUT = 10000;

    public static void request(final Handler handler, final String url, final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String body = get(url);
                    // The handler has to be non-null. sendMessage hands the body to the handler's
                    // own thread.
                    Message message = handler.obtainMessage(what);
                    Bundle data = new Bundle();
                    data.putString("result", body);
                    message.setData(data);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    // No message is sent when the request fails; the handler only gets answers.
                    LogUtils.log("HttpRequest failed: " + url + " " + e);
                }
            }
        }, "HttpRequest").start();
    }

    public static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            int code = connection.getResponseCode();
            // A status of 400 or higher reads the error stream, so an error body reaches the
            // handler like a normal answer. The status itself is never passed on.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // getErrorStream can return null when there is no body; the result is then an empty
            // string.
            if (in != null) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            // The body is always decoded as UTF-8, whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            // In finally, so the connection is released on failure too.
            connection.disconnect();
        }
    }
}
