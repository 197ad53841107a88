/*
 * Reads display metrics through the application's window service to report the screen size in
 * pixels. It also sorts the height-to-width ratio into long or short screens after subtracting the
 * navigation bar height when one is present. Ratios from 1.85 up to just under 1.97 count as
 * neither.
 */
package app.util2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.hm.base.HmBaseApplication;

public abstract class ScreenUtils {

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        // Uses the application context, so no Activity is needed.
        WindowManager windowManager = (WindowManager) HmBaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) HmBaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    // height to width ratio without the navigation bar is at least 1.97
    public static boolean isLongScreen() {
        boolean tag;
        WindowManager windowManager = (WindowManager) HmBaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        float width = dm.widthPixels * 1.0f;
        float height = dm.heightPixels * 1.0f;
        ZJLog.i("AllScreenDevice", "width = " + width + " height = " + height);
        // Subtracts the bar height from the height only, so the ratio reflects the area left for
        // content.
        if (NavigationBarUtil.hasNavigationBar()) {
            int bh = NavigationBarUtil.getNavigationBarHeight();
            height = height - bh;
        }
        // 1080 × 2340 with a 126-px bar gives 2214 / 1080 ≈ 2.05, which is long.
        if (height / width >= 1.97f) {
            tag = true;
        } else {
            tag = false;
        }
        return tag;
    }

    // height to width ratio without the navigation bar is below 1.85
    public static boolean isShortScreen() {
        boolean tag;
        WindowManager windowManager = (WindowManager) HmBaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        float width = dm.widthPixels * 1.0f;
        float height = dm.heightPixels * 1.0f;
        ZJLog.i("AllScreenDevice", "width = " + width + " height = " + height);
        if (NavigationBarUtil.hasNavigationBar()) {
            int bh = NavigationBarUtil.getNavigationBarHeight();
            height = height - bh;
        }
        // 1080 × 1920 without a bar gives ≈ 1.78, which is short. 1080 × 2160 with a 144-px bar
        // gives 2016 / 1080 ≈ 1.87, which is not.
        if (height / width < 1.85f) {
            tag = true;
        } else {
            tag = false;
        }
        return tag;
    }
}
