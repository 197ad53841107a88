package com.hm.base.report.manager

object GlobalDataManagerHolder {
    /**
     * Must be assigned before the first read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var globalDataManager: GlobalDataManager
}
