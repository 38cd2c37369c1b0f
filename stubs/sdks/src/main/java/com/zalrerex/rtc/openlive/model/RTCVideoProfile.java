// Stand-in for the vendor RTC wrapper (com.zalrerex.rtc): the wanted local video quality.
package com.zalrerex.rtc.openlive.model;

public class RTCVideoProfile {
    public int width = 640;
    public int height = 360;
    public int frameRate = 15;
    public int bitrate = 400;
}
