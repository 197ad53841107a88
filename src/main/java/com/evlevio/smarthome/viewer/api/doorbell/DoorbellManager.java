/*
 * Declares a single doorbell query: a device id goes in and its DoorbellParam comes out.
 */
package com.evlevio.smarthome.viewer.api.doorbell;

import com.evlevio.smarthome.viewer.bean.config.DoorbellParam;

/** The SDK's "doorbell_service". */
public interface DoorbellManager {
    DoorbellParam getDoorbellParam(String deviceId);
}
