// Stand-in for the BaijiaYun playback SDK (com.baijiayun.videoplayer; vendor maven only): opening a room's
// replay. The live-class service (RoomService) is asked for the room id and token: a pair it issued opens the
// replay as a host with no player shows it (RoomActivity); a missing or unknown pair is reported, on the
// main thread, through the listener.
package com.baijiayun.videoplayer.ui.playback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baijiayun.liveuibase.RoomService;

public final class PBRoomUI {
    private PBRoomUI() {
    }

    public interface OnEnterPBRoomFailedListener {
        void onEnterPBRoomFailed(String msg);
    }

    /** extras: optional player settings (the app passes null). */
    public static void enterPBRoom(Context context, String roomId, String token, String sessionId, Object extras,
                                   OnEnterPBRoomFailedListener listener) {
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(token)) {
            if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onEnterPBRoomFailed("Room id or token is empty"));
            return;
        }
        RoomService.enter(context, "room_id=" + RoomService.q(roomId) + "&token=" + RoomService.q(token), "playback", null,
                listener == null ? null : listener::onEnterPBRoomFailed);
    }
}
