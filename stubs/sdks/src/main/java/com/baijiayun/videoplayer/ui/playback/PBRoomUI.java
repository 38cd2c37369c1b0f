// Stand-in for the BaijiaYun playback SDK (com.baijiayun.videoplayer; vendor maven only): opening a room's
// replay. This host has no playback service, so it reports, on the main thread, a failure through the
// listener (a missing room id or token is refused, any other room is unknown here).
package com.baijiayun.videoplayer.ui.playback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class PBRoomUI {
    private PBRoomUI() {
    }

    public interface OnEnterPBRoomFailedListener {
        void onEnterPBRoomFailed(String msg);
    }

    /** extras: optional player settings (the app passes null). */
    public static void enterPBRoom(Context context, String roomId, String token, String sessionId, Object extras,
                                   OnEnterPBRoomFailedListener listener) {
        String msg = TextUtils.isEmpty(roomId) || TextUtils.isEmpty(token) ? "Room id or token is empty"
                : "Unknown replay room " + roomId + ": no playback service on this device";
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onEnterPBRoomFailed(msg));
    }
}
