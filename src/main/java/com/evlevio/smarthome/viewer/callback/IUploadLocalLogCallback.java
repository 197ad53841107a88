/*
 * Adds to IBaseCallback a success method that returns the uploaded file's id as a string.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IUploadLocalLogCallback extends IBaseCallback {

    void onSuccess(String fileId);
}
