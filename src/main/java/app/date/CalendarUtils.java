/*
 * Date helpers for a month-grid calendar; every Calendar here is created with the China locale.
 * getDayHighlights marks which zero-based day cells of a month fall inside a date range. It does
 * this by turning each date into a day count from the start of the earliest year involved. The
 * other methods list the months across a range, find the weekday offset of the 1st and today's
 * cell, and compare or pick dates.
 */
package app.date;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import v4.DateRange;
import v4.DayHighlights;

public abstract class CalendarUtils {

    public static Calendar getCalendar(Date date) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(date);
        return calendar;
    }


    public static DayHighlights getDayHighlights(Date month, DateRange range) {
        int startIndex;
        int firstIndex;

        DayHighlights dayHighlights = new DayHighlights();
        if (month == null || range == null) {
            return dayHighlights;
        }
        int monthMaxDay = getMaxDayOfMonth(month);
        Date startTime;
        // A missing start becomes the 1st of the shown month. A missing end becomes day
        // monthMaxDay of whichever is later, the start or the shown month.
        if (range.getStart() == null) {
            Calendar startCalendar = getCalendar(month);
            startCalendar.set(Calendar.DAY_OF_MONTH, 1);
            startTime = startCalendar.getTime();
        } else {
            startTime = new Date(range.getStart().getTime());
        }
        Date endTime;
        if (range.getEnd() == null) {
            Calendar endCalendar = getCalendar(maxDate(startTime, month));
            endCalendar.set(Calendar.DAY_OF_MONTH, monthMaxDay);
            endTime = endCalendar.getTime();
        } else {
            endTime = new Date(range.getEnd().getTime());
        }
        // Start and end may arrive in either order; minDate and maxDate put them in order.
        Date max = maxDate(startTime, endTime);

        Calendar[] calendars = new Calendar[3];
        calendars[0] = getCalendar(month);
        calendars[1] = getCalendar(minDate(startTime, endTime));
        calendars[2] = getCalendar(max);

        // 以三者中最早的年份为基准，把日期换算成累计天数
        Calendar minCalendar = calendars[0];
        for (int index = 1; index < calendars.length; ++index) {
            if (minCalendar.get(Calendar.YEAR) > calendars[index].get(Calendar.YEAR)) {
                minCalendar = calendars[index];
            }
        }
        long minDate = minCalendar.getTime().getTime();
        long[] minDays = new long[3];
        // For each date, add the full lengths of the years from the earliest year up to its own
        // year. Example: two years later, after a 365-day year and then a leap year, gives 365 +
        // 366 = 731.
        for (startIndex = 0; startIndex < 3; ++startIndex) {
            Calendar minCalendar2 = getCalendar(new Date(minDate));
            firstIndex = calendars[startIndex].get(Calendar.YEAR) - minCalendar2.get(Calendar.YEAR);
            for (int index = 0; index < firstIndex; ++index) {
                minDays[startIndex] = minDays[startIndex] + (long) minCalendar2.getActualMaximum(Calendar.DAY_OF_YEAR);
                minCalendar2.add(Calendar.YEAR, 1);
            }
        }

        // Moving the shown month to its 1st makes firstDay the day count of cell 0, so cell i has
        // the count firstDay + i.
        calendars[0].set(Calendar.DAY_OF_MONTH, 1);
        long firstDay = minDays[0] + (long) calendars[0].get(Calendar.DAY_OF_YEAR);
        long startDay = minDays[1] + (long) calendars[1].get(Calendar.DAY_OF_YEAR);
        long endDay = minDays[2] + (long) calendars[2].get(Calendar.DAY_OF_YEAR);
        startIndex = (int) firstDay;
        for (firstIndex = 1; firstIndex <= monthMaxDay; ++firstIndex) {
            // Example: in a 30-day month, with a range from the 10th to the 12th, cells 9, 10 and
            // 11 are highlighted, with first and start index 9 and end index 11. A range entirely
            // outside the month highlights nothing.
            if (startIndex >= (int) startDay && startIndex <= (int) endDay) {
                if (dayHighlights.getFirstIndex() < 0) {
                    dayHighlights.setFirstIndex(firstIndex - 1);
                }
                dayHighlights.addHighlight(firstIndex - 1);
                if (startDay == startIndex) {
                    dayHighlights.setStartIndex(firstIndex - 1);
                }
                if (endDay == startIndex) {
                    dayHighlights.setEndIndex(firstIndex - 1);
                }
            }
            ++startIndex;
        }
        return dayHighlights;
    }

    /**
     * Returns true when the field differs; a get that throws also counts as different.
     */
    public static boolean isDifferent(Calendar calendar1, Calendar calendar2, int field) {
        boolean equal = false;
        try {
            equal = calendar1.get(field) == calendar2.get(field);
        } catch (Exception e) {
        }
        return !equal;
    }


    public static List getMonthsList(Date startTime, Date endTime) {
        List monthList = new ArrayList();
        if (startTime == null || endTime == null) {
            monthList.add(new Date());
        } else {
            int monthsBetween = monthsBetween(startTime, endTime);
            Calendar calendar = getCalendar(minDate(startTime, endTime));
            // Produces monthsBetween + 1 entries, each being the earlier date moved forward by
            // whole months. Missing input gives a single entry for the current time.
            for (int index = 0; index <= monthsBetween; ++index) {
                monthList.add(calendar.getTime());
                calendar.add(Calendar.MONTH, 1);
            }
        }
        return monthList;
    }

    public static int getWeekdayOffset(Date month) {
        Calendar calendar = getCalendar(month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on Sunday gives 0 and one starting on
        // Saturday gives 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Returns -1 unless the month is in the current year and month; otherwise returns today's
     * zero-based cell.
     */
    public static int getTodayIndex(Date month) {
        Calendar currentCalendar = getCalendar(new Date());
        Calendar calendar = getCalendar(month);
        if (isDifferent(currentCalendar, calendar, Calendar.YEAR)) {
            return -1;
        } else if (isDifferent(currentCalendar, calendar, Calendar.MONTH)) {
            return -1;
        } else {
            return currentCalendar.get(Calendar.DAY_OF_MONTH) - 1;
        }
    }

    public static Date maxDate(Date date1, Date date2) {
        if (date1.getTime() > date2.getTime()) {
            return date1;
        }
        return date2;
    }

    public static int getMaxDayOfMonth(Date date) {
        return getCalendar(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }


    public static Date minDate(Date date1, Date date2) {
        // On equal times minDate returns date1, while maxDate returns date2.
        if (date1.getTime() > date2.getTime()) {
            return date2;
        }
        return date1;
    }


    public static int monthsBetween(Date date1, Date date2) {
        Calendar minCalendar = getCalendar(minDate(date1, date2));
        Calendar maxCalendar = getCalendar(maxDate(date1, date2));
        // Counts month boundaries only and ignores days: the 31st to the 1st of the next month
        // gives 1.
        return (maxCalendar.get(Calendar.YEAR) - minCalendar.get(Calendar.YEAR)) * 12 +
                (maxCalendar.get(Calendar.MONTH) - minCalendar.get(Calendar.MONTH));
    }

    public static Date getDateOfDay(Date date, int dayIndex) {
        Calendar calendar = getCalendar(date);
        // dayIndex is zero-based; lenient Calendar rolls an index past the month's end into the
        // next month.
        calendar.set(Calendar.DAY_OF_MONTH, dayIndex + 1);
        return calendar.getTime();
    }
}
