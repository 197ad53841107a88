/*
 * Listener given the new ServerStatusEnum and an int error code.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.ServerStatusEnum;

public interface IServerStatusListener {
    void onServerStatusChange(ServerStatusEnum serverStatus, int errorCode);
}
