/*
 * Turns a device's timed lamp policies, read through ZJViewerSdk, into WelnotoTimeDataBase
 * schedule rows, and decides whether such a row is active at the lamp's current time.
 * getWhiteLampSchedules builds at most one white row and one color row. formatWeekFlag and
 * matchesWeekDay read the same seven-bit weekday mask, with bit 0 for Monday through bit 6 for
 * Sunday. fetchDeviceTime asks a legacy device for its clock, and ZoneTimeCallback stores the
 * answer in DeviceConfigCache. isWithinSchedule reads that cache first and falls back to the
 * phone's clock when nothing is cached for the device.
 */
package app.lamp.schedule

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.R
import com.torrelia.framwork.bean.WelnoToDeviceDateTime
import com.torrelia.framwork.dataBase.WelnotoTimeDataBase
import com.torrelia.framwork.network.JsonSerializer
import app.util2.DateUtil2
import app.util2.DateUtils2
import app.util2.DayOfWeekUtils
import app.util2.SharedPrefsHelper
import viewer.devicecache.DeviceConfigCache
import app.callbacks.DeviceTimeCallback

open class LampScheduleViewModel(deviceID: String) : ViewModel() {

    /**
     * Assigned from the constructor argument in init, so it is set before any method can run.
     */
    lateinit var deviceID: String

    init {
        this.deviceID = deviceID
    }

    /**
     * Each row comes from a pair of policies: the first policy of the pair supplies the start
     * time, weekday mask, on flag and outputs, and the second only adds hours to the duration.
     */
    fun getWhiteLampSchedules(): ArrayList<WelnotoTimeDataBase> {
        var list = arrayListOf<WelnotoTimeDataBase>()
        var timePolicyBeans = ZJViewerSdk.getInstance().newPolicyInstance(deviceID).timePolicyInfo
        var mWhiteStartPolicy: TimePolicyBean? = null
        var mWhiteEndPolicy: TimePolicyBean? = null
        var mColorStartPolicy: TimePolicyBean? = null
        var mColorEndPolicy: TimePolicyBean? = null
        // Policies with other IDs are skipped, and if an ID repeats, the last one in the list
        // wins.
        for (policy in timePolicyBeans) {
            if (policy.policyId.toInt() == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue()) {
                mWhiteStartPolicy = policy
            } else if (policy.policyId.toInt() == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue()) {
                mWhiteEndPolicy = policy
            } else if (policy.policyId.toInt() == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue()) {
                mColorStartPolicy = policy
            } else if (policy.policyId.toInt() == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_4.intValue()) {
                mColorEndPolicy = policy
            }
        }
        var duration: Int = 0
        if (mWhiteStartPolicy != null) {
            // Counts whole hours of the first segment, rounded down: startTime 79200 and endTime
            // 86400 give 2.
            duration = (mWhiteStartPolicy!!.endTime - mWhiteStartPolicy!!.startTime) / 60 / 60;
            if (mWhiteEndPolicy != null) {
                // The second segment rounds any partial hour up: a span of 7200 seconds gives
                // 7199/3600+1 = 2, while 7201 gives 3. So 22:00 to 24:00 plus 00:00 to 02:00
                // yields a duration of 4.
                duration += (mWhiteEndPolicy!!.endTime - mWhiteEndPolicy!!.startTime - 1) / 60 / 60 + 1;
            }
            val weekText: String = formatWeekFlag(mWhiteStartPolicy!!.weekFlag)
            // startTime counts seconds from midnight, so 27000 becomes hour 7 and minute 30,
            // written below as "07:30".
            val hour = mWhiteStartPolicy!!.startTime / 60 / 60
            val minute = mWhiteStartPolicy!!.startTime / 60 % 60

            val item = WelnotoTimeDataBase()
            item.deviceID = deviceID
            item.weekText = weekText
            item.duration = duration.toString()
            item.hourAndMinute = "${if (hour < 10) "0$hour" else hour}:${if (minute < 10) "0$minute" else minute}"
            item.weekCode = mWhiteStartPolicy!!.weekFlag
            item.isOpenFlag = mWhiteStartPolicy!!.isOpenFlag
            item.outputList = mWhiteStartPolicy!!.outputList as ArrayList
            // The row keeps the first policy's ID, which marks it as the white row.
            item.policyId = DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue()
            list.add(item)
        } else {
            //加载旧版一键全开数据
            val iZJViewerOld = ZJViewerSdk.getInstance().oldInstance
            if (iZJViewerOld.isOldDevice(deviceID)) {
                val sp = SharedPrefsHelper.getInstance(HmBaseApplication.getInstance())
                val json = sp.getString("oldWhiteLight$deviceID")
                if (!TextUtils.isEmpty(json)) {
                    val oldOneKeyLight =
                        JsonSerializer.fromJson(json, WelnotoTimeDataBase::class.java)
                    if (oldOneKeyLight != null && !TextUtils.isEmpty(oldOneKeyLight.hourAndMinute)) {
                        list.add(oldOneKeyLight)
                    }
                }
            }
        }
        // The color row has no saved fallback, so without its start policy the list simply lacks
        // it.
        if (mColorStartPolicy != null) {
            // duration still holds the white value here, so it is reassigned rather than added to.
            duration = (mColorStartPolicy!!.endTime - mColorStartPolicy!!.startTime) / 60 / 60;
            if (mColorEndPolicy != null) {
                duration += (mColorEndPolicy!!.endTime - mColorEndPolicy!!.startTime - 1) / 60 / 60 + 1;
            }
            val weekText: String = formatWeekFlag(mColorStartPolicy!!.weekFlag)
            val minute = mColorStartPolicy!!.startTime / 60 % 60
            val hour = mColorStartPolicy!!.startTime / 60 / 60

            val item = WelnotoTimeDataBase()
            item.deviceID = deviceID
            item.weekText = weekText
            item.duration = duration.toString()
            item.hourAndMinute = "${if (hour < 10) "0$hour" else hour}:${if (minute < 10) "0$minute" else minute}"
            item.weekCode = mColorStartPolicy!!.weekFlag
            item.isOpenFlag = mColorStartPolicy!!.isOpenFlag
            item.outputList = mColorStartPolicy!!.outputList as ArrayList
            item.policyId = DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue()
            list.add(item)
        }

        return list
    }

