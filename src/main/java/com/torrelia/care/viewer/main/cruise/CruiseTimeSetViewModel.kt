/*
 * Holds the editing state for one cruise time set as LiveData. init sets repeat mode 1 and fills
 * weekDays with 1 to 7, so a new time set starts as every day. formatWeekDays turns the current
 * days into the label shown to the user.
 */
package com.torrelia.care.viewer.main.cruise

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.ui.BaseViewModel
import app.util2.DateUtils2
import com.torrelia.care.viewer.R

class CruiseTimeSetViewModel : BaseViewModel() {

    var selectedIndex = 0

    val startTimes = MutableLiveData<String>()

    val durations = MutableLiveData<Int>()

    val endTimes = MutableLiveData<Int>()

    val weekDays = MutableLiveData<ArrayList<Int>>()

    var isEnabled = true

    val repeatMode = MutableLiveData<Int>()

    init {
        repeatMode.value = 1
        weekDays.let {
            // The list is set first and then filled in place. addAll changes the held list without
            // a new LiveData update, and in init no observer is attached yet.
            it.value = arrayListOf()
            it.value?.addAll(1..7)
        }
    }

    fun formatWeekDays(context: Context): String {
        val buffer = StringBuffer()
        weekDays.value?.run {
            // The test is only a count, so any seven entries collapse to the single every-day
            // label.
            if (size == 7) {
                buffer.append(context.getString(R.string.motion_setting_dayly_schedule_everyday_text) + "、")
            } else {
                forEach { weekNum ->
                    buffer.append(DateUtils2.getWeekdayName(context, weekNum) + "、")
                }
            }
        }
        // A null or empty weekDays leaves the buffer empty. An empty string is returned in that
        // case.
        return if (buffer.isEmpty()) "" else buffer.substring(0, buffer.lastIndexOf("、"))
    }
}
