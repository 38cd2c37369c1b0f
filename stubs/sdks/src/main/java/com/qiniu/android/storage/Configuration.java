// Stand-in for the Qiniu upload SDK (com.qiniu.android): where uploads go when the upload token does not
// name it. The app sets nothing, so this comes from the setting every API host of the app follows: system
// property zcfs.api.server (default http://localhost:8089) + "/upload", the stand-in server's form upload.
package com.qiniu.android.storage;

public final class Configuration {
    public final String uploadUrl;

    private Configuration(Builder builder) {
        String server = System.getProperty("zcfs.api.server", "http://localhost:8089");
        uploadUrl = server.replaceAll("/+$", "") + "/upload";
    }

    public static class Builder {
        public Configuration build() {
            return new Configuration(this);
        }
    }
}
