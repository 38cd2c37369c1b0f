// Stand-in for the BaijiaYun WebRTC build's logging (com.baijiayun; vendor maven only): wraps a Loggable for
// the native side (there is none in the stand-in; VloudClient keeps it).
package com.baijiayun;

public class JNILogging {
    final Loggable loggable;

    public JNILogging(Loggable loggable) {
        this.loggable = loggable;
    }
}
