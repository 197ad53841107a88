/*
 * Returns a device id and a voice file path, or an error.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IVoiceFileCallback extends IBaseCallback {
    void onSuccess(String deviceId, String filePath);
}
