/*
 * Receives the device's zone-and-time reply for a ZoneCheckCallback. Errors go straight to the
 * caller's TimeZoneResultCallback; a success is passed, along with the owner's manager and
 * activity, to DeviceManager.dispatchTimeZone, which matches it against the stored time-zone list.
 */
package com.torrelia.framwork.manager;

import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;

public class ZoneTimeResultCallback implements IGetTimeZoneCallback {
    public final ZoneCheckCallback owner;
    public ZoneTimeResultCallback(ZoneCheckCallback owner) {this.owner = owner;}

    @Override
    public void onError(int errCode) {
        owner.callback.onError(errCode);
    }

    @Override
    public void onSuccess(
            boolean isOn,
            String zoneTimeStr,
            int zoneOffset,
            String zoneName,
            String zoneId
    ) {
        DeviceManager.dispatchTimeZone(
                owner.manager,
                owner.activity,
                owner.deviceId,
                zoneOffset,
                isOn,
                zoneTimeStr,
                zoneName,
                zoneId,
                owner.callback
        );
    }
}
