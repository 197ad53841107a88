/*
 * Returns time zone settings: enabled flag, area, time, zone id and name.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IGetTimeZoneCallback extends IBaseCallback {
    void onSuccess(boolean enabled, String areaOfZone, int time, String zoneId, String zoneName);

}
