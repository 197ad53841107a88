package com.evlevio.smarthome.viewer.api.activator;

/**
 * Adds a camera through its own hotspot (AP direct): finds the camera the phone is connected to,
 * reads the Wi-Fi networks it sees, hands it one of them and binds it to the group.
 */
public interface IZJAPDirectActivator {
    void startDirect();

    void getWiFiList();

    void startConfig(String ssid, String password);

    void stop();
}
