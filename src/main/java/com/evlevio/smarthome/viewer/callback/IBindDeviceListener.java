/*
 * Push listener for a bind result: bind code, owner, device id and error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IBindDeviceListener {
    void onBindDeviceResult(String bindCode, String ownerId, String deviceId, int errCode);
}
