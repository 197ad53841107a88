/*
 * Listener given a device id and the raw bytes of custom data.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IRecvCustomCmdListener {
    void onRecvCustomData(String deviceId, byte[] buf);
}
