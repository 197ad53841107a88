// Stand-in for CalendarView (com.haibin:calendarview): a one-month day grid. Days inside the
// range can be picked, marked (scheme) days are shown bold, and the month can be moved.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends GridLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private int year = today.get(java.util.Calendar.YEAR);
    private int month = today.get(java.util.Calendar.MONTH) + 1;
    private String minDate = "00000000";
    private String maxDate = "99999999";
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) { this(context, null); }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
        render();
    }

    public int getCurYear() { return today.get(java.util.Calendar.YEAR); }
    public int getCurMonth() { return today.get(java.util.Calendar.MONTH) + 1; }
    public int getCurDay() { return today.get(java.util.Calendar.DAY_OF_MONTH); }

    /** Only days of the shown month are displayed; this grid never shows others. */
    public void setOnlyCurrentMode() { }

    /** One day is selected at a time; this grid only reports single picks. */
    public void setSelectSingleMode() { }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minDate = day(minYear, minMonth, minDay).toString();
        maxDate = day(maxYear, maxMonth, maxDay).toString();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) { selectListener = listener; }
    public void setOnMonthChangeListener(OnMonthChangeListener listener) { monthListener = listener; }

    /**
     * This stub only bolds days whose yyyyMMdd key is in the map and ignores the values, whereas
     * the library draws each scheme's own text and colour.
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<>() : schemeDates;
        render();
    }

    /**
     * This stub ignores the smooth flag and redraws at once, whereas the library animates the move
     * to the adjacent month when the flag is true.
     */
    public void scrollToPre(boolean smooth) { moveTo(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1); }
    public void scrollToNext(boolean smooth) { moveTo(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1); }

    public void scrollToCalendar(int y, int m, int d) {
        moveTo(y, m);
        pick(day(y, m, d), false);
    }

    private void moveTo(int y, int m) {
        year = y;
        month = m;
        render();
        if (monthListener != null) monthListener.onMonthChange(y, m);
    }

    private void pick(Calendar c, boolean click) {
        if (selectListener == null) return;
        String key = c.toString();
        if (key.compareTo(minDate) < 0 || key.compareTo(maxDate) > 0) selectListener.onCalendarOutOfRange(c);
        else selectListener.onCalendarSelect(c, click);
    }

    private static Calendar day(int y, int m, int d) {
        Calendar c = new Calendar();
        c.setYear(y);
        c.setMonth(m);
        c.setDay(d);
        return c;
    }

    private void render() {
        removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.set(year, month - 1, 1);
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 1; i < first.get(java.util.Calendar.DAY_OF_WEEK); i++) addView(new TextView(getContext()));
        for (int d = 1; d <= days; d++) {
            final Calendar c = day(year, month, d);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(String.valueOf(d));
            if (schemes.containsKey(c.toString())) cell.setTypeface(Typeface.DEFAULT_BOLD);
            cell.setOnClickListener(v -> pick(c, true));
            addView(cell);
        }
    }
}
