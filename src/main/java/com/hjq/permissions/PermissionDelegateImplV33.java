/*
 * Each of the three overrides first tests the permission against names it handles itself and hands
 * any other permission to PermissionDelegateImplV31 through super. The grant and do-not-ask-again
 * checks follow the same grouping: BODY_SENSORS_BACKGROUND depends on BODY_SENSORS, five newer
 * permissions are checked directly, and the two storage permissions are remapped only when the app
 * targets TIRAMISU or later. Keeping both methods' groupings the same keeps their answers
 * consistent for a given permission.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Permission rules layered over PermissionDelegateImplV31 for the permissions named here. Any
 * permission not matched below falls through to the parent.
 */
public class PermissionDelegateImplV33 extends PermissionDelegateImplV31 {

    @Override
    public boolean isGrantedPermission(Context context, String permission) {
        // The background permission counts as granted only when the foreground BODY_SENSORS also
        // passes. A background grant alone yields false.
        if (PermissionUtils.equalsPermission(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
            return PermissionUtils.checkSelfPermission(context, "android.permission.BODY_SENSORS") &&
                    PermissionUtils.checkSelfPermission(context, "android.permission.BODY_SENSORS_BACKGROUND");
        }
        // These five are answered by a direct self-check whatever the target SDK, so the parent
        // never sees them here.
        if (PermissionUtils.containsPermission(new String[]{"android.permission.POST_NOTIFICATIONS", "android.permission.NEARBY_WIFI_DEVICES",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_AUDIO"}, permission)) {
            return PermissionUtils.checkSelfPermission(context, permission);
        }
        // Below a TIRAMISU target, neither storage permission is remapped, and both fall through
        // to the parent unchanged.
        if (AndroidVersion.getTargetSdkVersionCode(context) >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.equalsPermission(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                // WRITE_EXTERNAL_STORAGE is reported as granted without any check at this target.
                return true;
            }
            if (PermissionUtils.equalsPermission(permission, "android.permission.READ_EXTERNAL_STORAGE")) {
                // All three media permissions must pass. For example, images and video granted but
                // audio denied makes READ_EXTERNAL_STORAGE report false.
                return PermissionUtils.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") &&
                        PermissionUtils.checkSelfPermission(context, "android.permission.READ_MEDIA_VIDEO") &&
                        PermissionUtils.checkSelfPermission(context, "android.permission.READ_MEDIA_AUDIO");
            }
        }
        return super.isGrantedPermission(context, permission);
    }

    /**
     * A permission counts as do-not-ask-again when it is not granted and no rationale should be
     * shown, as the final return spells out.
     */
    @Override
    public boolean isDoNotAskAgainPermission(Activity activity, String permission) {
        if (PermissionUtils.equalsPermission(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
            if (!PermissionUtils.checkSelfPermission(activity, "android.permission.BODY_SENSORS")) {
                // While BODY_SENSORS fails PermissionUtils.checkSelfPermission, the answer comes from
                // BODY_SENSORS itself rather than from the background permission.
                return !PermissionUtils.shouldShowRequestPermissionRationale(activity, "android.permission.BODY_SENSORS");
            }
        } else if (!PermissionUtils.containsPermission(new String[]{"android.permission.POST_NOTIFICATIONS",
                "android.permission.NEARBY_WIFI_DEVICES", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, permission)) {
            if (AndroidVersion.getTargetSdkVersionCode(activity) >= Build.VERSION_CODES.TIRAMISU) {
                if (PermissionUtils.equalsPermission(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // At a TIRAMISU target this pairs with the grant check that always returns
                    // true for WRITE_EXTERNAL_STORAGE.
                    return false;
                }

                if (PermissionUtils.equalsPermission(permission, "android.permission.READ_EXTERNAL_STORAGE")) {
                    // True only when none of the three media permissions passes either
                    // PermissionUtils.checkSelfPermission or PermissionUtils.shouldShowRequestPermissionRationale.
                    return !PermissionUtils.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") &&
                            !PermissionUtils.shouldShowRequestPermissionRationale(activity, "android.permission.READ_MEDIA_IMAGES") &&
                            !PermissionUtils.checkSelfPermission(activity, "android.permission.READ_MEDIA_VIDEO") &&
                            !PermissionUtils.shouldShowRequestPermissionRationale(activity, "android.permission.READ_MEDIA_VIDEO") &&
                            !PermissionUtils.checkSelfPermission(activity, "android.permission.READ_MEDIA_AUDIO") &&
                            !PermissionUtils.shouldShowRequestPermissionRationale(activity, "android.permission.READ_MEDIA_AUDIO");
                }
            }
            // Other permissions, and both storage permissions below a TIRAMISU target, take the
            // parent's answer.
            return super.isDoNotAskAgainPermission(activity, permission);
        }
        // This line is reached for the five listed permissions and for BODY_SENSORS_BACKGROUND
        // once BODY_SENSORS passes; in that second case the background permission itself is
        // tested.
        return !PermissionUtils.checkSelfPermission(activity, permission) && !PermissionUtils.shouldShowRequestPermissionRationale(activity, permission);
    }

    @Override
    public Intent getPermissionIntent(Context context, String permission) {
        // POST_NOTIFICATIONS takes its Intent from NotificationPermissionCompat.getPermissionIntent.
        // All others use the parent's.
        if (PermissionUtils.equalsPermission(permission, "android.permission.POST_NOTIFICATIONS")) {
            return NotificationPermissionCompat.getPermissionIntent(context);
        }
        return super.getPermissionIntent(context, permission);
    }
}
