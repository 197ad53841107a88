/*
 * Listener handed a WiFi name and password in a single call.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IConnectWiFiListener {
    void onConnectWiFi(String wifiName, String wifiPass);
}
