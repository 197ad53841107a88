/*
 * Checks for new firmware, starts or stops an upgrade, and sets a schedule for automatic upgrades.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.callback.ICheckVersionCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

public interface IZJViewerOta {
    ITask checkVersion(ICheckVersionCallback callback);

    ITask startUpgrade(IResultCallback callback);

    ITask stopUpgrade(IResultCallback callback);

    /**
     * weekFlag and beginTimeOffest set when automatic upgrades may run.
     */
    ITask setDeviceAutoUpgrade(boolean autoFlag, int weekFlag, int beginTimeOffest, IResultCallback callback);
}
