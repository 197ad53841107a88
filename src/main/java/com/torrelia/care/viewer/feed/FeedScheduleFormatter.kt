/*
 * Adapts FeedScheduleData for the custom period list, so the duration slot shows volume and start
 * time and the week slot shows formatted weekdays. Both overrides cast the untyped item, so
 * another type throws ClassCastException.
 */
package com.torrelia.care.viewer.feed

import com.evlevio.smarthome.viewer.ui.playback.data.handleSecondToHM
import com.hm.base.HmBaseApplication
import com.hm.bean.model.FeedScheduleData
import com.torrelia.care.viewer.R
import app.core.AppDirs
import ui.customperiod.CustomPeriodAdapter

class FeedScheduleFormatter : CustomPeriodAdapter() {
    override fun getTimeDuration(item: Any?): String {
        return formatSummary(item as FeedScheduleData)
    }

    override fun getWeekFlags(item: Any?): String {
        return formatWeek(item as FeedScheduleData)
    }

    // Feed volume text followed by the start time as hours and minutes
    fun formatVolumeTime(item: FeedScheduleData): String {
        // The volume fills the localized feed_volume_value format string, read through the
        // application instance.
        val volume =
            String.format(HmBaseApplication.getInstance().getString(R.string.feed_volume_value), item.feedVolume)
        val timeItem = handleSecondToHM(item.startTime)
        // The parts are joined by a bare comma with no space.
        return volume + "," + timeItem.timeText
    }

    fun formatSummary(item: FeedScheduleData): String {
        return formatVolumeTime(item)
    }

    fun formatWeek(item: FeedScheduleData): String {
        return AppDirs.formatWeekDays(item.week)
    }
}
