/*
 * Declares lookups for the SDK's per-device objects, most of them keyed by a device id string. The
 * NVR object is keyed instead by the relay device's id. The Bluetooth add-device object is bound
 * to an Activity rather than to a device.
 */
package com.evlevio.smarthome.viewer.api.plugin;

import android.app.Activity;

import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothNewAddDev;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.IZJViewerNVRDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerOta;
import com.evlevio.smarthome.viewer.api.IZJViewerPolicy;

/** Hands out the per-device objects of the SDK. */
public interface IZJViewerDevicePlugin {
    IZJViewerDevice getZJViewerDevice(String deviceId);

    IZJViewerIoT getZJViewerIoT(String deviceId);

    IZJViewerPolicy getZJViewerPolicy(String deviceId);

    IZJViewerOta getZJViewerOta(String deviceId);

    IZJViewerNVRDevice getZJViewerNVRDevice(String relayDeviceId);

    IZJViewerBluetoothNewAddDev getViewerBluetoothNewAddDev(Activity activity);
}
