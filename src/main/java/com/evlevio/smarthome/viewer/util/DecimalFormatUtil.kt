package com.evlevio.smarthome.viewer.util

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

import kotlin.LazyThreadSafetyMode

class DecimalFormatUtil {
    /**
     * Builds a fresh formatter on every call, with US grouping and HALF_UP rounding.
     */
    fun getDecimalFromat(): DecimalFormat {
        val format = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        val dfs = DecimalFormatSymbols()
        dfs.decimalSeparator = '.'
        format.decimalFormatSymbols = dfs
        format.roundingMode = RoundingMode.HALF_UP
        return format
    }

    private var formater: DecimalFormat? = null
    fun getDecimalFromat(pattern: String): DecimalFormat {
        // Only the first call's pattern is applied. Later calls return the cached formatter,
        // whatever pattern they pass.
        if (formater == null) {
            formater = NumberFormat.getNumberInstance(Locale.CHINA) as DecimalFormat
            formater?.applyPattern(pattern)
            val dfs = DecimalFormatSymbols()
            dfs.decimalSeparator = '.'
            if (formater != null) {
                formater?.decimalFormatSymbols = dfs
            }
            if (formater != null) {
                // With pattern "0.00", 0.125 formats as "0.13" rather than the HALF_EVEN "0.12".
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
