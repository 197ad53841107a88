/*
 * Each subclass names one change to feed schedules, keyed by the did string: add, update or
 * replace a schedule, change the volume, or remove.
 */
package com.torrelia.care.viewer.feed

import com.hm.bean.model.FeedScheduleData

sealed class FeedAction {
    class Add(val did: String, val feedSchedule: FeedScheduleData) : FeedAction()
    class Update(val did: String, val feedSchedule: FeedScheduleData) : FeedAction()
    class Replace(val did: String, val feedSchedule: FeedScheduleData) : FeedAction()
    class VolumeChange(val did: String, val volume: Int) : FeedAction()
    class Remove(val did: String) : FeedAction()
}
