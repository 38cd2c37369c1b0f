// Stand-in for the vendor RTC wrapper (com.zalrerex.rtc): RTC events as RtcEngineHandler passes them on
// (on the main thread).
package com.zalrerex.rtc.openlive.event;

import com.zalrerex.rtc.openlive.model.RtcAudioVolumeInfo;

public interface RtcEventListener {
    void onFirstLocalVideoFrame();

    void onFirstRemoteVideoDecoded(int uid);

    void onAudioVolumeIndication(int totalVolume, RtcAudioVolumeInfo[] speakers);

    void onError(int err);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onRejoinChannelSuccess();

    void onNetworkQuality(int quality);

    void onUserOffline(int uid, int reason);

    void onUserJoined(int uid, int elapsed);

    void onUserMuteVideo(int uid, boolean muted);

    void onUserMuteAudio(int uid, boolean muted);

    void onConnectionLost();

    void onConnectionInterrupted();

    void onStreamPublish(int error);
}
