package com.evlevio.smarthome.viewer.constant;

/** Steps of adding a device over Bluetooth, in order. */
public enum BleDeviceStatus {
    CREATE_BIND_CODE,
    READY_CONNECT_BLE,
    CONNECTED_BLE,
    WRITE_DATA_SUCCESS,
    SUCCESS
}
