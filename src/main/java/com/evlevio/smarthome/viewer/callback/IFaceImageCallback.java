/*
 * Returns the image id string on success, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IFaceImageCallback extends IBaseCallback {
    void onSuccess(String imageId);
}
