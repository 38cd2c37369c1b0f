/*
 * Formats Date values as text in several patterns, turns a Chinese-style date string into a
 * formatted timestamp by way of Unix seconds, and sorts a time by how many calendar days ago it
 * falls. Each method builds its own SimpleDateFormat, which is not thread-safe, so no instance is
 * shared between calls. All of them use the default time zone and locale.
 */
package com.example.zcfs.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    public static String getTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    public static String getTimeYM(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        return simpleDateFormat.format(date);
    }

    public static String getTimeYMtwo(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        return simpleDateFormat.format(date);
    }

    public static String getYear(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        return simpleDateFormat.format(date);
    }

    public static String getMonth(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
        return simpleDateFormat.format(date);
    }

    public static String getTimeYMD(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return simpleDateFormat.format(date);
    }

    public static String getTimeYMDtwo(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    public static String getTimeYMDthree(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        return simpleDateFormat.format(date);
    }

    public static String getTimeHM(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(date);
    }

    public static String getTime(String user_time) {
        String re_time = null;
        SimpleDateFormat sdf;
        // The parsed millisecond value is cut to its first 10 digits, which gives whole seconds
        // while it has 13 digits; for example, 1700000000123 becomes "1700000000". An unparsable
        // input leaves re_time null, which times then rejects with a NumberFormatException.
        sdf = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            String str = String.valueOf(l);
            re_time = str.substring(0, 10);
        } catch (ParseException e) {
        }
        return times(re_time);
    }

    public static String times(String times) {
        String dateTimeString = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = Long.valueOf(times);
        // Integer.parseInt limits the input to 2147483647 seconds. Multiplying by 1000L makes the
        // product a long, so 1700000000 becomes 1700000000000 ms without int overflow.
        int intTime = Integer.parseInt(times);
        Date date = new Date(intTime * 1000l);
        dateTimeString = simpleDateFormat.format(date);
        return dateTimeString;
    }

    public static int handleDate(long time) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //年月日格式化(为了精确到天)
        Date startDate = sdf.parse(sdf.format(new Date(time)));
        Date endDate = sdf.parse(sdf.format(new Date()));
        //计算开始日期与当前日期中间一共隔多少天
        long day = (endDate.getTime() - startDate.getTime()) / (1000 * 3600 * 24);
        // Returns 1 for today or any future day, 2 for one day ago, 3 for two days ago and 4 for
        // anything older. For example, a time during the day before yesterday gives day 2 and
        // returns 3.
        if (day < 1) {
            return 1;
        } else if (day == 1) {
            return 2;
        } else if (day == 2) {
            return 3;
        } else {
            return 4;
        }
    }

}
