/*
 * Looks up the framework's own bool and dimen resources by name through the application's
 * resources. getIdentifier returns 0 for an unknown name, so in that case the bar counts as absent
 * and its height as 0.
 */
package app.util2;

import android.content.res.Resources;

import com.hm.base.HmBaseApplication;

/** Whether the phone shows an on-screen navigation bar, and its height in pixels. */
public final class NavigationBarUtil {

    private NavigationBarUtil() {
    }

    public static boolean hasNavigationBar() {
        Resources res = HmBaseApplication.getInstance().getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public static int getNavigationBarHeight() {
        Resources res = HmBaseApplication.getInstance().getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
