package com.torrelia.care.viewer.aisearch.common

/** One page of AI search results and the total count. */
data class AiSearchPictureData(val list: List<AiSearchResultBean> = emptyList(), val total: Int = 0)

data class AiSearchPictureRequest(val deviceId: String, val query: String, val date: String, val pageNo: Int, val pageSize: Int)
