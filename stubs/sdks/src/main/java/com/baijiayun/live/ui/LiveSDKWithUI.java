// Stand-in for the BaijiaYun live-class SDK (com.baijiayun.live.ui; vendor maven only): entering a big-class
// room. The live-class service (RoomService) is asked for the code: a code it issued opens the room as a host
// with no camera or microphone shows it (RoomActivity); an empty or unknown code is reported, on the main
// thread, through the listener.
package com.baijiayun.live.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baijiayun.liveuibase.RoomService;

public final class LiveSDKWithUI {
    private LiveSDKWithUI() {
    }

    public interface LiveSDKEnterRoomListener {
        void onError(String msg);
    }

    public static void enterRoom(Context context, String code, String userName, LiveSDKEnterRoomListener listener) {
        if (TextUtils.isEmpty(code)) {
            if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onError("Room code is empty"));
            return;
        }
        RoomService.enter(context, "code=" + RoomService.q(code), "live", userName, listener == null ? null : listener::onError);
    }
}
