// Stand-in for XXPermissions' NotificationPermissionCompat, its settings-intent helper: the app's
// notification settings screen.
package com.hjq.permissions;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class NotificationPermissionCompat {

    private NotificationPermissionCompat() {
    }

    public static Intent getPermissionIntent(Context context) {
        return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
    }
}
