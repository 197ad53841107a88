/*
 * Returns a device id and code, or reports it already bound, with owner id or account.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IGetDidByLicenseCallback extends IBaseCallback {
    void onSuccess(String deviceId, int errorCode);

    void isBinding(String deviceId, String ownerID);

    void isBindOtherOwner(String deviceId, String account);
}
