/*
 * Listener given a device id, an int event id and an event type string.
 */
package com.evlevio.smarthome.viewer.callback;

public interface ILocalEventNoticeListener {
    void onLocalNewEventNotify(String deviceId, int eventId, String eventType);
}
