package com.torrelia.care.viewer.aisearch.common

/** Pictures an agent search found. */
data class AgentSearchData(val list: List<AiSearchResultBean> = emptyList(), val total: Int = 0)

data class AgentSearchRequest(val deviceId: String, val query: String, val date: String?)

data class AgentDeviceRequest(val deviceId: String)

/** notice "7" pushes the listed events, "0" pushes none. */
data class AgentNoticeConfigRequest(val deviceId: String, val notice: String, val idList: List<Int>)
