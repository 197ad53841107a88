/*
 * A small builder: with() wraps an activity, hideNavigationBar records a choice, and init applies
 * it to the decor view's system UI flags. init starts from the current flags and only sets or
 * clears the two navigation bits, so other flags already set stay as they are.
 */
package com.evlevio.smarthome.viewer.util;

import android.app.Activity;
import android.view.View;

/** Window bar settings for an activity, collected and then applied by init(). */
public class StatusBarUtils {
    private final Activity activity;
    private boolean hideNavigationBar;

    private StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    public StatusBarUtils hideNavigationBar(boolean hide) {
        hideNavigationBar = hide;
        return this;
    }

    public void init() {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (hideNavigationBar) {
            // IMMERSIVE_STICKY lets a swipe show the bar briefly without clearing the hide flag.
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flags &= ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        decor.setSystemUiVisibility(flags);
    }
}
