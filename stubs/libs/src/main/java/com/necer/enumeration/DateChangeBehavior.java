// Stand-in for NCalendar 5.x (not served by the registry): why the selected date changed.
package com.necer.enumeration;

public enum DateChangeBehavior {
    /** the first date (today) when the calendar starts */
    INITIALIZE,
    /** a tap on a day */
    CLICK,
    /** a swipe to the next or previous week or month */
    PAGE,
    /** toToday() */
    API
}
