/*
 * Pairs one event with its display text, tag icon and resolved play plan; isPlayable only reads
 * the plan.
 */
package com.torrelia.care.viewer.msg.v4

import com.evlevio.smarthome.viewer.bean.config.EventBean

/** 详情页单个事件的 UI 模型。 */
data class DetailEventUi(
    val key: Long,
    val event: EventBean,
    val timeText: String,
    val tagIconRes: Int,
    val plan: DetailPlayPlan,
) {
    val isPlayable: Boolean
        get() = plan.playable
}
