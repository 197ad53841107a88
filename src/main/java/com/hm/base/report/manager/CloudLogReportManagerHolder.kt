package com.hm.base.report.manager

object CloudLogReportManagerHolder {
    /**
     * Must be assigned before the first read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cloudLogReportManager: CloudLogReportManager

    /** On: fetches the upload token and starts the periodic upload; off: stops it. */
    fun setEnabled(enabled: Boolean) {
        if (!::cloudLogReportManager.isInitialized) return
        if (enabled) cloudLogReportManager.init(true) else cloudLogReportManager.stopPolling()
    }
}
