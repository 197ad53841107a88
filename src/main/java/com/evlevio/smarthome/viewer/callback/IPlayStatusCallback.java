/*
 * Reports a playback status as a VODTypeEnum value plus an int error code.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.VODTypeEnum;

public interface IPlayStatusCallback {
    void onStatus(VODTypeEnum status, int error);
}
