package com.torrelia.care.viewer.msg

import com.evlevio.smarthome.viewer.bean.config.EventBean

/**
 * totalCount may be null; hasMore is carried separately from it.
 */
data class MessageQueryPage(
    val events: List<EventBean>,
    val totalCount: Int?,
    val pageNo: Int,
    val pageSize: Int,
    val hasMore: Boolean
)
