// Stand-in for the BaijiaYun live core SDK (com.baijiayun.livecore): dp to px.
package com.baijiayun.livecore.utils;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
