// Stand-in for NCalendar 5.x (not served by the registry): the day grid (Sunday first) of the selected date's week
// or month. A tap selects a day, a horizontal swipe moves to the next or previous week or month; every change of
// the selected date (and the first one, today) goes to the OnCalendarChangedListener.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * This stub is one plain View that redraws a single page of day cells and jumps straight to the
 * next or previous week or month on a fling. NCalendar's BaseCalendar is a ViewPager of such
 * pages, so a swipe there scrolls from one page to the next.
 */
public class BaseCalendar extends View {
    private final CalendarPainter painter = new InnerPainter(this);
    private final GestureDetector gestures;
    private final RectF cell = new RectF();
    private final float rowHeight;
    private LocalDate selected = new LocalDate();
    private CalendarState state = CalendarState.WEEK;
    private OnCalendarChangedListener onCalendarChangedListener;
    private OnCalendarStateChangedListener onCalendarStateChangedListener;

    public BaseCalendar(Context context) {
        super(context);
        rowHeight = 48 * getResources().getDisplayMetrics().density;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int column = Math.min(6, (int) (e.getX() * 7 / getWidth()));
                int row = Math.min(rows() - 1, (int) (e.getY() / rowHeight));
                select(firstDay().plusDays(row * 7 + column), DateChangeBehavior.CLICK);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) < Math.abs(vy)) return false;
                int step = vx < 0 ? 1 : -1;
                select(state == CalendarState.MONTH ? selected.plusMonths(step) : selected.plusWeeks(step), DateChangeBehavior.PAGE);
                return true;
            }
        });
    }

    CalendarPainter getCalendarPainter() {
        return painter;
    }

    void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
        post(() -> notifyChanged(DateChangeBehavior.INITIALIZE));
    }

    void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        onCalendarStateChangedListener = listener;
    }

    void toMonth() {
        setState(CalendarState.MONTH);
    }

    void toWeek() {
        setState(CalendarState.WEEK);
    }

    void toToday() {
        select(new LocalDate(), DateChangeBehavior.API);
    }

    private void setState(CalendarState newState) {
        if (state == newState) return;
        state = newState;
        requestLayout();
        invalidate();
        if (onCalendarStateChangedListener != null) onCalendarStateChangedListener.onCalendarStateChange(state);
    }

    private void select(LocalDate date, DateChangeBehavior behavior) {
        selected = date;
        requestLayout();
        invalidate();
        notifyChanged(behavior);
    }

    private void notifyChanged(DateChangeBehavior behavior) {
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, selected.getYear(), selected.getMonthOfYear(), selected, behavior);
        }
    }

    /** The first cell: the Sunday starting the selected week, or the week of the month's first day. */
    private LocalDate firstDay() {
        LocalDate from = state == CalendarState.MONTH ? selected.withDayOfMonth(1) : selected;
        return from.minusDays(from.getDayOfWeek() % 7);
    }

    private int rows() {
        if (state == CalendarState.WEEK) return 1;
        LocalDate last = selected.dayOfMonth().withMaximumValue();
        return Days.daysBetween(firstDay(), last).getDays() / 7 + 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (rows() * rowHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LocalDate first = firstDay(), today = new LocalDate();
        float width = getWidth() / 7f;
        for (int i = 0; i < rows() * 7; i++) {
            LocalDate date = first.plusDays(i);
            cell.set(i % 7 * width, i / 7 * rowHeight, (i % 7 + 1) * width, (i / 7 + 1) * rowHeight);
            boolean inMonth = state == CalendarState.WEEK || date.getMonthOfYear() == selected.getMonthOfYear();
            painter.onDrawDay(canvas, cell, date, inMonth, date.equals(selected), date.equals(today));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
