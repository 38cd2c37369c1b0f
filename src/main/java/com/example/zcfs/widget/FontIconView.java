package com.example.zcfs.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView showing the icon glyphs of the R.string.icon_* texts, in the icon font of the
 * assets (iconfont.ttf) when the app ships one.
 */
public class FontIconView extends AppCompatTextView {
    private static Typeface iconFont;
    private static boolean loaded;

    public FontIconView(Context context) {
        super(context);
        init(context);
    }

    public FontIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FontIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (!loaded) {
            loaded = true;
            try {
                iconFont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
            } catch (RuntimeException e) {
                iconFont = null;
            }
        }
        if (iconFont != null) setTypeface(iconFont);
    }
}
