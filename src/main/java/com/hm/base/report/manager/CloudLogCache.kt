/*
 * Stores report requests as JSON strings in a private SharedPreferences file, one entry per report
 * under a time-stamped key. Reports can be read back oldest first, removed in batches and counted.
 * Saves and removals are applied asynchronously.
 */
package com.hm.base.report.manager

import android.content.Context
import com.evlevio.smarthome.viewer.util.JsonSerializer
import com.hm.base.bean.ReportDataReq

class CloudLogCache(context: Context) {

    companion object {
        private const val PREF_NAME = "cloud_log_upload_cache"
        private const val KEY_PREFIX = "cloud_log_"
    }

    private val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun saveReport(data: ReportDataReq) {
        // The key holds wall-clock millis and then nanoTime, e.g. cloud_log_1000_523, so two saves
        // in the same millisecond still get different keys.
        val key = "$KEY_PREFIX${System.currentTimeMillis()}_${System.nanoTime()}"
        prefs.edit()
            .putString(key, JsonSerializer.serialize(data))
            .apply()
    }

    fun loadSortedReports(): Pair<List<String>, List<ReportDataReq>> {
        val keys = mutableListOf<Pair<String, ReportDataReq>>()
        // Entries that fail to deserialize are skipped here but stay stored, so countReports still
        // counts them.
        for ((key, value) in prefs.all) {
            if (key.startsWith(KEY_PREFIX) && value is String) {
                val data = JsonSerializer.deSerialize(value, ReportDataReq::class.java)
                if (data != null) {
                    keys.add(key to data)
                }
            }
        }
        // Sorting uses the millisecond part only; a key whose part is not a number sorts as 0,
        // ahead of all others.
        val sorted = keys.sortedBy { parseTimestamp(it.first) }
        return sorted.map { it.first } to sorted.map { it.second }
    }

    fun removeReports(keys: List<String>) {
        if (keys.isEmpty()) return
        prefs.edit().apply {
            for (key in keys) {
                remove(key)
            }
            apply()
        }
    }

    fun countReports(): Int {
        return prefs.all.keys.count { it.startsWith(KEY_PREFIX) }
    }

    private fun parseTimestamp(key: String): Long =
        key.removePrefix(KEY_PREFIX).substringBefore("_").toLongOrNull() ?: 0L
}
