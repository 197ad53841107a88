package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Permission rules layered over x_2 for the permissions named here. Any permission not matched
 * below falls through to the parent.
 */
public class y_2 extends x_2 {

    @Override
    public boolean a(Context context, String permission) {
        // BODY_SENSORS_BACKGROUND passes only if BODY_SENSORS passes the same check as well.
        if (f0_2.i(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
            return f0_2.f(context, "android.permission.BODY_SENSORS") &&
                    f0_2.f(context, "android.permission.BODY_SENSORS_BACKGROUND");
        }
        // These five are checked by their own name and never reach the version-gated storage
        // mapping below.
        if (f0_2.h(new String[]{"android.permission.POST_NOTIFICATIONS", "android.permission.NEARBY_WIFI_DEVICES",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_AUDIO"}, permission)) {
            return f0_2.f(context, permission);
        }
        // From TIRAMISU (API 33) on, the legacy storage permissions are answered through the media
        // permissions.
        if (c_2.b(context) >= Build.VERSION_CODES.TIRAMISU) {
            if (f0_2.i(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                // WRITE_EXTERNAL_STORAGE is always reported as granted here.
                return true;
            }
            if (f0_2.i(permission, "android.permission.READ_EXTERNAL_STORAGE")) {
                // READ_EXTERNAL_STORAGE needs all three media permissions to pass. One failing
                // makes it false.
                return f0_2.f(context, "android.permission.READ_MEDIA_IMAGES") &&
                        f0_2.f(context, "android.permission.READ_MEDIA_VIDEO") &&
                        f0_2.f(context, "android.permission.READ_MEDIA_AUDIO");
            }
        }
        return super.a(context, permission);
    }

    @Override
    public boolean b(Activity activity, String permission) {
        if (f0_2.i(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
            if (!f0_2.f(activity, "android.permission.BODY_SENSORS")) {
                // While BODY_SENSORS fails f0_2.f, the answer comes from BODY_SENSORS itself
                // rather than from the background permission.
                return !f0_2.v(activity, "android.permission.BODY_SENSORS");
            }
        } else if (!f0_2.h(new String[]{"android.permission.POST_NOTIFICATIONS",
                "android.permission.NEARBY_WIFI_DEVICES", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, permission)) {
            if (c_2.b(activity) >= Build.VERSION_CODES.TIRAMISU) {
                if (f0_2.i(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    return false;
                }

                if (f0_2.i(permission, "android.permission.READ_EXTERNAL_STORAGE")) {
                    // True only when none of the three media permissions passes either f0_2.f or
                    // f0_2.v.
                    return !f0_2.f(activity, "android.permission.READ_MEDIA_IMAGES") &&
                            !f0_2.v(activity, "android.permission.READ_MEDIA_IMAGES") &&
                            !f0_2.f(activity, "android.permission.READ_MEDIA_VIDEO") &&
                            !f0_2.v(activity, "android.permission.READ_MEDIA_VIDEO") &&
                            !f0_2.f(activity, "android.permission.READ_MEDIA_AUDIO") &&
                            !f0_2.v(activity, "android.permission.READ_MEDIA_AUDIO");
                }
            }
            return super.b(activity, permission);
        }
        // Reached for BODY_SENSORS_BACKGROUND once BODY_SENSORS passes, and for the five
        // permissions listed above.
        return !f0_2.f(activity, permission) && !f0_2.v(activity, permission);
    }

    @Override
    public Intent c(Context context, String permission) {
        // POST_NOTIFICATIONS takes its Intent from f_2.a. All others use the parent's.
        if (f0_2.i(permission, "android.permission.POST_NOTIFICATIONS")) {
            return f_2.a(context);
        }
        return super.c(context, permission);
    }
}
