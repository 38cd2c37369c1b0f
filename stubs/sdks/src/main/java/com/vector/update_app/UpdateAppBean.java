// Stand-in for the AppUpdate library (com.vector.update_app): what to download, where to, and how.
package com.vector.update_app;

import java.io.Serializable;

/**
 * Holds only the APK address, target path and HttpManager, unlike the library's bean, which also
 * carries version details.
 */
public class UpdateAppBean implements Serializable {
    private String apkFileUrl;
    private String targetPath;
    private HttpManager httpManager;

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public HttpManager getHttpManager() {
        return httpManager;
    }

    public void setHttpManager(HttpManager httpManager) {
        this.httpManager = httpManager;
    }
}
