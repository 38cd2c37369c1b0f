package com.example.zcfs.live.rtc.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns expression codes in chat text ("[name]") into the images of the same name.
 */
public class ExpressionUtil {
    private static final Pattern CODE = Pattern.compile("\\[([a-z0-9_]+)]");

    /** Each "[name]" whose drawable of type resType ("mipmap", "drawable") exists is drawn as that image. */
    public static SpannableString getExpressionString(Context context, String content, String resType) {
        SpannableString text = new SpannableString(content);
        Matcher m = CODE.matcher(content);
        while (m.find()) {
            int id = context.getResources().getIdentifier(m.group(1), resType, context.getPackageName());
            if (id == 0) continue;
            Drawable d = context.getResources().getDrawable(id, context.getTheme());
            int size = (int) (20 * context.getResources().getDisplayMetrics().density);
            d.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
