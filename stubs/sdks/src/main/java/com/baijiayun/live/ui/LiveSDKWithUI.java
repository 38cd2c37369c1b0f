// Stand-in for the BaijiaYun live-class SDK (com.baijiayun.live.ui; vendor maven only): entering a big-class
// room. This host has no live-class service and no camera/microphone, so entering reports, on the main
// thread, an error through the listener: an empty code is refused, any other code is unknown here.
package com.baijiayun.live.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class LiveSDKWithUI {
    private LiveSDKWithUI() {
    }

    public interface LiveSDKEnterRoomListener {
        void onError(String msg);
    }

    public static void enterRoom(Context context, String code, String userName, LiveSDKEnterRoomListener listener) {
        String msg = TextUtils.isEmpty(code) ? "Room code is empty"
                : "Unknown room code " + code + ": no live classroom service or media on this device";
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onError(msg));
    }
}
