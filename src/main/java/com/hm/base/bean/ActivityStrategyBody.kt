package com.hm.base.bean

/** The home activity strategy: the cloud packages it promotes. */
data class ActivityStrategyBody(
    val packageIds: List<String> = emptyList()
)
