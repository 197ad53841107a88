/*
 * Request starter that is also told whether a retry succeeded.
 */
package com.evlevio.smarthome.viewer.internal.callback;

public interface IRetryCallback extends IRequestCallback {
    void onRetrySuccess();

    void onRetryFail();
}
