/*
 * Push listener handed only the id of the device whose charge changed.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IDeviceChargeChangedListener {
    void onChargeChanged(String deviceId);
}
