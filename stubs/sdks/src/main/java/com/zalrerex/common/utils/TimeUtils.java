// Stand-in for the vendor SDK's time helper (com.zalrerex.common; vendor SDK, no registry).
package com.zalrerex.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TimeUtils {
    private static final Pattern CLOCK = Pattern.compile("(\\d{1,2}):(\\d{2})");

    private TimeUtils() {
    }

    /**
     * "HH:mm" of a time given as a duration in seconds (below 10^9), as epoch seconds or milliseconds, or
     * as a date-time text (its first "H:mm"); "" when there is none.
     */
    public static String displayDurationHHMM(String time) {
        if (time == null || time.trim().isEmpty()) return "";
        String t = time.trim();
        if (t.matches("\\d{1,18}")) {
            long v = Long.parseLong(t);
            if (v < 1_000_000_000L) return String.format(Locale.US, "%02d:%02d", v / 3600, v / 60 % 60);
            return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(v < 100_000_000_000L ? v * 1000 : v));
        }
        Matcher m = CLOCK.matcher(t);
        return m.find() ? String.format(Locale.US, "%02d:%s", Integer.parseInt(m.group(1)), m.group(2)) : "";
    }
}
