// Stand-in for the BaijiaYun live UI base SDK (com.baijiayun.liveuibase; vendor maven only): theme colours.
package com.baijiayun.liveuibase.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

public final class ThemeDataUtil {
    private ThemeDataUtil() {
    }

    /** The colour the context's theme gives attrId; grey when the theme does not set it. */
    public static int getColorFromThemeConfigByAttrId(Context context, int attrId) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrId, value, true)) return Color.GRAY;
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) return value.data;
        return value.resourceId != 0 ? context.getResources().getColor(value.resourceId, context.getTheme()) : Color.GRAY;
    }
}
