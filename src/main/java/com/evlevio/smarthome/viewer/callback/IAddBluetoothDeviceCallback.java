/*
 * Each method carries the BLEModel being added; the added-by methods also name the owner or other
 * user and the device id, and onError gives a text message rather than an int code.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.BLEModel;

/** Progress and outcome of adding one device over Bluetooth. */
public interface IAddBluetoothDeviceCallback {
    void onBleDeviceStatusChanged(BLEModel model);

    void onActiveSuccess(BLEModel model, String deviceId);

    void onAddedBySelf(String deviceId, String ownerId, BLEModel model);

    void onAddedByOther(BLEModel model, String userId, String deviceId);

    void onError(String errorMsg, BLEModel model);
}
