// Stand-in for XXPermissions' settings-intent helper (R8 name f_2): the app's notification
// settings screen.
package com.hjq.permissions;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class f_2 {

    private f_2() {
    }

    public static Intent a(Context context) {
        return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
    }
}
