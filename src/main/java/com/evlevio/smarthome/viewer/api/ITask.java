package com.evlevio.smarthome.viewer.api;

/**
 * Handle of a running SDK request.
 */
public interface ITask {
    int getTaskId();

    void cancelRequest();
}
