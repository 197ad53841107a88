package com.torrelia.care.viewer.aisearch.config

/**
 * 属于 万物之灵云服务套餐模型
 */
data class AlmightyAiPackageStatus(
    val expireDate: String = "",
    val isExpired: Boolean = false,
    /** Id the repository reports the status under; blank means the default almighty AI id. */
    val packageId: String = "",
    val enabled: Boolean = !isExpired,
)
