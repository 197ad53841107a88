/*
 * Wraps the report history list, which defaults to an empty list.
 */
package com.torrelia.care.viewer.aisearch.common

data class TorveDexReportHistoryApiData(val list: List<TorveDexReportHistoryItemApiBean> = emptyList())
