// Stand-in for the vendor RTC wrapper (com.zalrerex.rtc): the wrapper's video profile as Agora encoder settings.
package com.zalrerex.rtc.util;

import com.zalrerex.rtc.openlive.model.RTCVideoProfile;

import io.agora.rtc.video.VideoEncoderConfiguration;

public final class VideoEncoderTransferUtils {
    private VideoEncoderTransferUtils() {
    }

    public static VideoEncoderConfiguration transferVideoEncoder(RTCVideoProfile profile) {
        return new VideoEncoderConfiguration(profile.width, profile.height, profile.frameRate, profile.bitrate);
    }
}
