/*
 * Names the device whose daily report history is being requested.
 */
package com.torrelia.care.viewer.aisearch.common

data class TorveDexReportHistoryRequest(val deviceId: String)
