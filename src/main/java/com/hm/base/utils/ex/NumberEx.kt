/*
 * Number and string formatting helpers that fall back to a default value on null or unparsable
 * input.
 */
package com.hm.base.utils.ex

import app.log.Logger
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Treats the input as cents: "12345" moves two places to 123.45, and "100" prints as "1" because
 * ## drops zero decimals.
 */
fun String?.formatCentsString(defaultValue: Int = 0): String = runCatching {
    val value = (this?.trim()?.toBigDecimalOrNull() ?: BigDecimal.valueOf(defaultValue.toLong()))
    DecimalFormat("0.##", DecimalFormatSymbols(Locale.US))
        .apply { roundingMode = RoundingMode.HALF_UP }
        .format(value.movePointLeft(2))
}.getOrDefault("0")

inline fun String?.parseIntOr(defaultValue: Int = 0): Int = this?.toIntOrNull() ?: defaultValue

inline fun Int.resIdOrDefault(defaultResID: Int): Int {
    Logger.d("IntEx", "defaultResID:$defaultResID,this.Int:$this")
    // Resource IDs of 0 or -1 count as unset.
    return this.takeIf { it != -1 && it != 0 } ?: defaultResID
}

fun Double?.formatMoneyDouble(defaultVal: Int = 0): String = runCatching {
    // toLong truncates before dividing, so 1234.9 becomes 1234 and is formatted as "12.34".
    val value = this?.toLong() ?: defaultVal.toLong()
    val formatted = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US)).format(value / 100.0)
    if (formatted.endsWith(".00")) formatted.removeSuffix(".00") else formatted
}.getOrDefault("0")

fun String?.formatMoneyString(defaultValue: Int = 0): String = runCatching {
    // A non-numeric or decimal string falls back to defaultValue; 500 cents gives "5.00", which is
    // trimmed to "5".
    val value = this?.toLongOrNull() ?: defaultValue.toLong()
    val formatted = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US)).format(value / 100.0)
    if (formatted.endsWith(".00")) formatted.removeSuffix(".00") else formatted
}.getOrDefault("0")

/**
 * 为空时返回默认值
 */
inline fun String?.stringOrDefault(defaultStr:String): String {
    Logger.d("StringEx", "defaultStr:$defaultStr,this.string:$this")
    // An empty string, like null, yields defaultStr.
    return this?.takeIf { it.isNotEmpty() } ?: defaultStr
}
