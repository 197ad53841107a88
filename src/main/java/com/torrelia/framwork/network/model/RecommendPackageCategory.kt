package com.torrelia.framwork.network.model

/** The packages the server recommends in one category. */
data class RecommendPackageCategory(val categoryCode: String = "", val packages: List<PayInfoBean> = emptyList())
