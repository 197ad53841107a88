package com.torrelia.care.viewer.msg.v4

/** 详情页准备完成后的展示数据。 */
data class MessageDetailData(
    val deviceName: String,
    val events: List<DetailEventUi>,
    val initialIndex: Int,
)
