package com.torrelia.care.viewer.msg.v4

/** 解锁提示视图数据。 */
data class DetailUnlockPrompt(
    val titleText: String,
    val actionText: String,
    val eventKey: Long,
)
