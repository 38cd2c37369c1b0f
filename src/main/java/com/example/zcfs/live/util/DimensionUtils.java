package com.example.zcfs.live.util;

import android.content.Context;

public class DimensionUtils {

    /** The width of the screen in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
