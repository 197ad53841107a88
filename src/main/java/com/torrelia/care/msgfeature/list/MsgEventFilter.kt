package com.torrelia.care.msgfeature.list

// UI models
data class MsgEventFilter(
    val position: Int,
    val name: String,
    val iconRes: Int,
    val selected: Boolean
)
