// Stand-in for the vendor RTC wrapper (com.zalrerex.rtc): handed to init and through to the worker thread;
// the app's callers that would implement it are not in the tree.
package com.zalrerex.rtc.openlive.interfaces;

public interface RtcInitCallback {
}
