/*
 * Reports one device found by a QR search, with an error code.
 */
package com.evlevio.smarthome.viewer.old.callback;

public interface IQRDeviceListener {
    void onSearchQRDevice(int magicId, String deviceId, String ip, int errCode);
}
