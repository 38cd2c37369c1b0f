/*
 * Implements the update library's HttpManager on one shared OkHttpClient. asyncGet and asyncPost
 * build a request and hand it to text, which reads the whole body as a string, while download
 * streams a body into a file. Results, errors and progress ticks are posted through a Handler on
 * the main looper, because OkHttp runs enqueue callbacks on its own worker threads. A non-2xx
 * status is raised as an IOException so that it takes the same onError path as a network failure.
 */
package com.example.zcfs.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app-update library's HTTP layer on OkHttp. Like {@link OkHttp}, every URL is moved onto the API server
 * setting (OkHttp.toServer); callbacks run on the main thread.
 */
public class UpdateAppHttpUtil implements HttpManager {
    /**
     * One client for all calls, so its connection pool and dispatcher are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        // The URL is passed through OkHttp.toServer before the query is appended, so the params
        // end up on the rewritten URL.
        HttpUrl.Builder builder = OkHttp.toServer(url).newBuilder();
        if (params != null) {
            // Each entry becomes its own encoded query pair; a null map sends the bare URL.
            for (Map.Entry<String, String> e : params.entrySet()) builder.addQueryParameter(e.getKey(), e.getValue());
        }
        text(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        // The params go in a form-encoded body; a null map posts an empty form.
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) body.add(e.getKey(), e.getValue());
        }
        text(new Request.Builder().url(OkHttp.toServer(url)).post(body.build()).build(), callBack);
    }

    /**
     * Shared by GET and POST. The callback sees either exactly one onResponse with the body text
     * or one onError with the message.
     */
    private void text(Request request, final Callback callBack) {
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null message into the text "null" rather than passing
                // null on.
                MAIN.post(() -> callBack.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The try-with-resources closes the body on every path, including the error status
                // thrown just below.
                try (ResponseBody responseBody = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // The body is read here on the OkHttp thread; only the finished string crosses
                    // to the main thread.
                    String body = responseBody.string();
                    MAIN.post(() -> callBack.onResponse(body));
                } catch (IOException e) {
                    MAIN.post(() -> callBack.onError(String.valueOf(e.getMessage())));
                }
            }
        });
    }

    /** Saves url to path/fileName, reporting progress (0..1) and the total size. */
    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        // Runs on the caller's thread before the request is queued, unlike every later callback.
        callback.onBefore();
        final File file = new File(path, fileName);
        CLIENT.newCall(new Request.Builder().url(OkHttp.toServer(url)).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // This can be -1 when the server sends no length. Progress then stays 0 while
                    // the total is still reported as -1.
                    final long total = body.contentLength();
                    // The target directory is created if it is missing; the file itself is
                    // overwritten.
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // The fraction of bytes written so far. For example, 4096 of 16384
                            // gives 0.25.
                            final float progress = total > 0 ? (float) done / total : 0f;
                            // One main-thread post is made per 8 KB read.
                            MAIN.post(() -> callback.onProgress(progress, total));
                        }
                    }
                    // This is reached only after both streams are closed, so the file is complete
                    // when onResponse gets it.
                    MAIN.post(() -> callback.onResponse(file));
                } catch (IOException e) {
                    MAIN.post(() -> callback.onError(String.valueOf(e.getMessage())));
                }
            }
        });
    }
}
