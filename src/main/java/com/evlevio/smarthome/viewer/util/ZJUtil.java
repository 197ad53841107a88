/*
 * Static helpers for the phone's language and country, date strings, screen metrics, fish-eye
 * cameras and raw file bytes. Each string-formatting date helper gets a fresh English-locale
 * SimpleDateFormat from format, in the default time zone, and the parsing ones return 0 or the
 * input string rather than throwing. parseTime, getCurStamp and parseYMDTime all build on
 * dateToStamp, so a string it cannot read reaches them as epoch 0. isIr combines getCurCountry and
 * getCurLanguage.
 */
package com.evlevio.smarthome.viewer.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.bean.config.TimeBean;
import com.evlevio.smarthome.viewer.constant.CamLensTypeEnum;
import com.evlevio.smarthome.viewer.constant.LanguageEnum;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * SDK helpers: language/country of the phone, date strings ("yyyy-MM-dd HH:mm:ss" in local
 * time unless the name says GMT) and small view/bitmap helpers.
 */
public final class ZJUtil {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /** Timeline mode that shows events rather than recordings. */
    private static final int TIMELINE_MODE_EVENT = 1003;

    private ZJUtil() {
    }

    /**
     * Maps the default locale to a LanguageEnum value. Chinese becomes traditional for the Hant
     * script or the TW, HK or MO country, and simplified for any other zh locale, so zh_SG gives
     * zh_CN. Thai and Persian map directly, and every other language falls back to English.
     */
    public static int getCurLanguage() {
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        if ("zh".equals(lang)) {
            String script = locale.getScript();
            String country = locale.getCountry();
            if ("Hant".equals(script) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
                return LanguageEnum.zh_TW.intValue();
            }
            return LanguageEnum.zh_CN.intValue();
        }
        if ("th".equals(lang)) {
            return LanguageEnum.th.intValue();
        }
        if ("fa".equals(lang)) {
            return LanguageEnum.fa.intValue();
        }
        return LanguageEnum.en.intValue();
    }

    public static String getCurCountry() {
        return Locale.getDefault().getCountry();
    }

