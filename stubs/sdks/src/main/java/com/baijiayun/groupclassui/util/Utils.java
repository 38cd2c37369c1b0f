// Stand-in for the BaijiaYun small-class SDK (com.baijiayun.groupclassui): view helpers.
package com.baijiayun.groupclassui.util;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class Utils {
    private Utils() {
    }

    /** Clips the view to a rounded rectangle of the given radius (px). */
    public static void setRoundCorner(View view, float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
