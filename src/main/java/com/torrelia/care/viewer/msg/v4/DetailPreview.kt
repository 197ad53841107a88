package com.torrelia.care.viewer.msg.v4

import com.evlevio.smarthome.viewer.bean.config.EventBean

/** 详情页预览信息。 */
data class DetailPreview(
    val deviceName: String,
    val event: EventBean,
    val timeText: String,
    val tagIconRes: Int,
)
