/*
 * On success gives the UpdateModeEnum, the current version and its description text.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;

public interface ICheckVersionCallback extends IBaseCallback {
    void onSuccess(UpdateModeEnum updateMode, String currentVersion, String versionDesc);
}
