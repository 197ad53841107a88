// Stand-in for AndroidPicker's calendarpicker MonthView (not served): one month as a 7-column day grid; days in the marked span are underlined, days in the selected span filled, and taps report the day.
package com.github.gzuliyujiang.calendarpicker.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

import v4.CalendarParams;
import v4.DateRange;
import v4.OnDayClickListener;

public class MonthView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CalendarParams params;
    private OnDayClickListener listener;

    public MonthView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnDayInMonthClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    public void setValue(CalendarParams params) {
        this.params = params;
        requestLayout();
        invalidate();
    }

    private Calendar firstDay() {
        Calendar c = Calendar.getInstance();
        if (params != null && params.getMonth() != null) c.setTime(params.getMonth());
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private int rows() {
        Calendar c = firstDay();
        int offset = c.get(Calendar.DAY_OF_WEEK) - 1;
        return (offset + c.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
    }

    private float cellHeight() {
        return 44 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (rows() * cellHeight()));
    }

    private static boolean inRange(Date day, DateRange range) {
        if (range == null || range.getStart() == null) return false;
        Date end = range.getEnd() != null ? range.getEnd() : range.getStart();
        long t = day.getTime();
        return t >= dayStart(range.getStart()) && t <= dayStart(end);
    }

    private static long dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Calendar c = firstDay();
        int offset = c.get(Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        float cellW = getWidth() / 7f;
        float cellH = cellHeight();
        for (int d = 1; d <= days; d++) {
            int index = offset + d - 1;
            float cx = (index % 7 + 0.5f) * cellW;
            float cy = (index / 7 + 0.5f) * cellH;
            c.set(Calendar.DAY_OF_MONTH, d);
            Date day = c.getTime();
            boolean selected = params != null && inRange(day, params.getSelectedRange());
            if (selected) {
                paint.setColor(Color.parseColor("#2C7CF6"));
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, paint);
            }
            paint.setColor(selected ? Color.WHITE : Color.BLACK);
            canvas.drawText(String.valueOf(d), cx, cy + paint.getTextSize() / 3, paint);
            if (params != null && inRange(day, params.getMarkedRange())) {
                canvas.drawRect(cx - cellW / 6, cy + cellH * 0.3f, cx + cellW / 6, cy + cellH * 0.34f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            Calendar c = firstDay();
            int offset = c.get(Calendar.DAY_OF_WEEK) - 1;
            int index = (int) (event.getY() / cellHeight()) * 7 + (int) (event.getX() / (getWidth() / 7f));
            int day = index - offset + 1;
            if (day >= 1 && day <= c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                c.set(Calendar.DAY_OF_MONTH, day);
                listener.onDayClick(c.getTime());
            }
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }
}
