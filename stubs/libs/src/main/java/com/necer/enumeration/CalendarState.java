// Stand-in for NCalendar 5.x (not served by the registry): whether the calendar shows one week or the whole month.
package com.necer.enumeration;

public enum CalendarState {
    WEEK, MONTH
}
