package com.evlevio.smarthome.viewer.api.doorbell;

public class DoorbellManagerImpl implements DoorbellManager {
    private static final DoorbellManagerImpl INSTANCE = new DoorbellManagerImpl();

    public static DoorbellManagerImpl getInstance() {
        return INSTANCE;
    }
}
