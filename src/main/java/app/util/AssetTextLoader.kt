/*
 * Reads bundled country and timezone lists from the app's assets. It picks the Chinese file when
 * the system locale's language starts with "zh" and the English file otherwise. Both read methods
 * join the file's lines into one string and close the reader when done. A shared instance comes
 * from getInstance.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

open class AssetTextLoader {
    fun readCountryList(context: Context): String {
        val inputStream =
            if (getLocaleLanguage().startsWith("zh")) context.assets.open(
                "country_picker_zh_CN"
            ) else context.assets.open(
                "country_picker_en"
            )
        val reader = BufferedReader(InputStreamReader(inputStream))
        // readLine drops line terminators, so the lines are joined with nothing between them. use
        // closes the reader, and with it the asset stream, even if reading throws.
        return reader.use {
            StringBuilder().apply {
                do {
                    val line = reader.readLine()
                    if (line != null) {
                        append(line)
                    } else {
                        break
                    }
                } while (true)
            }.toString()
        }
    }

    @Throws(IOException::class)
    fun openTimezoneStream(context: Context): InputStream {
        return if (getLocaleLanguage().startsWith("zh")) context.assets.open("timezone_zh_CN") else context.assets.open(
            "timezone_en"
        )
    }

    /**
     * Takes the first locale of the system-wide configuration, not any locale set only for the
     * app's own resources.
     */
    fun getLocaleLanguage(): String = Resources.getSystem().configuration.locales[0].language

    fun readTimezoneList(context: Context): String {
        val reader = BufferedReader(InputStreamReader(openTimezoneStream(context)))
        return reader.use {
            StringBuilder().apply {
                do {
                    val line = reader.readLine()
                    if (line != null) {
                        append(line)
                    } else {
                        break
                    }
                } while (true)
            }.toString()
        }
    }

    companion object {
        private var instance: AssetTextLoader? = null

        /**
         * Creates the instance lazily on the first call. The lock and the second null check stop
         * two threads from both constructing it.
         */
        @JvmStatic
        fun getInstance(): AssetTextLoader {
            if (instance == null) {
                synchronized(AssetTextLoader::class.java) {
                    if (instance == null) {
                        instance = AssetTextLoader()
                    }
                }
            }
            return instance!!
        }
    }
}
