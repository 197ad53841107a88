package com.torrelia.care.viewer.aisearch.common

/** A custom AI event as the server lists it; status "1" is on. A blank id is an event not yet added. */
data class AiCustomizedEventApiBean(
    val id: String = "",
    val eventId: String = "",
    val name: String = "",
    val description: String = "",
    val status: String = ""
)

data class AiCustomizedEventListData(
    val list: List<AiCustomizedEventApiBean> = emptyList(),
    val onlyAiPushStatus: String = ""
)

data class AiQueryCustomizedEventListRequest(val did: String)

data class AiAddCustomizedEventRequest(val did: String, val eventName: String, val eventDescription: String)

data class AiToggleCustomizedEventStatusRequest(val did: String, val eventId: String, val status: String)

data class AiDeleteCustomizedEventRequest(val did: String, val eventId: String)

data class AiEditCustomizedEventRequest(val did: String, val eventId: String, val eventName: String, val eventDescription: String)

data class AiToggleOnlyAiPushStatusRequest(val did: String, val status: String)
