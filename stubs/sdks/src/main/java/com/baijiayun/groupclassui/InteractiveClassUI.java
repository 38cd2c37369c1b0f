// Stand-in for the BaijiaYun small-class SDK (com.baijiayun.groupclassui; vendor maven only): entering an
// interactive room. This host has no live-class service and no camera/microphone, so entering reports, on
// the main thread, an error through the listener: an empty code is refused, any other code is unknown here.
package com.baijiayun.groupclassui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class InteractiveClassUI {
    private InteractiveClassUI() {
    }

    public interface InteractiveClassEnterRoomListener {
        void onError(String msg);
    }

    public static void enterRoom(Context context, String code, String userName, InteractiveClassEnterRoomListener listener) {
        String msg = TextUtils.isEmpty(code) ? "Room code is empty"
                : "Unknown room code " + code + ": no live classroom service or media on this device";
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onError(msg));
    }
}
