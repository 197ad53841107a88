// Stand-in for XXPermissions' base permission delegate (R8 name x_2): whether a permission is
// granted (a), permanently denied (b), and the settings screen for it (c).
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class x_2 {

    public boolean a(Context context, String permission) {
        return f0_2.f(context, permission);
    }

    public boolean b(Activity activity, String permission) {
        return !f0_2.f(activity, permission) && !f0_2.v(activity, permission);
    }

    public Intent c(Context context, String permission) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }
}
