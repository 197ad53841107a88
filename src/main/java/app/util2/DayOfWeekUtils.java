package app.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Weekday of a "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") text: 0 Sunday, 1 Monday ... 6 Saturday. */
public final class DayOfWeekUtils {
    private DayOfWeekUtils() {
    }

    /** The weekday of dateTime; today's when the text does not parse. */
    public static int getDayOfWeek(String dateTime) {
        Calendar c = Calendar.getInstance();
        if (dateTime != null) {
            String day = dateTime.trim();
            int space = day.indexOf(' ');
            if (space > 0) day = day.substring(0, space);
            try {
                c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day));
            } catch (ParseException ignored) {
            }
        }
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
