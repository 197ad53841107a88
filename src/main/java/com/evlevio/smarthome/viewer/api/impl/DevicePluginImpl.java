/*
 * Hands out the per-device feature objects of the device plugin. Every getter builds a fresh
 * object bound to the given id or activity and keeps nothing. Two calls with the same id therefore
 * yield two separate instances.
 */
package com.evlevio.smarthome.viewer.api.impl;

import android.app.Activity;

import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothNewAddDev;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.IZJViewerNVRDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerOta;
import com.evlevio.smarthome.viewer.api.IZJViewerPolicy;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerDevicePlugin;

public class DevicePluginImpl implements IZJViewerDevicePlugin {
    @Override
    public IZJViewerDevice getZJViewerDevice(String deviceId) {
        return new ZJViewerDeviceImpl(deviceId);
    }

    @Override
    public IZJViewerIoT getZJViewerIoT(String deviceId) {
        return new ZJViewerIoTImpl(deviceId);
    }

    @Override
    public IZJViewerPolicy getZJViewerPolicy(String deviceId) {
        return new ZJViewerPolicyImpl(deviceId);
    }

    @Override
    public IZJViewerOta getZJViewerOta(String deviceId) {
        return new ZJViewerOtaImpl(deviceId);
    }

    @Override
    public IZJViewerNVRDevice getZJViewerNVRDevice(String relayDeviceId) {
        // The id passed on is the relay device id, which the NVR object stores as its device id.
        return new ZJViewerNVRDeviceImpl(relayDeviceId);
    }

    @Override
    public IZJViewerBluetoothNewAddDev getViewerBluetoothNewAddDev(Activity activity) {
        // Each call gets its own Bluetooth helper, and that helper's scan state belongs to that
        // instance alone.
        return new ZJViewerBluetoothNewAddDevImpl(activity);
    }
}
