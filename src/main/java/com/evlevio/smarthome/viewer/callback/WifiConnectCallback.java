/*
 * Two-way result of a WiFi connect attempt, with no data passed.
 */
package com.evlevio.smarthome.viewer.callback;

public interface WifiConnectCallback {
    void onSuccess();

    void onFail();
}
