/*
 * Reports the local NAT type, and per device id that device's NAT type, as ints.
 */
package com.evlevio.smarthome.viewer.callback;

public interface INatTypeListener {
    void onLocalNatTypeListener(int natType);

    void onDeviceNatTypeListener(String deviceId, int natType);
}
