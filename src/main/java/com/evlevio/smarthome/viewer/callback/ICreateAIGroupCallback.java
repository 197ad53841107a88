/*
 * Returns the new AI group id string, or an inherited error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface ICreateAIGroupCallback extends IBaseCallback {
    void onSuccess(String aiGroupId);

}
