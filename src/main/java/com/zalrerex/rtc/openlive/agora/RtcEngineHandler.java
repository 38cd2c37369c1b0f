/*
 * Wraps the Agora RtcEngine behind the IRtcEngine interface so callers can start, configure, join,
 * render video and publish streams. Commands are forwarded to an RtcWorkerThread, which the
 * constructor creates and waits on. Engine callbacks land on this class, which packs each into an
 * Android Message and posts it to a handler bound to the main looper. That handler unpacks the
 * message and calls a weakly held RtcEventListener, so listener code runs on the main thread. The
 * usual order is construct, init with a key, configure and join, then release, which ends the
 * worker thread and drops the handler.
 */
package com.zalrerex.rtc.openlive.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.zalrerex.rtc.openlive.config.RtcVideoType;
import com.zalrerex.rtc.openlive.event.RtcEventListener;
import com.zalrerex.rtc.openlive.interfaces.IRtcEngine;
import com.zalrerex.rtc.openlive.interfaces.RtcInitCallback;
import com.zalrerex.rtc.openlive.model.RTCVideoProfile;
import com.zalrerex.rtc.openlive.model.RtcAudioVolumeInfo;
import com.zalrerex.rtc.openlive.model.RtcVideoCompositingLayout;
import com.zalrerex.rtc.util.VideoEncoderTransferUtils;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.VideoCanvas;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 *  Agora通信RTC
 */

public class RtcEngineHandler extends IRtcEngineEventHandler implements IRtcEngine {
    /**
     * Message codes that pair each engine callback with its dispatch case in
     * RtcEventListenerHandler; they only need to be distinct from one another.
     */
    private static final int EVENT_FIRST_LOCAL_VIDEO_FRAME = 4369;
    private static final int EVENT_JOIN_CHANNEL_SUCCESS = 4370;
    private static final int EVENT_NETWORK_QUALITY = 4371;
    private static final int EVENT_USER_OFFLINE = 4372;
    private static final int EVENT_USER_JOINED = 4373;
    private static final int EVENT_USER_MUTE_VIDEO = 4374;
    private static final int EVENT_USER_MUTE_AUDIO = 4375;
    private static final int EVENT_ERROR = 4376;
    private static final int EVENT_REJOIN_CHANNEL_SUCCESS = 4377;
    private static final int EVENT_CONNECTION_LOST = 4384;
    private static final int EVENT_CONNECTION_INTERRUPTED = 4385;
    private static final int EVENT_STREAM_PUBLISH = 4386;
    private static final int EVENT_FIRST_REMOTE_VIDEO_DECODED = 4387;
    private static final int EVENT_AUDIO_VOLUME_INDICATION = 4388;

    /**
     * Created by initWorkerThread and set to null by deInitWorkerThread; most methods return early
     * while it is null.
     */
    private RtcWorkerThread workerThread;
    /**
     * Posts to the main looper, so listener calls happen on the main thread whatever thread raised
     * the engine callback; release sets it to null, which makes every onX callback below a no-op.
     */
    private RtcEventListenerHandler eventHandler;
    /**
     * Held weakly so this object does not keep the caller's Context alive; once it is cleared,
     * createLocalVideo and setUpVideo return null.
     */
    private WeakReference<Context> contextRef;
    /**
     * Created on the first setRtcVideoCompositingLayout call and reused by later calls, which
     * overwrite its fields.
     */
    private LiveTranscoding transcoding;

    public RtcEngineHandler(Context context) {
        // The reference is taken before initWorkerThread runs because that method reads the
        // Context from it; a null context leaves workerThread null.
        contextRef = new WeakReference<>(context);
        // Bound to the main looper, so listener callbacks always run on the UI thread.
        eventHandler = new RtcEventListenerHandler(Looper.getMainLooper());
        // Blocks the calling thread until the worker thread reports that it is ready.
        initWorkerThread();
    }
    
    /**
     * 添加不转码推流地址
     * @param url
     * @param override
     */
    @Override
    public void addPublishStreamUrl(String url, boolean override) {
        // Empty or null URLs are dropped here and never reach the worker.
        if (workerThread == null || TextUtils.isEmpty(url))
            return;
        workerThread.addPublishStreamUrl(url, override);
    }



