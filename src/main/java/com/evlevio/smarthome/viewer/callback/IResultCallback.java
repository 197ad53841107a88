/*
 * Plain success with no data; failures come through the inherited onError.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IResultCallback extends IBaseCallback {
    void onSuccess();
}
