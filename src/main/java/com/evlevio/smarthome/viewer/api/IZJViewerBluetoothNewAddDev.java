package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.BLEModel;
import com.evlevio.smarthome.viewer.callback.IAddBluetoothDeviceCallback;
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback;

/** Finds devices over Bluetooth and gives them the Wi-Fi to join and the group to join. */
public interface IZJViewerBluetoothNewAddDev {
    void searchDevice(ISearchBluetoothDeviceCallback callback);

    void stopSearch();

    void addDevice(BLEModel model, String ssid, String password, String groupId, IAddBluetoothDeviceCallback callback);

    void cancelAdd(BLEModel model);

    void release();
}
