/*
 * Caches one SimpleDateFormat per pattern in a static map and uses it to format epoch
 * milliseconds. A pattern that fails to compile is never cached, so format2 returns an empty
 * string for it and tries to create it again on each call.
 */
package app.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class DateFormatCache {

    public final static Map formatters = new HashMap();

    public static String format2(long timeMillis, String format) {
        getOrCreateFormatter(format);
        if (formatters.containsKey(format)) {
            return ((SimpleDateFormat) formatters.get(format)).format(new Date(timeMillis));
        } else {
            return "";
        }
    }

    public static void getOrCreateFormatter(String pattern) {
        if (!formatters.containsKey(pattern)) {
            try {
                formatters.put(pattern, new SimpleDateFormat(pattern, Locale.getDefault()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
