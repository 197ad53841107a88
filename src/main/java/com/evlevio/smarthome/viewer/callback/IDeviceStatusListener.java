/*
 * Push listener given product id, device id and the new DeviceStatusEnum.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;

public interface IDeviceStatusListener {
    void onDeviceStatusChange(String productId, String deviceId, DeviceStatusEnum deviceStatus);
}
