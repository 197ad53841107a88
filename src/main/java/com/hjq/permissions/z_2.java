package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;

/**
 * Adds READ_MEDIA_VISUAL_USER_SELECTED on top of the y_2 rules.
 */
public class z_2 extends y_2 {

    @Override
    public boolean a(Context context, String permission) {
        if (f0_2.i(permission, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
            return f0_2.f(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        }
        // If READ_MEDIA_IMAGES or READ_MEDIA_VIDEO fails, the user-selected permission decides
        // instead. If it passes, y_2 decides.
        if (f0_2.i(permission, "android.permission.READ_MEDIA_IMAGES") &&
                !f0_2.f(context, "android.permission.READ_MEDIA_IMAGES")) {
            return f0_2.f(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        } else if (f0_2.i(permission, "android.permission.READ_MEDIA_VIDEO") &&
                !f0_2.f(context, "android.permission.READ_MEDIA_VIDEO")) {
            return f0_2.f(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        }
        return super.a(context, permission);
    }

    @Override
    public boolean b(Activity activity, String permission) {
        // Handled here so the parent's storage mapping never sees this permission.
        if (f0_2.i(permission, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
            return !f0_2.f(activity, permission) && !f0_2.v(activity, permission);
        }
        return super.b(activity, permission);
    }
}
