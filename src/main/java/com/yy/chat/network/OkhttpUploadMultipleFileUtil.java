/*
 * Sends one file to the server and reports back through five listener calls. upload calls
 * onBeforeUpload on the caller's thread, checks the file, builds the multipart form and wraps it
 * in ProgressRequestBody, then enqueues it on the shared client. The OkHttp callbacks parse the
 * answer and pass the result to finish, which posts the success or failure call and then
 * onAfterUpload to the main thread. Progress is posted from the writer thread to the main thread
 * while the body goes out.
 */
package com.yy.chat.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.miriria.base_self_innovate.base_network.NetWorkStringUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Uploads one file as a multipart POST (form parts {@code file} and {@code type}) and hands the server's
 * {code, message, data} answer to the listener on the main thread. Code 1000 is success.
 */
public class OkhttpUploadMultipleFileUtil {
    /**
     * One client for all uploads, so connections are pooled; 30 s to connect, 60 s each to read
     * and write.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private final OnUploadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OkhttpUploadMultipleFileUtil(OnUploadListener listener) {
        this.listener = listener;
    }

    public void upload(String url, File file, int type) {
        listener.onBeforeUpload();
        // A missing file is reported at once on the caller's thread rather than posted.
        if (file == null || !file.exists()) {
            listener.onUploadFail("文件不存在");
            listener.onAfterUpload();
            return;
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", String.valueOf(type))
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder().url(url).post(new ProgressRequestBody(body)).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // An IOException may carry no message; a fixed text stands in then.
                finish(null, e.getMessage() == null ? "上传失败" : e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body becomes empty text. A parse that throws or yields null ends up as
                // the generic failure below.
                String text = response.body() == null ? "" : response.body().string();
                FileUploadNetWordResult result = null;
                try {
                    String json = NetWorkStringUtil.responseString(text);
                    result = new Gson().fromJson(json, FileUploadNetWordResult.class);
                } catch (RuntimeException ignored) {
                }
                if (result == null) {
                    finish(null, "上传失败");
                } else if (result.getCode() != 1000) {
                    finish(null, result.getMessage() == null ? "上传失败" : result.getMessage());
                } else {
                    finish(result, null);
                }
            }
        });
    }

    private void finish(FileUploadNetWordResult result, String error) {
        // Posting to the main looper lets listeners touch views. Each result calls onAfterUpload
        // after the success or failure call.
        mainHandler.post(() -> {
            if (result != null) {
                listener.onUploadSuccess(result);
            } else {
                listener.onUploadFail(error);
            }
            listener.onAfterUpload();
        });
    }

    /**
     * Reports the bytes written so far through onProgress (on the main thread).
     */
    private class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;

        ProgressRequestBody(RequestBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The total is the whole multipart body, including boundaries and the type field, not
            // just the file bytes.
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long current = written;
                    // Each chunk posts a running sum. For example, a 1000-byte body written as
                    // 400, 400 and 200 reports 400, 800 and 1000, with done true only on the last.
                    mainHandler.post(() -> listener.onProgress(current, total, current == total));
                }
            };
            // The delegate writes into a buffer over the counting sink, so every byte passes
            // through write above.
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            // Without this flush, the buffered tail could stay unsent and uncounted when writeTo
            // returns.
            buffered.flush();
        }
    }

    public interface OnUploadListener {
        void onBeforeUpload();

        void onProgress(long currentBytes, long totalBytes, boolean done);

        void onUploadFail(String error);

        void onUploadSuccess(FileUploadNetWordResult result);

        void onAfterUpload();
    }
}
