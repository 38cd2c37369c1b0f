// Stand-in for NCalendar 5.x (not served by the registry): the calendar's painter: the day number, a filled circle
// on the selected day, today's number coloured, days of other months grey, a dot under each date of setPointList.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InnerPainter implements CalendarPainter {
    private final View calendar;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private final Set<String> points = new HashSet<>();

    public InnerPainter(View calendar) {
        this.calendar = calendar;
        dp = calendar.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(15 * dp);
    }

    /** Dates ("yyyy-MM-dd") that get a dot. */
    public void setPointList(List<String> dates) {
        points.clear();
        points.addAll(dates);
        calendar.invalidate();
    }

    @Override
    public void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean inMonth, boolean selected, boolean today) {
        float cx = rect.centerX(), cy = rect.centerY();
        if (selected) {
            paint.setColor(0xff2b85f5);
            canvas.drawCircle(cx, cy, Math.min(rect.width(), rect.height()) * 0.4f, paint);
        }
        paint.setColor(selected ? 0xffffffff : today ? 0xff2b85f5 : inMonth ? 0xff333333 : 0xffcccccc);
        canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, cy + 5 * dp, paint);
        if (points.contains(date.toString())) {
            paint.setColor(selected ? 0xffffffff : 0xfff5a623);
            canvas.drawCircle(cx, cy + 11 * dp, 2 * dp, paint);
        }
    }
}
