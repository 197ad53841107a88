package com.torrelia.carepro.model

/** Display rule of a marketing ad: how often it may show. */
data class RuleConf(val show_times: Int = 0, val interval: Int = 0, val pop_type: Int = 0, val pop_value: String? = null)
