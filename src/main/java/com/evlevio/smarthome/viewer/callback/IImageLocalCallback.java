/*
 * Returns a local path string on success, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IImageLocalCallback extends IBaseCallback {
    void onSuccess(String path);

}
