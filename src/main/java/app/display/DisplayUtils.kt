/*
 * Reads the screen size in pixels from the application context's display metrics, and turns dp
 * values into whole pixels.
 */
package app.display

import android.content.Context
import android.util.TypedValue

object DisplayUtils {

    fun getScreenWidth(context: Context): Int {
        val appContext = context.applicationContext
        val dm = appContext.resources.displayMetrics
        return dm.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        val appContext = context.applicationContext
        val dm = appContext.resources.displayMetrics
        return dm.heightPixels
    }

    /**
     * dp转px
     */
    fun dpToPx(context: Context, dp: Float): Int {
        // applyDimension multiplies dp by the display density, and rounding gives the nearest
        // pixel; for example, 10 dp at density 2.75 gives 27.5, which rounds to 28.
        return Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                context.resources.displayMetrics
            )
        )
    }
}
