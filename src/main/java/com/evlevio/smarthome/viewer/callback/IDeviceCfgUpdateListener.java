/*
 * Push listener told which DeviceCfgItemEnum item changed for which device id.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;

public interface IDeviceCfgUpdateListener {
    void onDeviceConfigUpdate(String deviceId, DeviceCfgItemEnum deviceCfgItemEnum);
}
