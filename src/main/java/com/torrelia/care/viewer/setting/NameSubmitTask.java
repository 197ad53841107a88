/*
 * Runs once DeviceManager has prepared the device for a rename: dismisses the dialog, hides the
 * keyboard, shows progressDialogs(true) and passes the trimmed name to checkNameNick.
 */
package com.torrelia.care.viewer.setting;

import app.callbacks.SimpleResultCallback;

public class NameSubmitTask extends SimpleResultCallback {

    public final EditDeviceNameActivity activity;

    public NameSubmitTask(EditDeviceNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceeded() {
        activity.dismissDialog();
        String name = activity.camera_input.getText().toString().trim();
        activity.hideInput();
        activity.progressDialogs(true);
        activity.checkNameNick(name);
    }
}
