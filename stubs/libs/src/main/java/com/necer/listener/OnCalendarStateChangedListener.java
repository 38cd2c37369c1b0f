// Stand-in for NCalendar 5.x (not served by the registry): the calendar switched between week and month.
package com.necer.listener;

import com.necer.enumeration.CalendarState;

public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(CalendarState calendarState);
}
