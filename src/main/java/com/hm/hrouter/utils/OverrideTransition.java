package com.hm.hrouter.utils;

import android.app.Activity;
import android.os.Build;

/** Sets an activity's open or close animation, with the API that fits the platform version. */
public final class OverrideTransition {
    private OverrideTransition() {
    }

    @SuppressWarnings("deprecation")
    public static void overrideActivityTransition(Activity activity, boolean opening, int enterAnim, int exitAnim) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overrideActivityTransition(opening ? Activity.OVERRIDE_TRANSITION_OPEN : Activity.OVERRIDE_TRANSITION_CLOSE,
                    enterAnim, exitAnim);
        } else {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
