package com.evlevio.smarthome.viewer.callback;

/**
 * Common part of every request callback: the error path with an ErrorEnum value.
 */
public interface IBaseCallback {
    void onError(int errorCode);
}
