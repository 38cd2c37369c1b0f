// Stand-in for NCalendar 5.x's Miui9Calendar (not served by the registry): a vertical layout with the day grid
// (BaseCalendar) on top and the layout's own children below it; week/month switching, today and the listeners
// are the grid's.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.CalendarPainter;

public class Miui9Calendar extends LinearLayout {
    private final BaseCalendar calendar;

    public Miui9Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        calendar = new BaseCalendar(context);
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        calendar.setOnCalendarChangedListener(listener);
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        calendar.setOnCalendarStateChangedListener(listener);
    }

    public void toMonth() {
        calendar.toMonth();
    }

    public void toWeek() {
        calendar.toWeek();
    }

    public void toToday() {
        calendar.toToday();
    }

    public CalendarPainter getCalendarPainter() {
        return calendar.getCalendarPainter();
    }
}
