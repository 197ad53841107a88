/*
 * Converts between date-time text, epoch milliseconds, second counts and "HH:mm" clock strings,
 * and turns day-of-week bitmasks into localized labels. Every member sits in the companion object,
 * so callers use DateUtils2 without an instance, and no state is kept between calls. Each
 * formatting or parsing call builds a new SimpleDateFormat in the device's default time zone, and
 * in the default locale unless Locale.US is passed. On bad input, parseTimeMillis falls back to
 * the current time and addHoursToTime to "00:00", while timeToMillis and timeToSeconds let toInt
 * errors propagate.
 */
package app.util2

import android.content.Context
import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJLog
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

abstract class DateUtils2 {

    companion object {

        /**
         * The result is in fractional days and is negative when the moment has passed. Long
         * division cuts the millisecond gap to whole hours before the float divide, so a moment
         * 36.5 hours ahead gives 36 / 24 = 1.5. An unparseable string makes parseTimeMillis return
         * about now, which gives roughly 0.
         */
        fun daysUntil(dateTime: String): Float {
            var timestamp = parseTimeMillis(dateTime)
            val timeNow = System.currentTimeMillis()
            val diff = (timestamp - timeNow) / 1000 / 60 / 60 / 24f
            diff.toString()
            return diff
        }

        fun parseTimeMillis(dateTime: String): Long {
            // Expects "yyyy-MM-dd HH:mm:ss" in the default time zone. date starts as the current
            // time, so if parse throws, the catch leaves it unchanged and the method returns the
            // present moment instead of failing.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // 创建一个Date对象，获取当前时间
            var date: Date? = Date()
            try {
                // 将给定的字符串中的日期提取出来
                date = sdf.parse(dateTime)
            } catch (e: Exception) {
                ZJLog.d("DateUtils", "date parse exception e:${e.message}")
            }
            // 获取时间戳
            return date!!.time
        }

        /**
         * Returns the second space-separated token, for example the "HH:mm:ss" part of "yyyy-MM-dd
         * HH:mm:ss". Null or empty text gives "". Text with no space makes array[1] throw, and the
         * catch then returns the input unchanged.
         */
        fun getTimePart(text: String?): String {
            return try {
                if (TextUtils.isEmpty(text)) {
                    return ""
                }
                val array = text!!.split(" ".toRegex()).toTypedArray()
                array[1]
            } catch (e: Exception) {
                e.printStackTrace()
                text ?: ""
            }
        }

        /**
         * Digits and colons are not pattern letters in SimpleDateFormat, so "23:59:59" is copied
         * literally after today's date in the default time zone.
         */
        val endOfToday: String
            get() = try {
                val year = SimpleDateFormat("yyyy-MM-dd 23:59:59")
                year.format(System.currentTimeMillis())
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

        /** Today's date as "yyyy-MM-dd". */
        fun getCurrDateShort(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

        fun getTimeZoneId(): String {
            val tz = TimeZone.getDefault()
            return tz.id
        }

        /**
         * Both arguments are in seconds and are scaled to milliseconds first. Their order does not
         * matter, because the smaller is always subtracted from the larger. The result is floored
         * to whole hours: 0 and 5400 give 5,400,000 ms, which is 1 hour. Despite the Long? type,
         * null is never returned.
         */
        fun getHoursBetween(startTime: Long, endTime: Long): Long? {
            var startTime = startTime
            var endTime = endTime
            startTime = startTime * 1000
            endTime = endTime * 1000
            var hours = 0L
            try {
                val diff: Long = if (startTime < endTime) {
                    endTime - startTime
                } else {
                    startTime - endTime
                }
                hours = diff / (1000 * 60 * 60)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return hours
        }

        // 格式化输出日期
        fun getAfterDate(days: Int): String {
            // Calendar.add rolls over month and year boundaries, and a negative days value moves
            // backwards. The result is the shifted local date as "yyyy-MM-dd".
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // 当前日期
            val date = Date()
            // 格式化输出日期
            val currentDate = format.format(date)
            // 初始化Calendar根据当前日期和时间
            val calendar = Calendar.getInstance()
            calendar.time = date
            // 将天数加上 days
            calendar.add(Calendar.DATE, days)
            // 获取目标日期的日期和时间
            val nextDay = calendar.time
            // 格式化输出目标日期
            return format.format(nextDay)
        }

        /**
         * 给时间字符串增加小时数
         * @param timeStr 格式：HH:MM
         * @param hoursToAdd 要增加的小时数
         * @return 新的时间字符串，格式：HH:MM
         */
        fun addHoursToTime(timeStr: String, hoursToAdd: Int): String {
            try {
                // Anything other than exactly five characters yields "00:00", as do non-numeric
                // parts, which the catch below handles.
                if (timeStr.length != 5) return "00:00" // 简单校验格式
                val parts = timeStr.split(":")
                var hour = parts[0].toInt()
                val minute = parts[1].toInt()

                hour += hoursToAdd
                // The hour wraps only once: "22:30" plus 3 gives 25, then 1, so the result is
                // "01:30". The minute is kept as it is.
                if (hour > 23) hour -= 24 // 若超过23，则回退24进行循环

                return String.format(Locale.US, "%02d:%02d", hour, minute)
            } catch (e: Exception) {
                return "00:00"
            }
        }

        /**
         * i runs from 1 = Monday to 7 = Sunday; any other value gives an empty string.
         */
        fun getWeekdayName(context: Context, i: Int): String {
            return when (i) {
                1 -> context.getString(R.string.motion_setting_schedule_mon)
                2 -> context.getString(R.string.motion_setting_schedule_tue)
                3 -> context.getString(R.string.motion_setting_schedule_wed)
                4 -> context.getString(R.string.motion_setting_schedule_thu)
                5 -> context.getString(R.string.motion_setting_schedule_fri)
                6 -> context.getString(R.string.motion_setting_schedule_sat)
                7 -> context.getString(R.string.motion_setting_schedule_sun)
                else -> ""
            }
        }

        /**
         * Bit 0 is Monday, up to bit 6 for Sunday. Only exactly 127 returns the everyday text.
         * Otherwise each set bit adds its label in Monday-to-Sunday order, joined by commas, so
         * 0x05 gives Mon,Wed (localized) and 0 gives "". Every call reads all the labels from the
         * application instance again.
         */
        fun getRepeatDescription(value: Int): String {
            val everydayText: String = HmBaseApplication.getInstance().getString(R.string.motion_setting_dayly_schedule_everyday_text)

            val monText: String = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_mon)

            val tueText: String = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_tue)

            val wedText: String = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_wed)

            val thuText: String = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_thu)

            val friText: String = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_fri)

