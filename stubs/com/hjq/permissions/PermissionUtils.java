// Stand-in for XXPermissions' PermissionUtils, the members its delegates call.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** The permission is granted. */
    public static boolean checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The list holds the permission. */
    public static boolean containsPermission(String[] permissions, String permission) {
        for (String p : permissions) {
            if (equalsPermission(p, permission)) {
                return true;
            }
        }
        return false;
    }

    /** Two permission names are the same. */
    public static boolean equalsPermission(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }

    /** The system would show a rationale (the user denied without "don't ask again"). */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
