/*
 * Drives a QR-code activation: build the code, then start or stop configuration.
 */
package com.evlevio.smarthome.viewer.api.activator;


public interface IZJQRActivator {
    void createQRCode();

    void startConfig();

    void stopConfig();
}
