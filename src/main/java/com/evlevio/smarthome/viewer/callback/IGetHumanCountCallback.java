/*
 * Adds to IBaseCallback a success method passing a single int named abortionResult.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IGetHumanCountCallback extends IBaseCallback {

    void onSuccess(int abortionResult);
}