            val satText: String = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_sat)

            val sunText: String = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_sun)

            val sb = StringBuffer()
            if (value == 127) {
                // 0111 1111 Everyday
                return everydayText
            } else {
                if (value and 0x01 > 0)  //0000 0001 Mon
                {
                    sb.append(monText)
                    sb.append(",")
                }
                if (value and 0x02 > 0)  //0000 0010 Tue
                {
                    sb.append(tueText)
                    sb.append(",")
                }
                if (value and 0x04 > 0)  //0000 0100 Wed
                {
                    sb.append(wedText)
                    sb.append(",")
                }
                if (value and 0x08 > 0)  //0000 1000 Thu
                {
                    sb.append(thuText)
                    sb.append(",")
                }
                if (value and 0x10 > 0)  //0001 0000 Fri
                {
                    sb.append(friText)
                    sb.append(",")
                }
                if (value and 0x20 > 0)  //0010 0000 Sat
                {
                    sb.append(satText)
                    sb.append(",")
                }
                if (value and 0x40 > 0)  //0100 0000 Sun
                {
                    sb.append(sunText)
                    sb.append(",")
                }
                // Drops the trailing comma after the last label; this is skipped when no bit was
                // set.
                if (sb.isNotEmpty()) {
                    sb.delete(sb.length - 1, sb.length)
                }
            }
            return sb.toString()
        }

        /**
         * Turns "H:mm" into milliseconds past midnight: "1:30" gives 3,600,000 + 1,800,000 =
         * 5,400,000. Text without a colon gives 0, empty parts count as 0, anything after a second
         * colon is ignored, and non-numeric parts throw from toInt.
         */
        fun timeToMillis(dateTime: String): Long {

            if (dateTime.contains(":")) {
                val apartStr = dateTime.split(":")
                var newTime = 0L
                if (apartStr.size > 1) {
                    if (apartStr[0].isNotEmpty()) {
                        newTime = apartStr[0].toInt().toLong() * 60 * 60 * 1000
                    }

                    if (apartStr[1].isNotEmpty()) {
                        newTime += apartStr[1].toInt().toLong() * 60 * 1000
                    }
                }

                return newTime
            }
            return 0

        }

        /**
         * The input is in seconds. Because the division floors, the result is true from 86,400
         * upwards and false for negative values.
         */
        fun isMoreThanOneDay(dayTimes: Long): Boolean {
            if (dayTimes / 86400 > 0) return true
            return false
        }

        /**
         * time is in epoch milliseconds and is formatted in the default locale and time zone. An
         * invalid pattern throws from SimpleDateFormat.
         */
        fun formatTime(time: Long, format: String): String {
            return SimpleDateFormat(format).format(Date(time))
        }

        /**
         * Shows only hours and minutes, dropping leftover seconds and wrapping hours at 24: 90,061
         * s gives 25 % 24 = 1 hour and 61 / 60 = 1 minute, so "01:01".
         */
        fun formatSecondsAsTime(seconds: Int): String {
            if(seconds <= 0) return "00:00"
            val hour = seconds / 3600 % 24
            val minute = seconds % 3600 / 60 % 60
            return String.format(Locale.US,"%02d:%02d",hour,minute)
        }

        /**
         * Reads "HH:mm" back into seconds, so "01:30" gives 5,400. Empty text gives 0. Any other
         * text must contain a colon, because apartStr[1] is indexed unconditionally.
         */
        fun timeToSeconds(time: String): Long {
            var seconds:Long = 0
            if (!TextUtils.isEmpty(time)) {
                val apartStr = time.split(":")
                var hour = 0
                var minute = 0
                if (apartStr[0].isNotEmpty()) {
                    hour = apartStr[0].toInt()
                }

                if (apartStr[1].isNotEmpty()) {
                    minute = apartStr[1].toInt()
                }

                seconds = (hour*3600 + minute*60).toLong()
            }
            return seconds
        }
    }
}
