package util;

import android.content.res.Resources;

/** The system navigation bar: whether the device shows one and its height in px. */
public final class NavigationBarUtil {
    private NavigationBarUtil() {
    }

    public static boolean hasNavigationBar() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 ? res.getBoolean(id) : getNavigationBarHeight() > 0;
    }

    public static int getNavigationBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
