// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc): an engine on a host with no camera, microphone or RTC
// service. Renderer views are plain SurfaceViews; camera calls fail with ERR_NO_DEVICE.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

public class RtcEngine {
    public static final int ERR_NO_DEVICE = -1;
    /** Reported to onError when a channel cannot be joined (no RTC service here). */
    public static final int ERR_JOIN_CHANNEL_REJECTED = 17;

    private RtcEngine() {
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine();
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        return 0;
    }

    public int startPreview() {
        return ERR_NO_DEVICE;
    }

    public int stopPreview() {
        return 0;
    }

    public int switchCamera() {
        return ERR_NO_DEVICE;
    }
}
