package com.hm.base.report.manager

object GlobalDataManagerHolder {
    /**
     * Must be assigned before the first read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var instance: GlobalDataManager

    /** After sign-in: fetches the report address again for the signed-in user. */
    fun refresh() {
        if (::instance.isInitialized) {
            instance.fetchReportAddress(true)
        }
    }
}
