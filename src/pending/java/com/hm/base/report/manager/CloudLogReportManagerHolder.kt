package com.hm.base.report.manager

object CloudLogReportManagerHolder {
    /**
     * Must be assigned before the first read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cloudLogReportManager: CloudLogReportManager
}
