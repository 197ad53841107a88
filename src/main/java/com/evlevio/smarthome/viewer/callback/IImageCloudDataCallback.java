/*
 * Returns the image path string on success, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IImageCloudDataCallback extends IBaseCallback {
    void onSuccess(String imagePath);
}
