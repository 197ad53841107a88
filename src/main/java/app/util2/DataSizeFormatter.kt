package app.util2

import java.util.Locale

/** Formats a data amount given in KB as KB, MB or GB ("0KB", "512.00MB", "1.50GB"). */
class DataSizeFormatter private constructor() {

    fun format(kb: Float): String = when {
        kb >= 1024f * 1024f -> String.format(Locale.US, "%.2fGB", kb / (1024f * 1024f))
        kb >= 1024f -> String.format(Locale.US, "%.2fMB", kb / 1024f)
        else -> String.format(Locale.US, "%.0fKB", kb)
    }

    companion object {
        private val instance = DataSizeFormatter()

        fun getInstance(): DataSizeFormatter = instance
    }
}
