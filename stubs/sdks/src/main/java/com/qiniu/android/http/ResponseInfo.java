// Stand-in for the Qiniu upload SDK (com.qiniu.android; not served): the outcome of one upload.
package com.qiniu.android.http;

public class ResponseInfo {
    /** HTTP status, or -1 when the request never got an answer. */
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
