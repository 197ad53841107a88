/*
 * Shared, stateless factory for AP direct activators.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.activator.IZJAPDirectActivator;
import com.evlevio.smarthome.viewer.api.activator.IZJActivatorFactory;
import com.evlevio.smarthome.viewer.api.activator.builder.APDirectActivatorBuilder;
import com.evlevio.smarthome.viewer.api.impl.activor.ZJAPDirectActivatorImpl;

public class ZJActivatorFactoryImpl implements IZJActivatorFactory {
    private static final ZJActivatorFactoryImpl INSTANCE = new ZJActivatorFactoryImpl();

    public static ZJActivatorFactoryImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public IZJAPDirectActivator newAPDirectActivator(APDirectActivatorBuilder builder) {
        // Each call builds a new activator from the given builder. Nothing is cached, so separate
        // calls yield independent activators.
        return new ZJAPDirectActivatorImpl(builder);
    }
}