    companion object {
        /**
         * A mask of exactly 127 returns the localized every-day text. Otherwise the set days are
         * joined with commas in Monday-to-Sunday order, so 33 (bits 0 and 5) gives Monday and
         * Saturday. Bits above 6 are ignored, so 255 lists all seven names instead of the
         * every-day text, and 0 gives an empty string.
         */
        fun formatWeekFlag(weekFlag: Int): String {
            val everyDay = HmBaseApplication.getInstance()
                .getString(R.string.motion_setting_dayly_schedule_everyday_text)
            val mon = HmBaseApplication.getInstance()
                .getString(R.string.motion_setting_schedule_mon)
            val tue = HmBaseApplication.getInstance()
                .getString(R.string.motion_setting_schedule_tue)
            val wed = HmBaseApplication.getInstance()
                .getString(R.string.motion_setting_schedule_wed)
            val thu = HmBaseApplication.getInstance()
                .getString(R.string.motion_setting_schedule_thu)
            val fri = HmBaseApplication.getInstance()
                .getString(R.string.motion_setting_schedule_fri)
            val sat = HmBaseApplication.getInstance()
                .getString(R.string.motion_setting_schedule_sat)
            val sun = HmBaseApplication.getInstance()
                .getString(R.string.motion_setting_schedule_sun)

            val builder = StringBuffer()

            if (weekFlag == 0b1111111) {
                return everyDay
            } else {
                if ((weekFlag and 0b00000001) > 0) {
                    builder.append(mon)
                    builder.append(",")
                }
                if ((weekFlag and 0b00000010) > 0) {
                    builder.append(tue)
                    builder.append(",")
                }
                if ((weekFlag and 0b00000100) > 0) {
                    builder.append(wed)
                    builder.append(",")
                }
                if ((weekFlag and 0b00001000) > 0) {
                    builder.append(thu)
                    builder.append(",")
                }
                if ((weekFlag and 0b00010000) > 0) {
                    builder.append(fri)
                    builder.append(",")
                }
                if ((weekFlag and 0b00100000) > 0) {
                    builder.append(sat)
                    builder.append(",")
                }
                if ((weekFlag and 0b01000000) > 0) {
                    builder.append(sun)
                    builder.append(",")
                }
                // Drops the trailing comma left by the last appended day, and is skipped when no
                // bit was set.
                if (builder.isNotEmpty()) {
                    builder.delete(builder.length - 1, builder.length)
                }
                return builder.toString()
            }
        }
    }