    /** Country of the SIM/network when known, else of the locale. */
    public static String getCountryID(Context context) {
        // Tries the SIM country first, then the network country. An empty value, a missing
        // TelephonyManager or any exception falls through to the locale's country.
        try {
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String iso = tm.getSimCountryIso();
                if (TextUtils.isEmpty(iso)) {
                    iso = tm.getNetworkCountryIso();
                }
                if (!TextUtils.isEmpty(iso)) {
                    return iso.toUpperCase(Locale.ROOT);
                }
            }
        } catch (Exception ignored) {
        }
        return getCurCountry();
    }

    /** Phone set up for Iran (country or Persian language): the SDK then uses the Iranian server. */
    public static boolean isIr() {
        // True when the locale country is IR in any letter case, or when getCurLanguage maps to
        // Persian, so fa_US also counts.
        return "IR".equalsIgnoreCase(getCurCountry()) || getCurLanguage() == LanguageEnum.fa.intValue();
    }

    public static boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds a non-negative result to the nearest pixel: 10 dp
        // at density 2.75 is 27.5, and adding 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    private static SimpleDateFormat format(String pattern, boolean gmt) {
        // A new formatter per call means no SimpleDateFormat, which is not thread-safe, is ever
        // shared. Locale.ENGLISH keeps digits and month names the same whatever the device
        // language. Without gmt the formatter uses the default time zone.
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        if (gmt) {
            f.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        return f;
    }

    /** Local "yyyy-MM-dd HH:mm:ss" to epoch milliseconds; 0 when it cannot be parsed. */
    public static long dateToStamp(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0L;
        }
        try {
            // Only ParseException is caught, so a string that does not match DATE_TIME gives 0,
            // the same value as an empty one.
            Date d = format(DATE_TIME, false).parse(date);
            return d == null ? 0L : d.getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    public static String stampToDate(long stamp) {
        return format(DATE_TIME, false).format(new Date(stamp));
    }

    public static String date2String(String pattern) {
        return format(pattern, false).format(new Date());
    }

    /** The current date in pattern, written in the Gregorian calendar with Latin digits. */
    public static String date2StringGMT(String pattern) {
        return date2StringGMT(pattern, new Date());
    }

    public static String date2StringGMT(String pattern, Date date) {
        return format(pattern, false).format(date);
    }

    public static String dateStringGMT(String date, String pattern) {
        return dateString2dateStringGMT(date, pattern, pattern);
    }

    public static String dateString2dateString(String date, String fromPattern, String toPattern) {
        try {
            // Any failure, including a null date or a bad pattern, returns the input unchanged, so
            // the return value alone does not show whether a conversion happened.
            Date d = format(fromPattern, false).parse(date);
            return d == null ? date : format(toPattern, false).format(d);
        } catch (Exception e) {
            return date;
        }
    }

    public static String dateString2dateStringGMT(String date, String fromPattern, String toPattern) {
        return dateString2dateString(date, fromPattern, toPattern);
    }

    public static String dateDisplayString2dateString(String date, String fromPattern, String toPattern) {
        return dateString2dateString(date, fromPattern, toPattern);
    }

    public static Date calculateByDate(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add carries into the month and year, and days may be negative: adding 1 to the
        // last day of a month gives the first of the next.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /** Adds millis to a date string of pattern and returns it in the same pattern. */
    public static String calculateByMilliSecond(String date, String pattern, long millis) {
        try {
            Date d = format(pattern, false).parse(date);
            // Example with pattern HH:mm:ss: "12:00:00" plus 90000 ms gives "12:01:30". An
            // unparsable string comes back unchanged.
            return d == null ? date : format(pattern, false).format(new Date(d.getTime() + millis));
        } catch (Exception e) {
            return date;
        }
    }

    /** Milliseconds from start to end, both in pattern. */
    public static long calculateTime(String start, String end, String pattern) {
        try {
            Date s = format(pattern, false).parse(start);
            Date e = format(pattern, false).parse(end);
            // Negative when end is before start. 0 is returned both for equal times and for
            // unparsable input.
            return (s == null || e == null) ? 0L : e.getTime() - s.getTime();
        } catch (Exception ex) {
            return 0L;
        }
    }

    /** Current time of day in pattern. */
    public static String parseTimeFormater(String pattern) {
        return format(pattern, false).format(new Date());
    }

    /** Milliseconds since midnight of the time part of a "yyyy-MM-dd HH:mm:ss" string. */
    public static long getCurStamp(String dateTime) {
        TimeBean t = parseTime(dateTime);
        // Example: a time part of 01:02:03 gives ((1 * 60 + 2) * 60 + 3) * 1000 = 3723000.
        return ((t.getHour() * 60L + t.getMinute()) * 60L + t.getSecond()) * 1000L;
    }

    /** Milliseconds since midnight as "HH:mm:ss". */
    public static String generateTime(long millis) {
        // Hours are not wrapped at 24: 90000000 ms is 90000 s and gives "25:00:00". 3723000 gives
        // "01:02:03", the inverse of getCurStamp.
        long totalSeconds = millis / 1000;
        long h = totalSeconds / 3600;
        long m = totalSeconds / 60 % 60;
        long s = totalSeconds % 60;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", h, m, s);
    }

    public static TimeBean parseTime(String dateTime) {
        TimeBean bean = new TimeBean();
        Calendar c = Calendar.getInstance();
        // An unparsable string arrives as epoch 0, which the default-zone Calendar turns into that
        // zone's local time at epoch rather than all zeros.
        c.setTimeInMillis(dateToStamp(dateTime));
        bean.setYear(c.get(Calendar.YEAR));
        bean.setMonth(c.get(Calendar.MONTH) + 1);
        bean.setDay(c.get(Calendar.DAY_OF_MONTH));
        bean.setHour(c.get(Calendar.HOUR_OF_DAY));
        bean.setMinute(c.get(Calendar.MINUTE));
        bean.setSecond(c.get(Calendar.SECOND));
        return bean;
    }

    /** "yyyy-MM-dd" into year, month and day. */
    public static TimeBean parseYMDTime(String date) {
        // Appending midnight lets the full DATE_TIME parse in dateToStamp accept a date-only
        // string.
        return parseTime(date + " 00:00:00");
    }

    public static boolean isEventTimeLine(int timeLineMode) {
        return timeLineMode == TIMELINE_MODE_EVENT;
    }

    /** A device whose first lens is panoramic (360/720) sends fish-eye images. */
    public static boolean isFishCamera(String deviceId) {
        try {
            // Any exception from the SDK lookup gives false, and so does a camera with no lens
            // list. Only the first lens decides.
            CameraBean cam = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo();
            List<LensBean> lens = cam == null ? null : cam.getLensList();
            if (lens == null || lens.isEmpty()) {
                return false;
            }
            CamLensTypeEnum type = lens.get(0).getLensType();
            return type == CamLensTypeEnum.LENS_360 || type == CamLensTypeEnum.LENS_720 || type == CamLensTypeEnum.NO_CROP360;
        } catch (Exception e) {
            return false;
        }
    }

    /** Keeps the centred square of a fish-eye image, where the round picture lies. */
    public static Bitmap cropFishBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Example: 1920 x 1080 gives size 1080, x = (1920 - 1080) / 2 = 420 and y = 0.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int x = (bitmap.getWidth() - size) / 2;
        int y = (bitmap.getHeight() - size) / 2;
        return Bitmap.createBitmap(bitmap, x, y, size, size);
    }

    public static byte[] readFile(String filename) {
        File file = new File(filename);
        if (!file.exists()) {
            return null;
        }
        // The array is sized from the file length before reading. A missing file or an IOException
        // returns null.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            // read may return fewer bytes than asked, so the loop continues until the array is
            // full or the stream ends.
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    /** Little-endian 4 bytes to int. */
    public static int byteArrayToInt(byte[] b) {
        // Needs at least four bytes, and b[0] is the lowest byte: {0x01, 0x02, 0x00, 0x00} gives
        // 0x0201 = 513.
        return (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
    }
}
