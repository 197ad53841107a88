/*
 * Stores report payload strings in a private SharedPreferences file under data_<millis> keys, each
 * paired with a retry_<millis> counter. It returns them oldest first as CachedReport items. Each
 * method that reads or writes the store locks on the instance and commits synchronously.
 */
package com.hm.base.report.manager

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.hm.base.bean.ReportDataReq

class ReportRetryCache(private val context: Context) {

    companion object {
        private const val PREF_NAME = "upload_cache"
        private const val KEY_PREFIX = "data_"
        private const val RETRY_PREFIX = "retry_"
    }

    private val gson = Gson()
    private val sharedPreferences by lazy {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }


    // 保存上报数据，返回缓存键
    fun saveData(data: String): String = synchronized(this) {
        // Starts from the current millis and steps forward by 1 until the key is free: if
        // data_1000 exists, the payload is saved as data_1001. Any leftover retry counter for the
        // chosen key is cleared, so a new payload starts at zero retries.
        var timestamp = System.currentTimeMillis()
        var key = "$KEY_PREFIX$timestamp"
        while (sharedPreferences.contains(key)) {
            timestamp += 1
            key = "$KEY_PREFIX$timestamp"
        }
        sharedPreferences.edit()
            .putString(key, data)
            .remove(retryKey(key))
            .commit()
        key
    }

    // 加载全部数据
    fun loadAllData(): List<CachedReport> = synchronized(this) {
        sharedPreferences.all
            .filter { it.key.startsWith(KEY_PREFIX) && it.value is String }
            .map { (key, value) ->
                val rawData = value as String
                CachedReport(
                    key = key,
                    rawData = rawData,
                    reportData = parseReportData(rawData),
                    retryCount = sharedPreferences.getInt(retryKey(key), 0)
                )
            }
            .sortedWith(ReportTimeComparator())
    }

    // 删除缓存数据
    fun removeData(keys: List<String>) = synchronized(this) {
        if (keys.isNotEmpty()) {
            sharedPreferences.edit().apply {
                keys.forEach { key ->
                    remove(key)
                    remove(retryKey(key))
                }
                commit()
            }
        }
    }

    // 重试次数达到 5 次时删除该条数据并返回 true
    fun incrementRetryCount(key: String): Boolean = synchronized(this) {
        val nextCount = sharedPreferences.getInt(retryKey(key), 0) + 1
        // A stored count of 4 becomes 5, so the payload and its counter are both deleted and true
        // is returned. A count of 0 becomes 1 and false is returned.
        if (nextCount >= 5) {
            sharedPreferences.edit()
                .remove(key)
                .remove(retryKey(key))
                .commit()
            true
        } else {
            sharedPreferences.edit()
                .putInt(retryKey(key), nextCount)
                .commit()
            false
        }
    }

    fun parseReportData(data: String): ReportDataReq? {
        return runCatching {
            val element = JsonParser.parseString(data)
            val json = element.asJsonObject
            val eventParams = json.get("event_params")
            // A string event_params is replaced by the parsed JSON object, so "{"a":1}" becomes
            // {"a":1}, while "abc" becomes {"value":"abc"}. Any other parsing failure makes the
            // whole method return null.
            if (eventParams?.isJsonPrimitive == true && eventParams.asJsonPrimitive.isString) {
                val rawEventParams = eventParams.asString
                val parsedEventParams = runCatching {
                    JsonParser.parseString(rawEventParams)
                }.getOrNull()
                json.add(
                    "event_params",
                    if (parsedEventParams?.isJsonObject == true) {
                        parsedEventParams
                    } else {
                        gson.toJsonTree(mapOf("value" to rawEventParams))
                    }
                )
            }
            gson.fromJson(json, ReportDataReq::class.java)
        }.getOrNull()
    }

    /**
     * Swaps the data prefix for the retry prefix, so data_1000 maps to retry_1000.
     */
    private fun retryKey(key: String): String = "$RETRY_PREFIX${key.removePrefix(KEY_PREFIX)}"

}
