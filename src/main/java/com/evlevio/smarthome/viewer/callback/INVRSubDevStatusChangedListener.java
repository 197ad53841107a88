package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum;

/**
 * NVR子设备状态变更监听接口
 */
public interface INVRSubDevStatusChangedListener extends IBaseListener {
    /**
     * 监听NVR的子设备状态变更情况
     *
     * @param deviceID 子设备的ID
     * @param iChannelID 子设备的Channel
     * @param status 子设备的状态
     */
    void onNVRSubDevStatusChanged(String deviceID, int iChannelID, SubDeviceStatusEnum status);
}
