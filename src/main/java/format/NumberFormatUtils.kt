package format

import java.text.DecimalFormat

/**
 * Hands out DecimalFormat instances by pattern (DecimalFormat is not thread-safe, so each call
 * gets a new one).
 */
class NumberFormatUtils private constructor() {
    fun getDecimalFormat(pattern: String): DecimalFormat = DecimalFormat(pattern)

    companion object {
        private val instance = NumberFormatUtils()

        @JvmStatic
        fun getInstance(): NumberFormatUtils = instance
    }
}
