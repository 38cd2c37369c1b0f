// Stand-in for the BaijiaYun WebRTC build's logging (com.baijiayun; vendor maven only): a log file sink in
// dirPath (made if missing). No native engine writes to it in the stand-in.
package com.baijiayun;

import java.io.File;

public class CallSessionFileRotatingLogSink {
    public CallSessionFileRotatingLogSink(String dirPath, int maxFileSize, Logging.Severity severity) {
        new File(dirPath).mkdirs();
    }

    public void dispose() {
    }
}
