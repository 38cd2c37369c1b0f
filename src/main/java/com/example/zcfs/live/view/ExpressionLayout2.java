package com.example.zcfs.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Panel of expressions under the live room's chat box.
 */
public class ExpressionLayout2 extends LinearLayout {

    public ExpressionLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
