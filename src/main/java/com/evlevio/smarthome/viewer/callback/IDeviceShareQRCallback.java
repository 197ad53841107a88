/*
 * Returns the share URL string on success, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IDeviceShareQRCallback extends IBaseCallback {
    void onSuccess(String shareUrl);
}
