// Stand-in for the vendor RTC wrapper's worker thread (com.zalrerex.rtc.openlive.agora; vendor SDK, no
// registry): a looper thread that owns the Agora engine and keeps the engine settings. On this host there
// is no RTC service, camera or microphone: joinChannel ends with onError(ERR_JOIN_CHANNEL_REJECTED) and
// preview/publishing report failure to the event handler, all from this thread.
package com.zalrerex.rtc.openlive.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalrerex.rtc.openlive.interfaces.RtcInitCallback;

import java.util.LinkedHashSet;
import java.util.Set;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcWorkerThread extends Thread {
    /** The settings of the engine, read and written by RtcEngineHandler. */
    public static class EngineConfig {
        public int mClientRole;
        public int mUid;
        public int mProfile;
        public String mChannel;
        public boolean mLocalVideo = true, mWebInterop, mMuteLocalAudio, mMuteRemoteAudio, mBeauty;
        public int mMirrorMode, mPlaybackVolume = 100;
        public VideoEncoderConfiguration mEncoder;
        public LiveTranscoding mTranscoding;
        public VideoCanvas mLocalCanvas, mRemoteCanvas;
        public final Set<String> mPublishUrls = new LinkedHashSet<>();
    }

    private final Context context;
    private final EngineConfig config = new EngineConfig();
    private Handler handler;
    private boolean ready;
    private volatile RtcEngine engine;
    private volatile IRtcEngineEventHandler events;

    public RtcWorkerThread(Context context) {
        super("RtcWorkerThread");
        this.context = context;
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (this) {
            handler = new Handler(Looper.myLooper());
            ready = true;
            notifyAll();
        }
        Looper.loop();
    }

    public synchronized void waitForReady() {
        while (!ready) {
            try {
                wait(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public synchronized void exit() {
        if (handler != null) handler.getLooper().quitSafely();
        ready = false;
    }

    private void post(Runnable r) {
        Handler h;
        synchronized (this) {
            h = handler;
        }
        if (h != null) h.post(r);
    }

    public void ensureRtcEngineReadyLock(String key, RtcInitCallback callback, IRtcEngineEventHandler handler) {
        events = handler;
        if (engine == null) engine = RtcEngine.create(context, key, handler);
    }

    public RtcEngine getRtcEngine() {
        return engine;
    }

    public EngineConfig getEngineConfig() {
        return config;
    }

    public void configEngine(int profile) {
        config.mProfile = profile;
    }

    public void joinChannel(String token, String channelName, int uid) {
        config.mChannel = channelName;
        if (uid != 0) config.mUid = uid;
        post(() -> {
            if (events != null) events.onError(RtcEngine.ERR_JOIN_CHANNEL_REJECTED);
        });
    }

    public void leaveChannel() {
        config.mChannel = null;
        post(() -> {
            if (events != null) events.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        });
    }

    public void addPublishStreamUrl(String url, boolean transcodingEnabled) {
        config.mPublishUrls.add(url);
        post(() -> {
            if (events != null) events.onStreamPublished(url, RtcEngine.ERR_JOIN_CHANNEL_REJECTED);
        });
    }

    public void removePublishStreamUrl(String url) {
        config.mPublishUrls.remove(url);
    }

    public void adjustPlaybackSignalVolume(int volume) {
        config.mPlaybackVolume = volume;
    }

    public void enableLocalVideo(boolean enabled) {
        config.mLocalVideo = enabled;
    }

    public void enableWebSdkInteroperability(boolean enabled) {
        config.mWebInterop = enabled;
    }

    public void muteAllRemoteAudio(boolean muted) {
        config.mMuteRemoteAudio = muted;
    }

    public void muteLocalAudioStream(boolean muted) {
        config.mMuteLocalAudio = muted;
    }

    public void setBeauty(boolean enable) {
        config.mBeauty = enable;
    }

    public void setLiveTranscoding(LiveTranscoding transcoding) {
        config.mTranscoding = transcoding;
    }

    public void setLocalVideoMirrorMode(int mode) {
        config.mMirrorMode = mode;
    }

    public void setVideoEncoderConfiguration(VideoEncoderConfiguration encoder) {
        config.mEncoder = encoder;
    }

    public void setupLocalVideo(VideoCanvas canvas) {
        config.mLocalCanvas = canvas;
    }

    public void setupLocalVideo(VideoCanvas canvas, boolean isResume, boolean swapWidthAndHeight) {
        config.mLocalCanvas = canvas;
    }

    public void setupRemoteVideo(VideoCanvas canvas) {
        config.mRemoteCanvas = canvas;
    }

    public void startPreview() {
        post(() -> {
            if (engine != null && engine.startPreview() != 0 && events != null) events.onError(RtcEngine.ERR_NO_DEVICE);
        });
    }
}
