/*
 * Callbacks of a QR activation: the code, the Wi-Fi used, ownership, activation and errors.
 */
package com.evlevio.smarthome.viewer.api.activator.callback;

public interface IQRActivatorListener {
    void onQRCodeSuccess(String qrCode);

    void onConnectWiFi(String wifiName, String wifiPass);

    void onActiveSuccess(String deviceId);

    void onAddedBySelf(String deviceId, String ownerId);

    void onAddedByOther(String deviceId, String ownerId);

    void onError(int errorCode);
}
