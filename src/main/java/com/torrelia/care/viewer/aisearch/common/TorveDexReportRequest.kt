package com.torrelia.care.viewer.aisearch.common

/** Daily report of a device for a date (yyyy-MM-dd); taskId names one generation. */
data class TorveDexReportRequest(val deviceId: String, val date: String, val taskId: String? = null)
