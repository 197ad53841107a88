/*
 * Pairs a success flag with the list of report history entries.
 */
package com.torrelia.care.viewer.aisearch.daily

import com.torrelia.care.viewer.aisearch.common.TorveDexHistoryBean

data class TorveDexHistoryResult(
    val isSuccess: Boolean,
    val historyList: List<TorveDexHistoryBean>,
)
