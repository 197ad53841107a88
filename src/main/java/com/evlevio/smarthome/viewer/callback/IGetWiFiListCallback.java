/*
 * Returns an untyped WiFi List on success, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

import java.util.List;

public interface IGetWiFiListCallback extends IBaseCallback {
    void onSuccess(List list);
}
