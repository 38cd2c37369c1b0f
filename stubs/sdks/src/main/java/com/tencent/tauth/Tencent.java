// Stand-in for the QQ open SDK (com.tencent.tauth), playing QQ itself: a share to QQ or Qzone ends, on the
// main thread, with IUiListener.onComplete({"ret":0}) as QQ reports a sent share; a share without a
// targetUrl ends with onError, as QQ refuses one.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    /** QQ's answers arrive through the listener given to the share call, never through an activity result. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void share(Bundle params, IUiListener listener) {
        if (listener == null) return;
        boolean ok = params != null && !TextUtils.isEmpty(params.getString("targetUrl"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ok) {
                listener.onError(new UiError(-6, "targetUrl is missing", "app " + appId));
                return;
            }
            JSONObject response = new JSONObject();
            try {
                response.put("ret", 0);
            } catch (JSONException ignored) {
            }
            listener.onComplete(response);
        });
    }
}
