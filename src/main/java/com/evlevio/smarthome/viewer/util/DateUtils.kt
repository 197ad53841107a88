/*
 * Converts between date strings, epoch milliseconds and hour/minute/second counts through
 * stateless companion helpers, each building its own SimpleDateFormat on every call, so no
 * formatter is shared between callers. Formatting and parsing use the device's default time zone,
 * except convertUtcToLocalDate, which pins its parser to GMT. Day differences divide the
 * millisecond gap between two midnights by one day. Clock strings such as "HH:mm" are split on the
 * colon and summed by hand. No method depends on another having been called first.
 */
package com.evlevio.smarthome.viewer.util

import android.annotation.SuppressLint
import android.text.TextUtils
import com.evlevio.smarthome.viewer.bean.config.TimeBean
import java.text.DateFormat
import java.text.Format
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DateUtils {
    companion object{
        /**
         * Full timestamp pattern used by formatTime, both getDistanceTimes overloads, dateToMillis
         * and convertUtcToLocalDate.
         */
        const val DATE_FORMAT_LONG = "yyyy-MM-dd HH:mm:ss"
        const val DATE_FORMAT_SHORT = "yyyy-MM-dd"

        /**
         * The ID follows the device's zone setting at the moment of the call, not at class load.
         */
        fun getCurrentAreaId(): String {
            return TimeZone.getDefault().id
        }

        fun convertUtcToLocalDate(utcString: String): Date? {
            // Rewrites "yyyy-MM-ddTHH:mm:ssZ" into the space-separated DATE_FORMAT_LONG shape;
            // parse stops after the seconds, so the trailing space left by the Z is never read.
            val utcDate = utcString.replace("T", " ").replace("Z", " ")
            val loacalDateFormat = SimpleDateFormat(DATE_FORMAT_LONG)
            // The text is read as GMT, so the returned Date is the true instant; it only shows
            // local wall-clock time once formatted in the default zone.
            loacalDateFormat.timeZone = TimeZone.getTimeZone("GMT")
            return loacalDateFormat.parse(utcDate)
        }

        @SuppressLint("SimpleDateFormat")
        fun daysBetween(smdate: Date, bdate: Date): Int {
            var smdate = smdate
            var bdate = bdate
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // The format-then-parse round trip drops the time of day, leaving midnight in the
            // default zone, so 23:59 on one day and 00:01 on the next count as one day apart.
            smdate = sdf.parse(sdf.format(smdate))
            bdate = sdf.parse(sdf.format(bdate))
            val cal = Calendar.getInstance()
            cal.time = smdate
            val time1 = cal.timeInMillis
            cal.time = bdate
            val time2 = cal.timeInMillis
            // One day is 86,400,000 ms. The quotient is rounded, so a 23- or 25-hour day counts as one.
            val betweenDays = Math.round((time2 - time1) / (1000.0 * 3600 * 24))
            return betweenDays.toString().toInt()
        }

        /**
         * A Long is accepted because DateFormat formats any Number as epoch milliseconds; if
         * formatting throws, the result stays the empty string.
         */
        fun formatTime(time: Long): String {
            var returnTime = ""
            val format: Format = SimpleDateFormat(DATE_FORMAT_LONG)
            try {
                returnTime = format.format(time)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return returnTime
        }

        fun getDistanceTimes(starttime: String?, endtime: String?): LongArray? {
            val format: DateFormat = SimpleDateFormat(DATE_FORMAT_LONG)
            var day: Long = 0
            var hour: Long = 0
            var min: Long = 0
            var sec: Long = 0
            var diff: Long = 0
            try {
                var date1: Date = format.parse(starttime)
                var date2: Date = format.parse(endtime)
                // Argument order does not matter; only the absolute gap is split.
                diff = if (date1.time < date2.time) date2.time - date1.time else date1.time - date2.time
                // Each unit subtracts the larger units already taken, so a gap of 90,061,000 ms
                // gives day 1, hour 1, min 1, sec 1.
                day = diff / (24 * 60 * 60 * 1000)
                hour = diff / (60 * 60 * 1000) - day * 24
                min = diff / (60 * 1000) - day * 24 * 60 - hour * 60
                sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return longArrayOf(
                day,
                hour,
                min,
                sec
            )
        }

        @SuppressLint("SimpleDateFormat")
        fun daysBetween(smdate: String, bdate: String): Int {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val cal = Calendar.getInstance()
            // The strings are parsed directly as midnights in the default zone; any text after the
            // date part is ignored by parse.
            cal.time = sdf.parse(smdate)
            val time1 = cal.timeInMillis
            cal.time = sdf.parse(bdate)
            val time2 = cal.timeInMillis
            val betweenDays = Math.round((time2 - time1) / (1000.0 * 3600 * 24))
            return betweenDays.toString().toInt()
        }

        @SuppressLint("SimpleDateFormat")
        fun daysBetweenFormatPoint(smdate: String, bdate: String): Int {
            // Same day count as the dash overload, but for dot-separated dates.
            val sdf = SimpleDateFormat("yyyy.MM.dd")
            val cal = Calendar.getInstance()
            cal.time = sdf.parse(smdate)
            val time1 = cal.timeInMillis
            cal.time = sdf.parse(bdate)
            val time2 = cal.timeInMillis
            val betweenDays = Math.round((time2 - time1) / (1000.0 * 3600 * 24))
            return betweenDays.toString().toInt()
        }

        /**
         * 获取当前时间
         */
        fun getTime(): String {
            var time = ""
            // Produces 14 digits with no separators, in default-zone local time.
            val format: Format = SimpleDateFormat("yyyyMMddHHmmss")
            try {
                time = format.format(System.currentTimeMillis())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return time
        }

        /**
         * 当前时间
         */
        fun simpleDateFormat(milliss: Long): String {
            val sysTime1 = Date().time
            println(sysTime1)
            var curDate = Date(sysTime1) //获取当前时间
            return SimpleDateFormat("yyyy-MM-dd").format(curDate)
        }

        fun simpleDateFormatPoint(milliss: Long): String {
            val sysTime1 = Date().time
            println(sysTime1)
            var curDate = Date(sysTime1) //获取当前时间
            return SimpleDateFormat("yyyy.MM.dd").format(curDate)
        }

        fun turnSecondHour(sumSecond: Int): String {
            // Only whole hours are shown, as two digits: 7,500 s gives "02".
            return if (sumSecond <= 0) "00:00" else String.format("%02d", sumSecond / (60 * 60))
        }

        fun timeToMin(dateTime: String): Long {
            var min: Long = 0
            if (!TextUtils.isEmpty(dateTime)) {
                // The input must contain a colon, otherwise reading hour_min[1] throws.
                val hour_min = dateTime.split(":")
                val hour = if (TextUtils.isEmpty(hour_min[0])) 0 else hour_min[0].toInt()
                val min1 = if (TextUtils.isEmpty(hour_min[1])) 0 else hour_min[1].toInt()
                // The sum is in seconds: "01:30" gives 3,600 + 1,800 = 5,400.
                min = (hour * 60 * 60 + min1 * 60).toLong()
            }
            return min
        }

        fun dateToCurrentDay(dateTime: String): Float {
            // The millisecond gap is integer-divided down to whole hours before the float division
            // by 24, so the result moves in steps of 1/24 of a day and is negative once the time
            // has passed.
            val times = (dateToMillis(dateTime) - System.currentTimeMillis()) / 1000 / 60 / 60 / 24f
            times.toString()
            return times
        }

        @SuppressLint("SimpleDateFormat")
        fun dateToMillis(dateTime: String): Long {
            var times: Long = 0
            val format = SimpleDateFormat(DATE_FORMAT_LONG)
            // If parsing fails, date keeps this Date, so the result is the current time.
            var date: Date? = Date()
            try {
                date = format.parse(dateTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            times = date!!.time
            return times
        }

        /**
         * @param dateTime like 23:50
         * @return long
         */
        fun hourToMillis(dateTime: String): Long {
            var times: Long = 0
            // Input without a colon yields 0; "23:50" gives 23 × 3,600,000 + 50 × 60,000 =
            // 85,800,000 ms.
            if (!dateTime.contains(":")) {
                return times
            }
            val split = dateTime.split(":")
            if (split.size > 1) {
                if (!TextUtils.isEmpty(split[0])) {
                    // The 60L literal makes the product Long, so large hour values do not overflow
                    // Int.
                    times += split[0].toInt() * 60L * 60 * 1000
                }
                if (!TextUtils.isEmpty(split[1])) {
                    times += split[1].toInt() * 60L * 1000
                }
            }
            return times
        }

        /**
         * The arguments are epoch seconds, and the result is the absolute gap in whole hours,
         * truncated: 7,199 s apart gives 1.
         */
        fun getDistanceTimes(starttime: Long, endtime: Long): Long? {
            var diff: Long = 0
            val format = SimpleDateFormat(DATE_FORMAT_LONG)
            try {
                if (starttime * 1000 < endtime * 1000) {
                    diff = endtime * 1000 - starttime * 1000
                } else {
                    diff = starttime * 1000 - endtime * 1000
                }
                diff /= 1000 * 60 * 60
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return diff
        }

        fun getOldDay(oldDay: Int): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val curDate = Date()
            var format = sdf.format(curDate)
            val calendar = Calendar.getInstance()
            calendar.setTime(curDate)
            // Calendar.add rolls over months and years; -1 gives yesterday, and positive values
            // move forward.
            calendar.add(Calendar.DATE, oldDay)
            val beforeDate = calendar.time
            return sdf.format(beforeDate)
        }

        fun isMoreThanDay(seconds: Long): Boolean {
            // True from 86,400 seconds upward; zero and negative input give false.
            return seconds / (24 * 60 * 60) > 0
        }

        fun secondToTime(sumSecond: Int): String {
            if (sumSecond <= 0) {
                return "00:00:00"
            }
            // Hours wrap at 24, so 90,061 s shows "01:01:01" and the whole day is dropped.
            val hour = sumSecond / 3600 % 24
            val hourStr = hour.toString()
            val surplus = sumSecond % 3600
            val minute = surplus / 60 % 60
            val minuteStr = minute.toString()
            val sec = surplus - minute * 60
            val secStr = sec.toString()
            return (if (hour < 10) "0$hourStr" else hourStr) + ":" + (if (minute < 10) "0$minuteStr" else minuteStr) + ":" + if (sec < 10) "0$secStr" else secStr
        }

        fun getTimeAddHour(timeStr: String, duration: Int): String {
            try {
                // Only five-character strings are shifted; any other length, or a non-numeric
                // part, returns "00:00".
                if (timeStr.length == 5) { //只能是23:00这种格式
                    val time =
                        timeStr.split(":")
                    var hour = time[0].toInt()
                    val min = time[1].toInt()
                    if (hour + duration <= 23) {
                        hour += duration
                        return String.format("%02d:%02d", hour, min)
                    } else {
                        // Past midnight one day is subtracted: "22:30" plus 3 gives "01:30".
                        return String.format("%02d:%02d", hour + duration - 24, min)
                    }
                }
            } catch (e: Exception) {

            }
            return "00:00"
        }

        fun parseTime(time: String, timeBean: TimeBean) {
        }

        fun parseTime(second: Int, timeBean: TimeBean) {
            // Splits the count the same way secondToTime does: 3,725 s sets hour 1, minute 2,
            // second 5, with hours wrapped at 24.
            val hour = second / (60 * 60) % 24
            var surplus = second % (60 * 60)
            val minute = surplus / 60 % 60
            surplus = surplus - minute * 60
            timeBean.hour = (hour)
            timeBean.minute = (minute)
            timeBean.second = (surplus)
        }
    }
}
