/*
 * User plugin entry point. The user, charge, activator factory and old-device objects are shared
 * singletons. Only the AI object is built per call, bound to the device id it receives.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.IZJViewerAI;
import com.evlevio.smarthome.viewer.api.IZJViewerCharge;
import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.activator.IZJActivatorFactory;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerUserPlugin;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;

public class UserPluginImpl implements IZJViewerUserPlugin {
    @Override
    public IZJViewerUser getZJViewerUser() {
        return ZJViewerUserImpl.getInstance();
    }

    @Override
    public IZJViewerAI getZJViewerAI(String deviceId) {
        // Creates a new AI object per call; its device id is fixed for that object's lifetime.
        return new ZJViewerAIImpl(deviceId);
    }

    @Override
    public IZJViewerCharge getZJViewerCharge() {
        return ZJViewerChargeImpl.getInstance();
    }

    @Override
    public IZJActivatorFactory getZJActivatorFactory() {
        return ZJActivatorFactoryImpl.getInstance();
    }

    @Override
    public IZJViewerOld getZJViewerOld() {
        return ZJViewerOldImpl.getInstance();
    }
}
