// Stand-in for the BaijiaYun SDK's log helper (com.baijiayun.utils; vendor maven only).
package com.baijiayun.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
