/*
 * Creates an AP direct activator from a builder holding the group, the time out and the listener.
 */
package com.evlevio.smarthome.viewer.api.activator;

import com.evlevio.smarthome.viewer.api.activator.builder.APDirectActivatorBuilder;

public interface IZJActivatorFactory {
    IZJAPDirectActivator newAPDirectActivator(APDirectActivatorBuilder builder);
}
