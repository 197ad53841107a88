package com.evlevio.smarthome.viewer.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Basic date formatting of the SDK.
 */
public final class BaseDateUtil {
    private BaseDateUtil() {
    }

    /** Local "HH:mm" of a time in milliseconds. */
    public static String parseHourMin(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date(millis));
    }
}
