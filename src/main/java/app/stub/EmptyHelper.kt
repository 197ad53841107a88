package app.stub

import android.content.Context

object EmptyHelper {
    /**
     * Does nothing with the context.
     */
    fun initialize(context: Context) = Unit

    /** The same as [initialize], under the name the application calls. */
    fun init(context: Context) = initialize(context)

    /** This object, for Java callers that write EmptyHelper.instance. */
    @JvmField
    val instance: EmptyHelper = this
    /**
     * Callers always get an empty string here.
     */
    fun getDefaultText(): String = ""
}