    /**
     * 调节本地播放的所有远端用户声音大小
     *
     * @param volume
     */
    public void adjustPlaybackSignalVolume(int volume) {
        // With no worker thread the volume change is silently ignored.
        if (workerThread != null) {
            workerThread.adjustPlaybackSignalVolume(volume);
        }
    }

    /**
     * 配置RtcEngine
     * @param config
     */
    @Override
    public void configEngine(int config) {
        if (workerThread == null)
            return;
        //transfer profile
        if (config == 2) {
            config = 1;
        } else if (config == 3) {
            config = 2;
        }
        workerThread.configEngine(config);
    }

    /**
     * 关闭RTC服务
     */
    public synchronized void deInitWorkerThread() {
        // Expects a live worker thread; release is the only caller shown, and afterwards the null
        // checks in other methods turn them into no-ops.
        workerThread.exit();
        workerThread = null;
    }

    @Override
    public void enableLocalVideo(boolean enabled) {
        if (workerThread == null)
            return;
        workerThread.enableLocalVideo(enabled);
    }

    @Override
    public void enableWebSdkInteroperability(boolean enabled) {
        workerThread.enableWebSdkInteroperability(enabled);
    }

    public int getLocalRole() {
        // Reads the role from the engine config held by the worker thread; setLocalRole writes the
        // same field.
        return workerThread.getEngineConfig().mClientRole;
    }

    public int getLocalUid() {
        return workerThread.getEngineConfig().mUid;
    }

    public synchronized RtcWorkerThread getWorkerThread() {
        return workerThread;
    }

    @Override
    public void init(String key, int localRole, int localUid, RtcInitCallback initCallback) {
        // The role and uid arguments are not used here; only the key and callback are passed on.
        init(key, initCallback);
    }

    @Override
    public void init(String key, RtcInitCallback initCallback) {
        if (workerThread == null)
            return;
        // Passes the key and callback along with this object, the IRtcEngineEventHandler subclass
        // whose onX methods below turn engine events into messages.
        workerThread.ensureRtcEngineReadyLock(key, initCallback, this);
    }

    public synchronized void initWorkerThread() {
        // Does nothing if a worker already exists, so repeated calls keep the same thread; being
        // synchronized, it cannot race deInitWorkerThread.
        if (workerThread == null) {
            Context context = contextRef.get();
            if (context == null) {
                return;
            }
            workerThread = new RtcWorkerThread(context);
            workerThread.start();
            // Returns only after the worker is ready, so calls made right after construction find
            // a usable worker.
            workerThread.waitForReady();
        }
    }

    /**
     * 加入频道方法
     *
     * @param channelId
     * @param channelName
     * @param optionalUid
     */
    @Override
    public void joinChannel(String channelId, String channelName, int optionalUid) {
        if (workerThread == null)
            return;
        workerThread.joinChannel(channelId, channelName, optionalUid);
    }

    @Override
    public void joinChannel(String channelId, String channelName, int optionalUid, String mediaOptions) {
        // The mediaOptions string is ignored; the call behaves like the three-argument overload.
        this.joinChannel(channelId, channelName, optionalUid);
    }

    @Override
    public void leaveChannel() {
        if (workerThread != null) {
            workerThread.leaveChannel();
        }
    }

    @Override
    public void muteAllRemoteAudio(boolean muted) {
        if (workerThread != null) {
            workerThread.muteAllRemoteAudio(muted);
        }
    }

