package com.evlevio.smarthome.viewer.api.doorbell;

/** The SDK's "doorbell_service". */
public interface DoorbellManager {
}
