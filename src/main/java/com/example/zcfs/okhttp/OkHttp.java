package com.example.zcfs.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.example.zcfs.util.Constants;
import com.example.zcfs.util.PrefUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fire-and-forget HTTP helper of the model impls. GET sends the params in the query string, POST/PUT/DELETE
 * as a form body; the login token goes in the header User-Token. A reply {"status":1,"message":..,"data":..}
 * reaches onResponse whole; any other status reaches onFailure(message). Callbacks run on the main thread.
 */
public class OkHttp {
    /**
     * THE API SERVER SETTING, read only here: every request URL keeps its path and query but gets the scheme,
     * host and port of the Java system property zcfs.api.server (default http://localhost:8089, no trailing
     * slash), whatever placeholder host the code wrote. No request goes to any other host.
     */
    public static final String API_SERVER_PROPERTY = "zcfs.api.server";
    public static final String DEFAULT_API_SERVER = "http://localhost:8089";

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The request URL moved onto the configured API server. */
    public static HttpUrl toServer(String url) {
        HttpUrl server = HttpUrl.get(System.getProperty(API_SERVER_PROPERTY, DEFAULT_API_SERVER));
        return HttpUrl.get(url).newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    public static void get(Context context, String url, Map<String, String> params, OkCallback callback) {
        HttpUrl.Builder builder = toServer(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) builder.addQueryParameter(e.getKey(), e.getValue());
        }
        send(context, new Request.Builder().url(builder.build()).get(), callback);
    }

    public static void post(Context context, String url, Map<String, String> params, OkCallback callback) {
        send(context, new Request.Builder().url(toServer(url)).post(form(params)), callback);
    }

    public static void put(Context context, String url, Map<String, String> params, OkCallback callback) {
        send(context, new Request.Builder().url(toServer(url)).put(form(params)), callback);
    }

    public static void delete(Context context, String url, Map<String, String> params, OkCallback callback) {
        send(context, new Request.Builder().url(toServer(url)).delete(form(params)), callback);
    }

    private static FormBody form(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) builder.add(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    /** The stored login token, or the temporary one of the WeChat bind flow. */
    private static String token(Context context) {
        String token = PrefUtil.getToken(context);
        return TextUtils.isEmpty(token) ? Constants.SHORT_TIME_TOKEN : token;
    }

    private static void send(Context context, Request.Builder request, final OkCallback callback) {
        String token = token(context);
        if (!TextUtils.isEmpty(token)) request.header("User-Token", token);
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onFailure("网络连接失败，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                JSONObject json;
                try {
                    body = response.body().string();
                    json = new JSONObject(body);
                } catch (Exception e) {
                    MAIN.post(() -> callback.onFailure("服务器数据异常"));
                    return;
                } finally {
                    response.close();
                }
                if (json.optInt("status") == 1) {
                    MAIN.post(() -> callback.onResponse(body));
                } else {
                    String message = json.optString("message");
                    MAIN.post(() -> callback.onFailure(message));
                }
            }
        });
    }
}