    /**
     * 当前用户是否开启静音麦克风
     * @param muted true:关闭麦克风声音
     */
    @Override
    public void muteLocalAudioStream(boolean muted) {
        if (workerThread == null)
            return;
        workerThread.muteLocalAudioStream(muted);
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] audioVolumeInfos, int totalVolume) {
        if (eventHandler == null)
            return;

        // Message.obtain reuses pooled Message objects; the SDK's volume array rides in obj and
        // totalVolume in arg1 for conversion on the main thread.
        Message msg = Message.obtain();
        msg.what = EVENT_AUDIO_VOLUME_INDICATION;
        msg.arg1 = totalVolume;
        msg.obj = audioVolumeInfos;
        eventHandler.sendMessage(msg);
    }

    @Override
    public void onConnectionInterrupted() {
        if (eventHandler == null)
            return;
        eventHandler.sendEmptyMessage(EVENT_CONNECTION_INTERRUPTED);
    }

    @Override
    public void onConnectionLost() {
        if (eventHandler == null)
            return;
        eventHandler.sendEmptyMessage(EVENT_CONNECTION_LOST);
    }

    @Override
    public void onError(int err) {
        if (eventHandler == null)
            return;

        // The error code travels in arg1 and is passed unchanged to onError.
        Message msg = Message.obtain();
        msg.what = EVENT_ERROR;
        msg.arg1 = err;
        eventHandler.sendMessage(msg);
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        if (eventHandler == null)
            return;
        // The frame width, height and elapsed time are dropped; the listener only learns that a
        // first frame arrived.
        eventHandler.sendEmptyMessage(EVENT_FIRST_LOCAL_VIDEO_FRAME);
    }

    /**
     * 远端首帧视频解码回调
     * @param uid
     * @param width
     * @param height
     * @param elapsed
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        if (eventHandler == null)
            return;
        Message msg = Message.obtain();
        msg.what = EVENT_FIRST_REMOTE_VIDEO_DECODED;
        // Only the uid is forwarded; the frame size and elapsed time are not sent.
        msg.arg1 = uid;
        eventHandler.sendMessage(msg);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        if (eventHandler == null)
            return;

        // arg1 carries the uid, arg2 the elapsed time and obj the channel name, matching the
        // argument order of onJoinChannelSuccess in the handler.
        Message msg = Message.obtain();
        msg.what = EVENT_JOIN_CHANNEL_SUCCESS;
        msg.arg1 = uid;
        msg.arg2 = elapsed;
        msg.obj = channel;
        eventHandler.sendMessage(msg);
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {

    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        // Reports with uid 0 are dropped, so only reports with a nonzero uid get through; of the
        // rest, only rxQuality is forwarded and the uid and txQuality are discarded.
        if (eventHandler == null || uid == 0)
            return;

        Message msg = Message.obtain();
        msg.what = EVENT_NETWORK_QUALITY;
        msg.arg1 = rxQuality;
        eventHandler.sendMessage(msg);

    }

    /**
     * 再次加入频道
     *
     * @param channel
     * @param uid
     * @param elapsed
     */
    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        if (eventHandler == null)
            return;
        // The channel, uid and elapsed values are not forwarded.
        eventHandler.sendEmptyMessage(EVENT_REJOIN_CHANNEL_SUCCESS);
    }

    @Override
    public void onRtcStats(RtcStats stats) {

    }

    /**
     * 增加推流地址回调
     * @param url
     * @param error
     */
    @Override
    public void onStreamPublished(String url, int error) {
        if (eventHandler == null)
            return;
        Message msg = Message.obtain();
        msg.what = EVENT_STREAM_PUBLISH;
        // Only the error code is sent on; the URL is not, so the listener cannot tell which
        // address the result belongs to.
        msg.arg1 = error;
        eventHandler.sendMessage(msg);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        if (eventHandler == null)
            return;

        Message msg = Message.obtain();
        msg.what = EVENT_USER_JOINED;
        msg.arg1 = uid;
        msg.arg2 = elapsed;
        // arg2 carries the elapsed time, which the handler passes as the second argument of
        // onUserJoined.
        eventHandler.sendMessage(msg);
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        if (eventHandler == null)
            return;

        Message msg = Message.obtain();
        msg.what = EVENT_USER_MUTE_AUDIO;
        msg.arg1 = uid;
        // The boolean is autoboxed into obj and unboxed by the (boolean) cast in the handler.
        msg.obj = muted;
        eventHandler.sendMessage(msg);
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        if (eventHandler == null)
            return;

        Message msg = Message.obtain();
        msg.what = EVENT_USER_MUTE_VIDEO;
        msg.arg1 = uid;
        // Same packing as the audio mute event, with uid in arg1 and the boxed flag in obj.
        msg.obj = muted;
        eventHandler.sendMessage(msg);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        if (eventHandler == null)
            return;

        Message msg = Message.obtain();
        msg.what = EVENT_USER_OFFLINE;
        msg.arg1 = uid;
        // arg2 carries the offline reason code, which is passed unchanged to onUserOffline.
        msg.arg2 = reason;
        eventHandler.sendMessage(msg);
    }

    @Override
    public void onWarning(int warn) {

    }

    @Override
    public void release() {
        // A null token removes every pending callback and message, so queued events are not
        // delivered to the listener after release.
        eventHandler.removeCallbacksAndMessages(null);
        deInitWorkerThread();
        eventHandler = null;
        // With the context reference set to null, createLocalVideo and setUpVideo cannot be used
        // after release.
        contextRef = null;
    }

    /**
     * 删除不转码推流地址
     *
     * @param url
     */
    @Override
    public void removePublishStreamUrl(String url) {
        if (workerThread == null)
            return;
        workerThread.removePublishStreamUrl(url);
    }

    @Override
    public void setBeauty(boolean enable, int level) {
        if (workerThread != null) {
            // Only the enable flag reaches the worker thread.
            workerThread.setBeauty(enable);
        }
    }

    /**
     * 设置LiveTranscoding，用于设置每个用户和布局等信息
     *
     * @param transcoding
     */
    public void setLiveTranscoding(LiveTranscoding transcoding) {
        if (workerThread == null)
            return;

        // Sends the given object as it stands; it does not touch the transcoding field used by
        // setRtcVideoCompositingLayout.
        workerThread.setLiveTranscoding(transcoding);
    }

    public void setLocalRole(int role) {
        // Writes straight into the worker's engine config and needs a live worker thread; the
        // value matters only to code that reads mClientRole later.
        workerThread.getEngineConfig().mClientRole = role;
    }

    public void setLocalUid(int localUid) {
        workerThread.getEngineConfig().mUid = localUid;
    }

    @Override
    public SurfaceView setLocalVideoMirrorMode(int uid, boolean isResume, boolean swapWidthAndHeight, int mode) {
        if (workerThread != null) {
            // The mirror mode is applied before the local view is created, so the new view starts
            // with that mode.
            workerThread.setLocalVideoMirrorMode(mode); //视频镜像
            return createLocalVideo(uid, isResume, swapWidthAndHeight);
        }
        return null;
    }

    public void setRemoteVideoStreamType(int uid, int type) {
        // Calls the engine directly rather than going through a worker-thread method, so it needs
        // both a worker and an engine.
        workerThread.getRtcEngine().setRemoteVideoStreamType(uid, type);
    }

    @Override
    public void setRtcEventListener(RtcEventListener rtcEventListener) {
        if (eventHandler == null)
            return;

        // The listener is only held weakly, so the caller must keep its own strong reference or
        // events stop arriving.
        eventHandler.setRtcEventListener(rtcEventListener);
    }

    /**
     * 设置视屏合流布局
     *
     * @param layout
     */
    @Override
    public void setRtcVideoCompositingLayout(RtcVideoCompositingLayout layout) {
        if (layout == null)
            return;

        // Lazy creation means a layout without regions keeps the user list from an earlier call,
        // since applyLayout returns before setUsers.
        if (transcoding == null)
            transcoding = new LiveTranscoding();
        applyLayout(layout);
        // The same transcoding instance is sent every time, holding the merged result of all
        // layouts applied so far.
        workerThread.setLiveTranscoding(transcoding);
    }

    private void applyLayout(RtcVideoCompositingLayout layout) {
        // Canvas size, bitrate and extra info are copied before the region check, so they are
        // updated even when no regions are given.
        transcoding.width = layout.mCanvasWidth;
        transcoding.height = layout.mCanvasHeight;
        transcoding.videoBitrate = layout.videoBitrate;
        transcoding.userConfigExtraInfo = layout.mExtInfos;

        if (layout.regionList == null || layout.regionList.isEmpty())
            return;

        List<LiveTranscoding.TranscodingUser> transcodingUsers = new ArrayList<>();

        // Builds one TranscodingUser for each region, in list order, with its uid, size and
        // position.
        for (RtcVideoCompositingLayout.Region region : layout.regionList) {
            LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();
            user.uid = region.uid;
            // The int casts truncate toward zero, so a region width of 120.7 becomes 120.
            user.width = (int) region.width;
            user.height = (int) region.height;
            user.x = (int) region.x;
            user.y = (int) region.y;
            transcodingUsers.add(user);
        }
        // Replaces the whole user list, so regions left out of this layout are dropped from the
        // composite.
        transcoding.setUsers(transcodingUsers);
    }

    /**
     * 创建本地视屏渲染视图 包含:镜像和预览
     */
    @Override
    public SurfaceView createLocalVideo(int uid, boolean isResume, boolean swapWidthAndHeight) {
        Context context = contextRef.get();
        if (context == null)
            return null;

        // The view is created from the application context, so it does not hold onto the Context
        // passed to the constructor.
        SurfaceView surfaceView = RtcEngine.CreateRendererView(context.getApplicationContext());
        // Uses the fixed render mode 1 and passes the resume and swap flags to the worker's
        // extended setupLocalVideo.
        workerThread.setupLocalVideo(new VideoCanvas(surfaceView, 1, uid), isResume, swapWidthAndHeight);
        return surfaceView;
    }

    /**
     * 设置视屏渲染视图 包含:render和传入参数
     *
     * @param vuid
     * @param vtype
     * @param channel
     * @param renderType
     * @return
     */
    @Override
    public SurfaceView setUpVideo(int vuid, String channel, int vtype, int renderType) {
        return setUpVideo(vuid, vtype, renderType);
    }

    @Override
    public SurfaceView setUpVideo(int vuid, int vtype) {
        // Defaults the render mode to 1, the same mode createLocalVideo uses.
        return setUpVideo(vuid, vtype, 1);
    }

    /**
     * 设置视屏渲染视图 包含:render和传入参数
     *
     * @param vuid 本地 0 远端 uid
     * @param vtype 本地 远端
     * @param renderType 渲染模式
     */
    @Override
    public SurfaceView setUpVideo(int vuid, int vtype, int renderType) {
        Context context = contextRef.get();
        if (context == null)
            return null;

        if (workerThread == null)
            return null;

        // The view is created before the type is checked, so an invalid type throws after a
        // renderer view has already been made.
        SurfaceView surface = RtcEngine.CreateRendererView(context.getApplicationContext());
        if (vtype == RtcVideoType.VIDEO_LOCAL) {
            workerThread.setupLocalVideo(new VideoCanvas(surface, renderType, vuid));
        } else if (vtype == RtcVideoType.VIDEO_REMOTE) {
            workerThread.setupRemoteVideo(new VideoCanvas(surface, renderType, vuid));
        } else {
            // Any vtype other than VIDEO_LOCAL or VIDEO_REMOTE is rejected with an unchecked
            // exception.
            throw new RuntimeException("video type is illegal");
        }
        return surface;
    }

    /**
     * 设置画质
     * @param profile
     */
    @Override
    public void setVideoProfile(RTCVideoProfile profile) {
        if (workerThread == null) {
            return;
        }
        if (profile != null) {
            // A null profile is ignored; otherwise VideoEncoderTransferUtils converts it into the
            // engine's encoder configuration.
            workerThread.setVideoEncoderConfiguration(VideoEncoderTransferUtils.transferVideoEncoder(profile));
        }
    }

    /**
     * @param uid
     */
    @Override
    public SurfaceView startDesktop(int uid) {
        // Treats the desktop stream as a remote video with render mode 2 and returns its view.
        return setUpVideo(uid, RtcVideoType.VIDEO_REMOTE, 2);
    }

    @Override
    public void startPreview() {
        if (workerThread == null) {
            return;
        }
        workerThread.startPreview();
    }

    @Override
    public void stopDesktop(int uid) {
    }

    @Override
    public void stopPreview() {
        if (workerThread == null) {
            return;
        }
        // Unlike startPreview, this calls the engine directly instead of going through a
        // worker-thread method.
        workerThread.getRtcEngine().stopPreview();
    }

    /**
     * 切换摄像头
     */
    @Override
    public int switchCamera() {
        // Returns -1 when there is no worker or engine; otherwise it returns the engine's own
        // result code.
        if (workerThread != null && workerThread.getRtcEngine() != null)
            return workerThread.getRtcEngine().switchCamera();
        return -1;
    }




    /**
     * Static, so it holds no implicit reference to the outer handler; it can outlive release only
     * until its queue empties.
     */
    private static class RtcEventListenerHandler extends Handler {
        /**
         * Weak, so a listener that is no longer strongly referenced elsewhere silently stops
         * getting events.
         */
        private WeakReference<RtcEventListener> listenerRef;

        public RtcEventListenerHandler(Looper looper) {
            super(looper);
        }

        public RtcEventListener getLiveListener() {
            if (listenerRef == null)
                return null;
            return listenerRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // If the listener is gone, the message is dropped and nothing is queued for later
            // delivery.
            RtcEventListener eventListener = getLiveListener();
            if (eventListener == null)
                return;
            
            switch (msg.what) {
                case EVENT_FIRST_LOCAL_VIDEO_FRAME:
                    eventListener.onFirstLocalVideoFrame();
                    break;
                case EVENT_FIRST_REMOTE_VIDEO_DECODED:
                    // Passes the uid that onFirstRemoteVideoDecoded placed in arg1.
                    eventListener.onFirstRemoteVideoDecoded(msg.arg1);
                case EVENT_AUDIO_VOLUME_INDICATION:
                    // Only the audio volume message puts an array in obj, and it is checked for
                    // null before casting.
                    if (msg.obj == null) {
                        break;
                    }
                    AudioVolumeInfo[] Infos = (AudioVolumeInfo[])msg.obj;
                    // Copies uid and volume into the app's own type, one entry per SDK entry; two
                    // speakers give a two-element array.
                    RtcAudioVolumeInfo[] rtcVolumeInfos = new RtcAudioVolumeInfo[Infos.length];
                    for (int i = 0; i < Infos.length; i++) {
                        RtcAudioVolumeInfo audioVolumeInfo = new RtcAudioVolumeInfo();
                        audioVolumeInfo.uid = Infos[i].uid;
                        audioVolumeInfo.volume = Infos[i].volume;
                        rtcVolumeInfos[i] = audioVolumeInfo;
                    }
                    // The total volume from arg1 comes first, then the converted per-user array.
                    eventListener.onAudioVolumeIndication(msg.arg1, rtcVolumeInfos);
                    break;
                case EVENT_ERROR:
                    eventListener.onError(msg.arg1);
                    break;
                case EVENT_JOIN_CHANNEL_SUCCESS:
                    // Unpacks the channel, uid and elapsed values in the order
                    // onJoinChannelSuccess packed them.
                    eventListener.onJoinChannelSuccess((String) msg.obj, msg.arg1, msg.arg2);
                    break;
                case EVENT_REJOIN_CHANNEL_SUCCESS:
                    eventListener.onRejoinChannelSuccess();
                    break;
                case EVENT_NETWORK_QUALITY:
                    eventListener.onNetworkQuality(msg.arg1);
                    break;
                case EVENT_USER_OFFLINE:
                    eventListener.onUserOffline(msg.arg1, msg.arg2);
                    break;
                case EVENT_USER_JOINED:
                    eventListener.onUserJoined(msg.arg1, msg.arg2);
                    break;
                case EVENT_USER_MUTE_VIDEO:
                    eventListener.onUserMuteVideo(msg.arg1, (boolean) msg.obj);
                    break;
                case EVENT_USER_MUTE_AUDIO:
                    eventListener.onUserMuteAudio(msg.arg1, (boolean) msg.obj);
                    break;
                case EVENT_CONNECTION_LOST:
                    eventListener.onConnectionLost();
                    break;
                case EVENT_CONNECTION_INTERRUPTED:
                    eventListener.onConnectionInterrupted();
                    break;
                case EVENT_STREAM_PUBLISH:
                    // The value passed is the error code from onStreamPublished.
                    eventListener.onStreamPublish(msg.arg1);
                    break;
            }
        }

        public void setRtcEventListener(RtcEventListener rtcEventListener) {
            // Clearing the old reference first means a null argument leaves a cleared reference
            // behind, so getLiveListener returns null and later events are dropped.
            if (listenerRef != null) {
                listenerRef.clear();
            }

            if (rtcEventListener == null)
                return;

            // Replaces the previous listener; only one listener receives events at a time.
            listenerRef = new WeakReference<>(rtcEventListener);
        }

    }
}
