package com.hm.bean

import org.json.JSONObject

/** Builds the text of an upload report: an error code plus named values, as JSON. */
class UploadDescribeData {
    var errorCode: String = ""
    private val params = LinkedHashMap<String, String?>()

    fun addParams(key: String, value: String?): UploadDescribeData {
        params[key] = value
        return this
    }

    fun build(): String {
        val json = JSONObject()
        json.put("ErrorCode", errorCode)
        for ((k, v) in params) json.put(k, v ?: "")
        return json.toString()
    }
}
