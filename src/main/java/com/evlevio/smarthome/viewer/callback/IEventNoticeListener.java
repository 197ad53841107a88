/*
 * Push listener given a device id, count of new events and last time.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IEventNoticeListener {
    void onNewEventNotify(String deviceId, int newCount, String lastTime);
}
