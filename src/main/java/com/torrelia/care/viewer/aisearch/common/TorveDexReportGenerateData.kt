/*
 * Holds one report generation's task id, which defaults to empty.
 */
package com.torrelia.care.viewer.aisearch.common

data class TorveDexReportGenerateData(val taskId: String = "")
