package app.stub

import android.content.Context

object EmptyHelper {
    /**
     * Does nothing with the context.
     */
    fun initialize(context: Context) = Unit
    /**
     * Callers always get an empty string here.
     */
    fun getDefaultText(): String = ""
}
