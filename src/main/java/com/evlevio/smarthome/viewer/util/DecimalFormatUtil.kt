/*
 * Produces DecimalFormat objects that use '.' as the decimal separator and round half up. The
 * no-argument method builds a fresh US-locale formatter on each call. The pattern method keeps one
 * formatter per DecimalFormatUtil and rebuilds it only when the pattern changes, so its callers
 * share the returned object and any change one makes to it. The instant singleton is created
 * lazily under a lock.
 */
package com.evlevio.smarthome.viewer.util

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

import kotlin.LazyThreadSafetyMode

class DecimalFormatUtil {
    fun getDecimalFromat(): DecimalFormat {
        val format = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        val dfs = DecimalFormatSymbols()
        dfs.decimalSeparator = '.'
        format.decimalFormatSymbols = dfs
        format.roundingMode = RoundingMode.HALF_UP
        return format
    }

    private var formater: DecimalFormat? = null
    private var formaterPattern: String? = null
    fun getDecimalFromat(pattern: String): DecimalFormat {
        // The cached formatter is reused while callers pass the same pattern; a different
        // pattern builds a new formatter.
        if (formater == null || formaterPattern != pattern) {
            // For example, the pattern "0.00" with HALF_UP formats 0.125 as "0.13".
            formater = NumberFormat.getNumberInstance(Locale.CHINA) as DecimalFormat
            formater?.applyPattern(pattern)
            formaterPattern = pattern
            val dfs = DecimalFormatSymbols()
            dfs.decimalSeparator = '.'
            if (formater != null) {
                formater?.decimalFormatSymbols = dfs
            }
            if (formater != null) {
                formater?.roundingMode = RoundingMode.HALF_UP
            }
        }
        return formater!!
    }

    companion object {
        @JvmStatic
        val instant: DecimalFormatUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DecimalFormatUtil()
        }
    }
}
