package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothNewAddDev;

public class ZJViewerBluetoothNewAddDevImpl implements IZJViewerBluetoothNewAddDev {
    private final android.app.Activity activity;

    public ZJViewerBluetoothNewAddDevImpl(android.app.Activity activity) {
        this.activity = activity;
    }
}
