/*
 * Returns the image as a byte array on success, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface ILiveImageCallback extends IBaseCallback {
    void onSuccess(byte[] bytes);

}
