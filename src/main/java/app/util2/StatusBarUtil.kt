package app.util2

import android.app.Activity
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Status bar colour and icon shade of an activity. "Dark mode" means dark icons on a light bar.
 */
object StatusBarUtil {
    private fun controller(activity: Activity) =
        WindowInsetsControllerCompat(activity.window, activity.window.decorView)

    @JvmStatic
    fun setColor(activity: Activity, colorRes: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    @JvmStatic
    fun setDarkMode(activity: Activity, dark: Boolean) {
        controller(activity).isAppearanceLightStatusBars = dark
    }

    @JvmStatic
    fun setDarkStatusBarIcons(activity: Activity, dark: Boolean) = setDarkMode(activity, dark)

    @JvmStatic
    fun setStatusBarColorAndMode(activity: Activity?, dark: Boolean, colorRes: Int) {
        activity ?: return
        setColor(activity, colorRes)
        setDarkMode(activity, dark)
    }

    /** Content drawn under a transparent status bar. */
    @JvmStatic
    fun setTranslucentFullscreen(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun hide(activity: Activity) {
        controller(activity).hide(WindowInsetsCompat.Type.statusBars())
    }

    @JvmStatic
    fun create(activity: Activity) = Builder(activity)

    @JvmStatic
    fun with(activity: Activity) = Builder(activity)

    /** Applies a transparent status bar, with dark icons when setDarkMode(true) was chosen. */
    class Builder(private val activity: Activity) {
        private var dark = false

        fun setDarkMode(dark: Boolean): Builder {
            this.dark = dark
            return this
        }

        fun apply() {
            activity.window.statusBarColor = Color.TRANSPARENT
            StatusBarUtil.setDarkMode(activity, dark)
        }

        fun init() = apply()
    }

    @JvmField
    val helper = TabBarHelper()

    /** Keeps the navigation bar matching the home tab bar: white while the bar shows. */
    class TabBarHelper {
        fun onTabBarVisibilityChanged(activity: Activity, visible: Boolean) {
            activity.window.navigationBarColor = if (visible) Color.WHITE else Color.TRANSPARENT
        }
    }
}
