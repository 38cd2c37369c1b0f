/*
 * Builds a dark, translucent column of tappable speed labels from 0.5x to 2.0x. A tap parses the
 * label into a float for the video view, if one is set, and stores the label in
 * Constants.VIDEO_SPEED. It then recolours the labels and hides the panel. mark() pairs child i
 * with SPEEDS[i], so the labels must stay the only children, in array order.
 */
package com.example.zcfs.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zcfs.util.Constants;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * The full-screen "more" panel: a column of play speeds. Picking one sets it on the video view,
 * keeps its label in Constants.VIDEO_SPEED and closes the panel.
 */
public class PlayConfigView extends LinearLayout {
    private static final String[] SPEEDS = {"0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "2.0x"};
    private PLVideoTextureView videoView;

    public PlayConfigView(Context context) {
        this(context, null);
    }

    public PlayConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xCC000000);
        float density = getResources().getDisplayMetrics().density;
        for (String speed : SPEEDS) {
            TextView item = new TextView(context);
            item.setText(speed);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, (int) (10 * density), 0, (int) (10 * density));
            item.setOnClickListener(v -> {
                // Dropping the trailing x gives the float, e.g. "1.25x" becomes 1.25. When no
                // video view has been set yet, the label is still stored.
                if (videoView != null) videoView.setPlaySpeed(Float.parseFloat(speed.replace("x", "")));
                Constants.VIDEO_SPEED = speed;
                mark();
                setVisibility(GONE);
            });
            addView(item, new LayoutParams((int) (160 * density), LayoutParams.WRAP_CONTENT));
        }
        // Highlights whatever speed is already stored, so a newly made panel shows the current
        // choice.
        mark();
    }

    private void mark() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            item.setTextColor(SPEEDS[i].equals(Constants.VIDEO_SPEED) ? Color.parseColor("#FF9F1A") : Color.WHITE);
        }
    }

    public void setVideoView(PLVideoTextureView videoView) {
        this.videoView = videoView;
        mark();
    }
}
