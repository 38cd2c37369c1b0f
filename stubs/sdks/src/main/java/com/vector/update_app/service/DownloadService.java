// Stand-in for the AppUpdate library (com.vector.update_app): holds the callback of a download (the
// library's download service itself is not needed: UpdateAppManager.download drives the app's HttpManager).
package com.vector.update_app.service;

import java.io.File;

public final class DownloadService {
    private DownloadService() {
    }

    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** Returns true when the caller wants the file installed (the stand-in never installs). */
        boolean onFinish(File file);

        void onError(String msg);

        boolean onInstallAppAndAppOnForeground(File file);
    }
}
