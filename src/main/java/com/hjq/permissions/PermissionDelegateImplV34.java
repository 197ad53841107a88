/*
 * Layers Android 14 partial media access over PermissionDelegateImplV33.
 * READ_MEDIA_VISUAL_USER_SELECTED is checked by its own name. A denied READ_MEDIA_IMAGES or
 * READ_MEDIA_VIDEO counts as granted when the user-selected permission passes. Every other
 * permission goes to the parent.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;

/**
 * Adds READ_MEDIA_VISUAL_USER_SELECTED on top of the PermissionDelegateImplV33 rules.
 */
public class PermissionDelegateImplV34 extends PermissionDelegateImplV33 {

    @Override
    public boolean isGrantedPermission(Context context, String permission) {
        if (PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
            return PermissionUtils.checkSelfPermission(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        }
        // If READ_MEDIA_IMAGES or READ_MEDIA_VIDEO fails, the user-selected permission decides
        // instead. If it passes, PermissionDelegateImplV33 decides.
        if (PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_IMAGES") &&
                !PermissionUtils.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES")) {
            // Example: images denied but user-selected granted gives true here. The parent's
            // READ_EXTERNAL_STORAGE mapping checks the media permissions directly, not through
            // this method, so in that case it stays false.
            return PermissionUtils.checkSelfPermission(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        } else if (PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_VIDEO") &&
                !PermissionUtils.checkSelfPermission(context, "android.permission.READ_MEDIA_VIDEO")) {
            return PermissionUtils.checkSelfPermission(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        }
        return super.isGrantedPermission(context, permission);
    }

    @Override
    public boolean isDoNotAskAgainPermission(Activity activity, String permission) {
        // Handled here so the parent's storage mapping never sees this permission.
        if (PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
            return !PermissionUtils.checkSelfPermission(activity, permission) && !PermissionUtils.shouldShowRequestPermissionRationale(activity, permission);
        }
        // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO get no user-selected fallback here. The parent
        // judges them by their own grant and rationale.
        return super.isDoNotAskAgainPermission(activity, permission);
    }
}
