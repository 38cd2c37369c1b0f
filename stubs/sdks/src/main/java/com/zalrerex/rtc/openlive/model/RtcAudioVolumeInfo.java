// Stand-in for the vendor RTC wrapper (com.zalrerex.rtc): one speaker's volume.
package com.zalrerex.rtc.openlive.model;

public class RtcAudioVolumeInfo {
    public int uid;
    public int volume;
}
