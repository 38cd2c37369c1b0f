// Stand-in for the BaijiaYun live UI base SDK (com.baijiayun.liveuibase): builds a rounded, stroked,
// filled rectangle drawable.
package com.baijiayun.liveuibase.utils.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableBuilder {
    private int cornerRadius, strokeColor, strokeWidth, solidColor;

    public DrawableBuilder cornerRadius(int px) {
        cornerRadius = px;
        return this;
    }

    public DrawableBuilder strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public DrawableBuilder strokeWidth(int px) {
        strokeWidth = px;
        return this;
    }

    public DrawableBuilder solidColor(int color) {
        solidColor = color;
        return this;
    }

    public Drawable build() {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setCornerRadius(cornerRadius);
        d.setColor(solidColor);
        if (strokeWidth > 0) d.setStroke(strokeWidth, strokeColor);
        return d;
    }
}
