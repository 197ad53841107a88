/*
 * Holds one event's play decision: whether it plays, for how long, from which source, its full
 * length and whether it is locked. totalDurationSeconds defaults to durationSeconds, so only a
 * preview sets both.
 */
package com.torrelia.care.viewer.msg.v4

/** 单个事件的播放决策结果。 */
data class DetailPlayPlan(
    val playable: Boolean,
    val durationSeconds: Int,
    val source: Source,
    val totalDurationSeconds: Int = durationSeconds,
    val locked: Boolean = false,
) {
    enum class Source {
        SERVICE,
        UNLOCKED,
        PREVIEW,
        IMAGE
    }
}
