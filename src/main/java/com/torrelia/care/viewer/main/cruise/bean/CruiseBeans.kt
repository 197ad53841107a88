package com.torrelia.care.viewer.main.cruise.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One cruise time setting: type 1 a start time, type 2 a span of duration minutes from it; the
 * weekdays it repeats on, whether it is on, its index and the interval between cruises.
 */
data class CruiseTimeSetBean(
    var timeType: Int,
    var startTime: String,
    var duration: Int,
    var weekList: ArrayList<Int>,
    var isCheck: Boolean = false,
    var timeId: Int = 0,
    var cruiseInterval: Int = 0,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(timeType)
        dest.writeString(startTime)
        dest.writeInt(duration)
        dest.writeInt(weekList.size)
        weekList.forEach { dest.writeInt(it) }
        dest.writeInt(if (isCheck) 1 else 0)
        dest.writeInt(timeId)
        dest.writeInt(cruiseInterval)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CruiseTimeSetBean> {
        override fun createFromParcel(source: Parcel): CruiseTimeSetBean {
            val type = source.readInt()
            val start = source.readString() ?: ""
            val duration = source.readInt()
            val weeks = ArrayList<Int>()
            repeat(source.readInt()) { weeks.add(source.readInt()) }
            return CruiseTimeSetBean(type, start, duration, weeks, source.readInt() == 1, source.readInt(), source.readInt())
        }

        override fun newArray(size: Int): Array<CruiseTimeSetBean?> = arrayOfNulls(size)
    }
}

/** One event that can trigger a cruise, with its switch state. */
data class CruiseEventBean(var name: String = "", var detail: String = "", var isCheck: Boolean = false)

/** One task done at each cruise point: its type and its delay, count and interval. */
data class CruiseTaskBean(var taskType: Int = 0, var taskDelay: Int = 0, var taskCount: Int = 0, var taskInterval: Int = 0)

/** One weekday of the cruise week picker. */
data class WeekBean(var weekName: String = "", var isCheck: Boolean = false)
