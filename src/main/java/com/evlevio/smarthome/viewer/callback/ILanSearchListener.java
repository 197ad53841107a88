/*
 * Reports a device found on the LAN: license, id, IP, OSTypeEnum and DeviceTypeEnum.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;

public interface ILanSearchListener {
    void onLanSearchResult(String license, String deviceId, String deviceIp, OSTypeEnum osType, DeviceTypeEnum deviceType);
}