    /**
     * Returns false for rows with no start time, rows switched off, or rows whose mask excludes
     * the current weekday. Otherwise it compares the current time of day, in seconds, with the
     * window from the start time to start plus duration hours, counting both ends as inside.
     */
    open fun isWithinSchedule(value: WelnotoTimeDataBase): Boolean {
        //获取灯的当前时间
        var lightTime = DeviceConfigCache.getInstance().getLightTime(value.deviceID)
        // No clock has been cached by ZoneTimeCallback for this device, so the phone's current
        // weekday and hour-minute are used instead.
        if (lightTime == null) {
            var dayOfWeek = DayOfWeekUtils.getDayOfWeek(DateUtil2.formatNowDateTime())
            var currentTime = DateUtil2.formatHourMinute(System.currentTimeMillis())!!
            lightTime = WelnoToDeviceDateTime(currentTime, dayOfWeek, value.deviceID!!)
        }
        val weekText = formatWeekFlag(value.weekCode)
        if (TextUtils.isEmpty(value.hourAndMinute) || !value.isOpenFlag || !matchesWeekDay(
                lightTime.weekDay, value.weekCode
            )
        ) {
            return false
        }
        val timeSplit = value.hourAndMinute!!.split(":")
        // The end keeps the start minute and only hours are added, so 22:30 with duration 4 ends
        // at hour 26, minute 30.
        val endHour =
            timeSplit[0].toInt() + value.duration!!.toInt() // Start hour plus the duration in hours

        val endTime = "${endHour}:${timeSplit[1]}" // Combine the hour and minute parts
        val deviceDate = DateUtils2.timeToSeconds(lightTime.differenceTime)
        val startDate = DateUtils2.timeToSeconds(value.hourAndMinute!!)
        // The window falls within one day, and a device time exactly at the start or the end
        // counts as inside.
        if (endHour <= 23) {
            val endDate = DateUtils2.timeToSeconds(endTime)
            // 判断时间是否在区间内
            if (startDate <= deviceDate && deviceDate <= endDate) {
                return true
            }
        }
        if (endHour > 23) {
            // The window runs past midnight: the end hour wraps modulo 24, and the row is active
            // from the start to the end of the day or from midnight to the wrapped end. For
            // example, 22:00 plus 4 hours is active at 23:15 and at 01:30 but not at 03:00.
            val endDate = DateUtils2.timeToSeconds("${endHour % 24}:${timeSplit[1]}")
            // 判断时间是否在区间内
            if ((0.toLong() <= deviceDate && deviceDate <= endDate) || (startDate <= deviceDate && deviceDate < 86401.toLong())) {
                return true
            }
        }
        return false
    }


    /**
     * 校验星期
     * @param week Int 当前星期
     * @param weekCode Int 设置星期
     */
    fun matchesWeekDay(week: Int, weekCode: Int): Boolean {
        // 判断每一天是否匹配
        if (weekCode == 127) {
            return true;
        }

        // week uses 0 for Sunday and 1 to 6 for Monday to Saturday, so Monday checks bit 0 and
        // Sunday, at the end, checks bit 6. A week value outside 0 to 6 matches only the 127 mask.
        if ((weekCode and 0b00000001) > 0 && week == 1) {
            return true
        }

        if ((weekCode and 0b00000010) > 0 && week == 2) {
            return true
        }
        if ((weekCode and 0b00000100) > 0 && week == 3) {
            return true
        }
        if ((weekCode and 0b00001000) > 0 && week == 4) {
            return true
        }
        if ((weekCode and 0b00010000) > 0 && week == 5) {
            return true
        }
        if ((weekCode and 0b00100000) > 0 && week == 6) {
            return true
        }
        if ((weekCode and 0b01000000) > 0 && week == 0) {
            return true
        }
        return false
    }

    /**
     * 判断是否是老设备
     */
    open fun isLegacyDevice(deviceID: String): Boolean {
        // Compares the sdkVersion reported in the device's info with a fixed threshold, and any
        // lower value counts as legacy.
        return (ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceInfo.sdkVersion) < (33686019)
    }

    /**
     * 获取当前时间，包括星期和时间
     */
    open fun fetchDeviceTime(deviceID: String?, callback: DeviceTimeCallback?) {
        // Empty IDs and non-legacy devices return at once, and the callback is never called for
        // them.
        if (TextUtils.isEmpty(deviceID) || !isLegacyDevice(deviceID!!)) {
            return
        }
        // The reply arrives through ZoneTimeCallback rather than as a return value.
        ZJViewerSdk.getInstance().newDeviceInstance(deviceID).getZoneAndTime(
            ZoneTimeCallback(
                deviceID,
                callback
            )
        )
    }


    class ZoneTimeCallback(
        private val deviceId: String,
        private val callback: DeviceTimeCallback?
    ) : IGetTimeZoneCallback {
        /**
         * Expects time as a date part, then a space, then an hour:minute:second part.
         */
        override fun onSuccess(
            flag: Boolean,
            time: String,
            offset: Int,
            timeZone: String?,
            timeZoneDisplay: String?
        ) {
            // An empty time string leaves the cache and the callback untouched.
            if (time.length > 0) {
                // Keeps the text after the first space and cuts it at the last colon, so a time
                // part of "14:05:33" becomes "14:05". This fills the same slot of
                // WelnoToDeviceDateTime that the phone-clock fallback fills from
                // DateUtil2.formatHourMinute.
                val date = time.substring(time.indexOf(" "), time.length).trim()
                val s = date.substring(0, date.lastIndexOf(":"))
                val dayOfWeek = DayOfWeekUtils.getDayOfWeek(time)
                // 将结果存入缓存
                val deviceDateTime = WelnoToDeviceDateTime(s, dayOfWeek, deviceId)
                // Caching happens before the callback, so later isWithinSchedule calls for this
                // device use the device's clock whether or not a callback was supplied.
                DeviceConfigCache.getInstance().putLightTime(deviceDateTime)
                if (callback != null) {
                    callback.onDateTimeChanged(deviceDateTime)
                }
            }
        }

        /**
         * Errors are dropped, so the cache keeps any earlier value and the callback hears nothing.
         */
        override fun onError(errorCode: Int) {
        }
    }
}
