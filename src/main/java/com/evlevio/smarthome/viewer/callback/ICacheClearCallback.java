/*
 * Success carries no data; failures come through the inherited onError code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface ICacheClearCallback extends IBaseCallback {
    void onSuccess();
}
