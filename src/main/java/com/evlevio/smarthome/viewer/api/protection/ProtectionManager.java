/*
 * Declares reading and writing a device's protection-mode parameters and reading its current mode.
 * The write reports through an IResultCallback, while both reads return directly.
 */
package com.evlevio.smarthome.viewer.api.protection;

import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;

/** The SDK's "protection_service": a device's protection (home / away / removal) settings. */
public interface ProtectionManager {
    ProtectionModeParam getProtectionModeParam(String deviceId);

    void setProtectionModeParam(String deviceId, ProtectionModeParam param, IResultCallback callback);

    ProtectionModeEnum getCurProtectionMode(String deviceId);
}
