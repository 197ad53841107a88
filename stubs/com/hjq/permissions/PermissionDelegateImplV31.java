// Stand-in for XXPermissions' PermissionDelegateImplV31, the base permission delegate its Android 13
// one extends: whether a permission is granted (isGrantedPermission), permanently denied
// (isDoNotAskAgainPermission), and the settings screen for it (getPermissionIntent).
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionDelegateImplV31 {

    public boolean isGrantedPermission(Context context, String permission) {
        return PermissionUtils.checkSelfPermission(context, permission);
    }

    public boolean isDoNotAskAgainPermission(Activity activity, String permission) {
        return !PermissionUtils.checkSelfPermission(activity, permission) && !PermissionUtils.shouldShowRequestPermissionRationale(activity, permission);
    }

    public Intent getPermissionIntent(Context context, String permission) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }
}
