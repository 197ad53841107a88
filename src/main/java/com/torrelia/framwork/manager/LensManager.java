package com.torrelia.framwork.manager;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

/** Switches a multi-lens camera's lens by making it the device's default lens. */
public final class LensManager {
    private static final LensManager INSTANCE = new LensManager();

    private LensManager() {
    }

    public static LensManager getInstance() {
        return INSTANCE;
    }

    /** autoFlag lets the device change lenses by itself afterwards. */
    public void switchLens(String deviceId, int lensId, boolean autoFlag, IResultCallback callback) {
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setDefaultLensId(lensId, autoFlag, callback);
    }
}
