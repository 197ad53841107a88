/*
 * Second step of the time-zone fetch. Once DeviceManager.prepareDeviceAndRun reports the device
 * ready, onSucceeded asks the device for its zone and time and passes the reply to a
 * ZoneTimeResultCallback.
 */
package com.torrelia.framwork.manager;

import android.app.Activity;

import app.callbacks.SimpleResultCallback;
import app.callbacks.TimeZoneResultCallback;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;

public class ZoneCheckCallback extends SimpleResultCallback {
    /**
     * The fields stay public because ZoneTimeResultCallback reads them to finish the chain.
     */
    public final DeviceManager manager;
    public final String deviceId;
    public final Activity activity;
    public final TimeZoneResultCallback callback;

    public ZoneCheckCallback(
            DeviceManager manager,
            String deviceId,
            Activity activity,
            TimeZoneResultCallback timeZoneCallback
    ) {
        this.manager = manager;
        this.deviceId = deviceId;
        this.activity = activity;
        this.callback = timeZoneCallback;
    }

    @Override
    public void onSucceeded() {
        ZJViewerSdk
                .getInstance()
                .newDeviceInstance(deviceId)
                .getZoneAndTime(new ZoneTimeResultCallback(this));
    }

}
