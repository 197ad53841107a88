/*
 * On success, asks the live video activity to change its device open flag; any other callback
 * behaviour comes from SimpleResultCallback.
 */
package com.torrelia.care.viewer.main;

import app.callbacks.SimpleResultCallback;

public class DeviceOpenCallback extends SimpleResultCallback {
    private final LiveVideoActivity activity;

    DeviceOpenCallback(LiveVideoActivity activity) {this.activity = activity;}

    @Override
    public void onSucceeded() {
        activity.changeDeviceOpenFlag();
    }
}
