/*
 * Listener given device id, UpdateStatusEnum status and int progress of an upgrade.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.UpdateStatusEnum;

public interface IUpgradeProgressListener {
    void onUpgrateProgress(String deviceId, UpdateStatusEnum status, int progress);
}
