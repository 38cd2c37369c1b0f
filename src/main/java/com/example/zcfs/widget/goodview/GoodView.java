/*
 * Shows a text in a transparent popup that takes neither focus nor touches, so taps pass through
 * to the views below. show() raises the text 60px while it fades over 800ms, then dismisses the
 * popup.
 */
package com.example.zcfs.widget.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short text ("+5") that floats up from a view and fades out.
 */
public class GoodView extends PopupWindow {
    private final TextView textView;

    public GoodView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#FF5B45"));
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        setTouchable(false);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void show(View anchor) {
        if (isShowing()) dismiss();
        // Resets the zero alpha and -60 offset left by the last animation, so a repeated show
        // starts visible.
        textView.setAlpha(1f);
        textView.setTranslationY(0f);
        // A drop-down normally sits below the anchor. Lifting it by twice the anchor's height puts
        // its top one anchor height above the anchor's top.
        showAsDropDown(anchor, 0, -anchor.getHeight() * 2);
        textView.animate().translationY(-60f).alpha(0f).setDuration(800).withEndAction(() -> {
            if (isShowing()) dismiss();
        }).start();
    }
}
