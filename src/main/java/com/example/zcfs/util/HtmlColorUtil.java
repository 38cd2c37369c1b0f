package com.example.zcfs.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rewrites of rich-text HTML before it is shown in a WebView.
 */
public class HtmlColorUtil {

    private static final Pattern HEX_COLOR = Pattern.compile("color:\\s*#([0-9a-fA-F]{2})([0-9a-fA-F]{2})([0-9a-fA-F]{2})\\b");

    /**
     * "color:#rrggbb" becomes "color:rgb(r,g,b)" (as AboutUsActivity does inline), so the '#'
     * cannot cut the page short when it is passed to WebView.loadData.
     */
    public static String changeHtmlColor(String html) {
        if (html == null) return "";
        Matcher matcher = HEX_COLOR.matcher(html);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(out, "color:rgb(" + Integer.parseInt(matcher.group(1), 16) + ","
                    + Integer.parseInt(matcher.group(2), 16) + "," + Integer.parseInt(matcher.group(3), 16) + ")");
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /**
     * Drops paragraph tags, so a question title flows inline in its list row.
     */
    public static String changeHtmlTag(String html) {
        if (html == null) return "";
        return html.replaceAll("<p[^>]*>", "").replaceAll("</p>", " ");
    }
}
