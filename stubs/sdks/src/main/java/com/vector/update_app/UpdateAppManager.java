// Stand-in for the AppUpdate library (com.vector.update_app): download fetches the APK through the app's
// own HttpManager (bean.getHttpManager(), the app's UpdateAppHttpUtil) into bean.getTargetPath() and
// reports to the callback on the main thread: onStart, setMax + onProgress, then onFinish(file) or
// onError. It never installs: onInstallAppAndAppOnForeground is not called.
package com.vector.update_app;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vector.update_app.service.DownloadService;

import java.io.File;

public final class UpdateAppManager {
    private UpdateAppManager() {
    }

    public static void download(Activity activity, UpdateAppBean bean, DownloadService.DownloadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        String url = bean == null ? null : bean.getApkFileUrl();
        if (bean == null || bean.getHttpManager() == null || TextUtils.isEmpty(url)) {
            main.post(() -> callback.onError("cannot download: no address or no HttpManager"));
            return;
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) name = "update.apk";
        callback.onStart();
        bean.getHttpManager().download(url, bean.getTargetPath(), name, new HttpManager.FileCallback() {
            private long max = -1;

            @Override
            public void onBefore() {
            }

            @Override
            public void onProgress(float progress, long total) {
                main.post(() -> {
                    if (total != max) callback.setMax(max = total);
                    callback.onProgress(progress, total);
                });
            }

            @Override
            public void onError(String error) {
                main.post(() -> callback.onError(error));
            }

            @Override
            public void onResponse(File file) {
                main.post(() -> callback.onFinish(file));
            }
        });
    }
}
