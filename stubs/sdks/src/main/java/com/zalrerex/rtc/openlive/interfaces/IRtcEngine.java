// Stand-in for the vendor RTC wrapper (com.zalrerex.rtc; vendor SDK, no registry): what an RTC engine
// offers, as the app's RtcEngineHandler implements it.
package com.zalrerex.rtc.openlive.interfaces;

import android.view.SurfaceView;

import com.zalrerex.rtc.openlive.event.RtcEventListener;
import com.zalrerex.rtc.openlive.model.RTCVideoProfile;
import com.zalrerex.rtc.openlive.model.RtcVideoCompositingLayout;

/**
 * Groups the calls for engine setup, channel membership, audio and video switches, stream
 * publishing, and video views returned as SurfaceView.
 */
public interface IRtcEngine {
    void init(String key, RtcInitCallback callback);

    void init(String key, int localRole, int localUid, RtcInitCallback callback);

    void configEngine(int config);

    void setRtcEventListener(RtcEventListener listener);

    void joinChannel(String channelId, String channelName, int optionalUid);

    void joinChannel(String channelId, String channelName, int optionalUid, String mediaOptions);

    void leaveChannel();

    void release();

    void enableLocalVideo(boolean enabled);

    void enableWebSdkInteroperability(boolean enabled);

    void muteAllRemoteAudio(boolean muted);

    void muteLocalAudioStream(boolean muted);

    void addPublishStreamUrl(String url, boolean transcodingEnabled);

    void removePublishStreamUrl(String url);

    void setBeauty(boolean enable, int level);

    void setVideoProfile(RTCVideoProfile profile);

    void setRtcVideoCompositingLayout(RtcVideoCompositingLayout layout);

    SurfaceView setLocalVideoMirrorMode(int uid, boolean isResume, boolean swapWidthAndHeight, int mode);

    SurfaceView createLocalVideo(int uid, boolean isResume, boolean swapWidthAndHeight);

    SurfaceView setUpVideo(int vuid, String channel, int vtype, int renderType);

    SurfaceView setUpVideo(int vuid, int vtype);

    SurfaceView setUpVideo(int vuid, int vtype, int renderType);

    SurfaceView startDesktop(int uid);

    void stopDesktop(int uid);

    void startPreview();

    void stopPreview();

    int switchCamera();
}
