/*
 * Keeps one process-wide instance around a private SharedPreferences file. getInstance creates it
 * on the first call and returns that same object after that. getStringValue reads a string from
 * the file.
 */
package app.display

import android.content.Context
import android.content.SharedPreferences

class AdStatusStore(context: Context) {
    private var prefName = "spADStatus"
    private var mode = Context.MODE_PRIVATE
    private var prefs: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    init {
        prefs = context.getSharedPreferences(prefName, mode)
        if (prefs != null) {
            editor = prefs!!.edit()
        }
    }

    fun getStringValue(key: String): String? {
        // A missing key returns an empty string. Null comes back only if prefs was never set.
        return prefs?.getString(key, "")
    }

    companion object {
        private var instance: AdStatusStore? = null

        fun getInstance(context: Context): AdStatusStore {
            if (instance == null) {
                instance = AdStatusStore(context)
            }
            return instance!!
        }
    }
}
