// Stand-in for the BaijiaYun WebRTC build's logging (com.baijiayun; vendor maven only): the log settings
// (debug-output level, time stamps, threads, an injected Loggable). The stand-in has no native engine that
// writes log lines, so nothing is ever logged through them.
package com.baijiayun;

public final class Logging {
    /** Ordinals are passed to native code, so the order is fixed. */
    public enum Severity {
        LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE
    }

    static Severity debugLevel = Severity.LS_NONE;
    static boolean timeStamps, threads;
    static Loggable loggable;
    static Severity loggableLevel = Severity.LS_NONE;

    private Logging() {
    }

    public static synchronized void enableLogToDebugOutput(Severity severity) {
        debugLevel = severity;
    }

    public static synchronized void enableLogTimeStamps() {
        timeStamps = true;
    }

    public static synchronized void enableLogThreads() {
        threads = true;
    }

    public static synchronized void injectLoggable(Loggable l, Severity severity) {
        loggable = l;
        loggableLevel = severity;
    }

    public static synchronized void deleteInjectedLoggable() {
        loggable = null;
    }
}
