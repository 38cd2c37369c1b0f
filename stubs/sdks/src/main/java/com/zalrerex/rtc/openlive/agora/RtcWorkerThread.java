// Stand-in for the vendor RTC wrapper's worker thread (com.zalrerex.rtc.openlive.agora; vendor SDK, no
// registry): a looper thread that owns the Agora engine and keeps the engine settings. The channel service
// is the stand-in server's live-room service (<zcfs.api.server>/live/liveRoom): joinChannel with a token it
// issued (livePath's student_code) joins that room (onJoinChannelSuccess with the room and the user's uid, then
// onUserJoined for each member already there), any other token ends with onError(ERR_JOIN_CHANNEL_REJECTED);
// leaveChannel leaves it. There is no camera or microphone: preview and publishing report failure. All
// events come from this thread.
package com.zalrerex.rtc.openlive.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalrerex.rtc.openlive.interfaces.RtcInitCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * Runs a looper whose handler, built in run, carries out the posted channel work; work posted
 * before the thread starts is dropped. The setters only store values in EngineConfig and never
 * pass them to the Agora engine.
 */
public class RtcWorkerThread extends Thread {
    /** The settings of the engine, read and written by RtcEngineHandler. */
    public static class EngineConfig {
        public int mClientRole;
        public int mUid;
        public int mProfile;
        public String mChannel, mToken;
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
                // Waits in 20 ms steps for run to build the handler; an interrupt returns with
                // ready still false.
                wait(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public synchronized void exit() {
        // The handler field stays set, so later posts reach a looper that has quit and are
        // dropped.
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
        // Only the first call creates the engine. Later calls replace only the event receiver, and
        // the callback is never used.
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
        long start = System.currentTimeMillis();
        post(() -> {
            JSONObject room = room(token, "join");
            if (events == null) return;
            if (room == null) {
                events.onError(RtcEngine.ERR_JOIN_CHANNEL_REJECTED);
                return;
            }
            config.mToken = token;
            config.mChannel = room.optString("room_id");
            // A uid kept from an earlier join also skips this. For example, join(t, c, 0) after a
            // join as 42 reports uid 42 again.
            if (config.mUid == 0) config.mUid = room.optInt("uid");
            events.onJoinChannelSuccess(config.mChannel, config.mUid, (int) (System.currentTimeMillis() - start));
            JSONArray members = room.optJSONArray("members");
            for (int i = 0; members != null && i < members.length(); i++) events.onUserJoined(members.optInt(i), 0);
        });
    }

    public void leaveChannel() {
        post(() -> {
            if (config.mToken != null) room(config.mToken, "leave");
            config.mToken = null;
            config.mChannel = null;
            if (events != null) events.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        });
    }

    /** The channel service's answer for the token (null when it refuses the token or cannot be reached). */
    private static JSONObject room(String token, String action) {
        try {
            String base = System.getProperty("zcfs.api.server", "http://localhost:8089");
            HttpURLConnection c = (HttpURLConnection) new URL(base + "/live/liveRoom?action=" + action + "&code="
                    + URLEncoder.encode(token == null ? "" : token, "UTF-8")).openConnection();
            try (InputStream in = c.getInputStream()) {
                JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                return json.optInt("status") == 1 ? json.getJSONObject("data") : null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public void addPublishStreamUrl(String url, boolean transcodingEnabled) {
        config.mPublishUrls.add(url);
        post(() -> {
            // Every URL is reported with the join-rejected code, though it stays in mPublishUrls.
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
