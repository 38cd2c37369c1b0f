/*
 * A swipe refresh layout whose spinner cycles through the app's theme color and three fixed
 * colors, set from both constructors.
 */
package com.example.zcfs.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.zcfs.R;
import com.example.zcfs.util.Utils;

public class MyRefreshLayout extends SwipeRefreshLayout {
    public MyRefreshLayout(Context context) {
        super(context);
        init();
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        // The theme color arrives as a string for Color.parseColor, which throws
        // IllegalArgumentException unless it is a color string such as "#RRGGBB".
        setColorSchemeColors(Color.parseColor(Utils.getThemeColor(getContext())), getResources().getColor(R.color.holo_red_light, null), getResources().getColor(R.color.holo_orange_light, null), getResources().getColor(R.color.holo_green_light, null));
    }
}
