// Stand-in for NCalendar 5.x (not served by the registry): draws one day cell of the calendar.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

public interface CalendarPainter {
    void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean inMonth, boolean selected, boolean today);
}
