/*
 * Draws one horizontal line across the vertical middle of the view, inset by the padding on both
 * sides. setLineStyle sets the paint and the inset. Each constructor runs it with a 1dp solid line
 * in the default grey.
 */
package com.example.zcfs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The divider module of the home page: a horizontal line of the given style (1 solid, 2 dashed,
 * 3 dotted), thickness (dp), side padding (dp) and colour, centred in the view.
 */
public class SupportLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int padding;

    public SupportLineView(Context context) {
        super(context);
        setLineStyle(1, 1, 0, null);
    }

    public SupportLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLineStyle(1, 1, 0, null);
    }

    public void setLineStyle(Integer style, Integer size, Integer padding, String color) {
        float density = getResources().getDisplayMetrics().density;
        // A null or non-positive size falls back to 1dp, so the stroke is never zero; at density
        // 2, a size of 3 gives 6px.
        float width = (size == null || size <= 0 ? 1 : size) * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        int parsed = Color.parseColor("#E5E5E5");
        try {
            if (color != null && !color.isEmpty()) parsed = Color.parseColor(color);
        } catch (IllegalArgumentException ignored) {
        }
        paint.setColor(parsed);
        int s = style == null ? 1 : style;
        // Dash and gap scale with the stroke. With a 4px stroke, style 2 gives 16px dashes and
        // 12px gaps, and style 3 gives 4px dots with 8px gaps. Any other value draws a solid line.
        paint.setPathEffect(s == 2 ? new DashPathEffect(new float[]{width * 4, width * 3}, 0)
                : s == 3 ? new DashPathEffect(new float[]{width, width * 2}, 0) : null);
        this.padding = (int) ((padding == null ? 0 : padding) * density);
        // Leaves 8dp of room beside the stroke, e.g. a 1dp line at density 2 needs 18px.
        setMinimumHeight((int) (width + density * 8));
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(padding, y, getWidth() - padding, y, paint);
    }
}
