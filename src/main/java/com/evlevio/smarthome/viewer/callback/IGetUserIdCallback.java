/*
 * Returns the user id string on success, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IGetUserIdCallback extends IBaseCallback {
    void onSuccess(String userId);
}
