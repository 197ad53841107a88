/*
 * Holds a report's cache key, raw text, parsed request (null if unparseable) and retry count.
 */
package com.hm.base.report.manager

import com.hm.base.bean.ReportDataReq

data class CachedReport(
    val key: String,
    val rawData: String,
    val reportData: ReportDataReq?,
    val retryCount: Int
)
