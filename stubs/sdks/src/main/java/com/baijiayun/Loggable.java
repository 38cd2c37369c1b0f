// Stand-in for the BaijiaYun WebRTC build's logging (com.baijiayun; vendor maven only): a receiver of log lines.
package com.baijiayun;

public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}
