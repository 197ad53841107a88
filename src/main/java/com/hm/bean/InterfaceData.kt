/*
 * Helpers that turn strings into Base64 and back over UTF-8 bytes, with NO_WRAP so the output has
 * no line breaks.
 */
package com.hm.bean

import android.util.Base64
import app.log.Logger
import java.nio.charset.StandardCharsets

/**
 * 解码Base64
 */
public fun decodeFromBase64(encoded: String): String {
    return String(Base64.decode(encoded.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP), Charsets.UTF_8)
}


/**
 * 编码 Base64
 */
public fun encodeToBase64(input: String): String {
    // Logs the whole plain input before it is encoded.
    Logger.info("encodeToBase64", "input = $input")
    return Base64.encodeToString(input.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
}
