/*
 * Reports device IP, address and an int status, or an inherited error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface ICheckBoolAPnetCallback extends IBaseCallback {
    void onCheckBoolAPnetResult(String deviceIp, String address, int status);
}
