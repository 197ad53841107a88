package com.hm.base.report

import app.log.Logger

/** Writes add-device, payment and error reports to the app log, tagged by report type. */
object ReportUtil {
    private const val TAG = "ReportUtil"

    @JvmStatic
    fun report(type: String, data: String) {
        Logger.info(TAG, "[$type] $data")
    }

    @JvmStatic
    fun reportError(message: String) {
        Logger.error(TAG, message)
    }
}
