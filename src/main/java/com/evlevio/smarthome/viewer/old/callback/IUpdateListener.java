/*
 * Receives firmware events of older devices: the version check result, download progress and
 * update status. Each event carries the device id and an error code.
 */
package com.evlevio.smarthome.viewer.old.callback;

import com.evlevio.smarthome.viewer.constant.OldUpdateModeEnum;
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus;

public interface IUpdateListener {
    void onDownloadStatus(String deviceId, int updateValue, int errorCode);

    void onUpdateStatus(String deviceId, UpdateStatus updateStatus, int updateValue, int errorCode);

    void onCheckVersion(String deviceId, OldUpdateModeEnum updateModeEnum, String version, int newPackSize, int errorCode);
}
