/*
 * Returns the int PTZ status on success, or an inherited error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IPTZStatusCallback extends IBaseCallback {
    void onSuccess(int ptzStatus);
}
