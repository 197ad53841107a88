package app.util2

import android.content.Context

/** When each popup was last shown. */
object ActivityPopStore {
    private const val PREFS = "activity_pop_store"

    @JvmStatic
    fun updateLastShown(context: Context, key: String, time: Long) {
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(key, time).apply()
    }

    @JvmStatic
    fun getLastShown(context: Context, key: String): Long =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(key, 0L)
}
