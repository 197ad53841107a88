/*
 * Handles the right button of ApDirectResetActivity's permission prompt. It requests the stored
 * permission with the same explanatory text and passes startApDirectConnectActivity as the action
 * to run, then closes every DialogHelper dialog.
 */
package com.torrelia.care.viewer.add.ap.direct;

import com.torrelia.care.viewer.R;

import app.callbacks.ConfirmCallback;

import app.util2.DialogHelper;

public class PermissionRequestCallback implements ConfirmCallback {

    private final ApDirectResetActivity activity;
    private final String permission;
    private final DialogHelper dialog;

    public PermissionRequestCallback(ApDirectResetActivity apDirectResetActivity, String permission, DialogHelper dialog) {
        activity = apDirectResetActivity;
        this.permission = permission;
        this.dialog = dialog;
    }

    @Override
    public void onRightClick() {
        activity.requestPermission(permission,
                String.format(activity.getString(R.string.fine_location_propmt), activity.getString(R.string.app_name_pro)),
                () -> activity.startApDirectConnectActivity());
        dialog.dismissAll();
    }

    /**
     * The prompt hides its left button, so this stays empty.
     */
    @Override
    public void onLeftClick() {
    }
}
