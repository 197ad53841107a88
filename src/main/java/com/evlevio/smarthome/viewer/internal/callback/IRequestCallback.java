package com.evlevio.smarthome.viewer.internal.callback;

/**
 * Starts one native request and returns its request id (negative when it could not be sent).
 */
public interface IRequestCallback {
    int onStartRequest();
}
