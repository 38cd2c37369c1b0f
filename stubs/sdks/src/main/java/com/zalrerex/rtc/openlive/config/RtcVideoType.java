// Stand-in for the vendor RTC wrapper (com.zalrerex.rtc): whose video a view shows.
package com.zalrerex.rtc.openlive.config;

public final class RtcVideoType {
    public static final int VIDEO_LOCAL = 0;
    public static final int VIDEO_REMOTE = 1;

    private RtcVideoType() {
    }
}
