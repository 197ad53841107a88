/*
 * Logs a message through Logger in pieces of at most LOG_CHUNK_SIZE characters, in order and under
 * the same tag. An empty message is logged once, unchanged.
 */
package com.hm.base

import android.text.TextUtils
import app.log.Logger

/**
 * 日志工具类
 */
object LogUtils {
    private const val LOG_CHUNK_SIZE = 1024

    /** This object, for Java callers that write LogUtils.instance. */
    @JvmField
    val instance: LogUtils = this
    /**
     * 分段打印超长日志，每段最多LOG_CHUNK_SIZE个字符
     */
    fun logChunked(tag: String, msg: String) {
        if (TextUtils.isEmpty(msg)) {
            Logger.d(tag, msg)
            return
        }

        val length = msg.length
        if (length <= 0) {
            Logger.d(tag, msg)
            return
        }

        // Ceiling division: 2500 characters give 3 parts, covering 0–1024, 1024–2048 and
        // 2048–2500.
        val totalParts = (length + LOG_CHUNK_SIZE - 1) / LOG_CHUNK_SIZE
        var i = 0
        while (i < totalParts) {
            val start = i * LOG_CHUNK_SIZE
            val end = Math.min(start + LOG_CHUNK_SIZE, length)
            val part = msg.substring(start, end)
            Logger.d(tag, part)
            i++
        }
    }
}
