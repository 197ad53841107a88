package com.torrelia.care.viewer.msg

/**
 * totalSize may be null; hasMore is carried separately from it.
 */
data class MessageQueryPage(
    val events: List<API.MessageEvent>,
    val totalSize: Int?,
    val pageNo: Int,
    val pageSize: Int,
    val hasMore: Boolean
)
