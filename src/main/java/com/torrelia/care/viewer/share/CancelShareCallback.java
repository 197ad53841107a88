/*
 * Confirmation callback: confirming asks the share screen to revoke the share at the stored list
 * position, and cancelling does nothing.
 */
package com.torrelia.care.viewer.share;

import app.callbacks.ConfirmCallback;

public class CancelShareCallback implements ConfirmCallback {
    public final ShareDeviceMainActivity activity;
    public final int position;

    public CancelShareCallback(ShareDeviceMainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        activity.cancelDeviceShare(position);
    }

    @Override
    public void onCancel() {

    }
}
