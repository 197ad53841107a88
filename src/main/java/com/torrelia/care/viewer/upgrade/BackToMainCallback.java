/*
 * Confirmation handler that sends the upgrade page back to the main screen when the user confirms
 * and does nothing on cancel.
 */
package com.torrelia.care.viewer.upgrade;

import app.callbacks.ConfirmCallback;

public class BackToMainCallback implements ConfirmCallback {

    private final UpgradeFirmwareActivity activity;

    public BackToMainCallback(UpgradeFirmwareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.backToMainActivity();
    }

    @Override
    public void onCancel() {
    }
}
