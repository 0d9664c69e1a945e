/*
 * Unlike the library's CalendarView, which pages between months, this stub builds a grid of only
 * the current month, once, in the constructor, so no day outside it can be selected and
 * onCalendarOutOfRange is never called.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for com.haibin.calendarview's CalendarView (not served by any registry): this month as
 * a grid of day cells, weeks from Sunday, today selected at start. Tapping a day selects it; a
 * marked day shows its scheme text in its scheme colour.
 */
public class CalendarView extends GridLayout {
    private final List<Calendar> days = new ArrayList<>();
    private final List<TextView> cells = new ArrayList<>();
    private Map<String, Calendar> schemes = new HashMap<>();
    private Calendar selected;
    private OnCalendarSelectListener listener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
        java.util.Calendar month = java.util.Calendar.getInstance();
        int today = month.get(java.util.Calendar.DAY_OF_MONTH);
        month.set(java.util.Calendar.DAY_OF_MONTH, 1);
        for (int i = java.util.Calendar.SUNDAY; i < month.get(java.util.Calendar.DAY_OF_WEEK); i++) {
            addCell(new View(context));
        }
        for (int d = 1; d <= month.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); d++) {
            Calendar day = new Calendar();
            day.setYear(month.get(java.util.Calendar.YEAR));
            day.setMonth(month.get(java.util.Calendar.MONTH) + 1);
            day.setDay(d);
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setOnClickListener(view -> select(day));
            days.add(day);
            cells.add(cell);
            addCell(cell);
        }
        selected = days.get(today - 1);
        refresh();
    }

    private void addCell(View cell) {
        LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
        params.width = 0;
        params.height = (int) (44 * getResources().getDisplayMetrics().density);
        addView(cell, params);
    }

    private void select(Calendar day) {
        selected = day;
        refresh();
        if (listener != null) {
            listener.onCalendarSelect(day, true);
        }
    }

    private void refresh() {
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            Calendar mark = schemes.get(day.toString());
            TextView cell = cells.get(i);
            cell.setText(mark == null ? String.valueOf(day.day) : day.day + "\n" + mark.scheme);
            cell.setTextColor(mark == null ? Color.DKGRAY : mark.schemeColor);
            cell.setBackgroundColor(day == selected ? 0xFFCFE8FF : Color.TRANSPARENT);
        }
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    /** Marks the days of the map, keyed by each day's toString(), in place of earlier marks. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = new HashMap<>(schemes);
        refresh();
    }

    public void clearSchemeDate() {
        schemes.clear();
        refresh();
    }

    public void removeSchemeDate(Calendar calendar) {
        schemes.remove(calendar.toString());
        refresh();
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
