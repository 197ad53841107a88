package com.torrelia.care.viewer.dialogmarketing.bean

/** How often a marketing popup was shown, whether it may show again, and the rule version it was counted under, and the day it was last shown. */
data class MarketingBean @JvmOverloads constructor(val count: Int = 0, val isShow: Boolean = false, val updateCount: Int = 0, val date: String = "")
