/*
 * One history entry with task id, date and short text.
 */
package com.torrelia.care.viewer.aisearch.common

data class TorveDexReportHistoryItemApiBean(val taskId: String = "", val date: String = "", val shortContent: String = "")
