/*
 * Deletes every stored ReportDataBean row whose status is "1" and whose createTime is before the
 * moment the function was entered, logging the counts and each deleted record, and swallowing any
 * exception.
 */
package com.hm.base.report.manager

import com.hm.base.bean.ReportDataBean
import kotlinx.coroutines.delay
import app.log.Logger
import org.litepal.LitePal

suspend fun deleteOldData() {
    try {
        // The cutoff is taken in seconds before the two-second delay, so rows created during the
        // wait are kept.
        val currentTime = (System.currentTimeMillis() / 1000).toString()
        delay(2000)
        val oldRecords = LitePal.where("status = ?", "1").where("createTime < ?", currentTime).find(
            ReportDataBean::class.java)
        Logger.trace("GlobalDataManager", "oldRecords size:${oldRecords.size}")
        val oldRecordss = LitePal.where("status = ?", "1").where("createTime < ?", currentTime).find(
            ReportDataBean::class.java)
        Logger.trace("GlobalDataManager", "oldRecordss size:${oldRecordss.size}")
        // 遍历每个旧记录并删除
        for (record in oldRecords) {
            Logger.trace(
                "GlobalDataManager", "status:${record.status},record:${record.getReportData?.eventTime}"
            )
            record.delete()
        }
    } catch (e: Exception) {
        // Any failure ends the loop early, and the remaining old rows stay until a later call.
        e.printStackTrace()
    }
}
