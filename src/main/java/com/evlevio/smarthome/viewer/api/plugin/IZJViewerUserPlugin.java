/*
 * Declares the account-wide lookups. The user, charge, activator factory and IZJViewerOld objects
 * take no argument; only the AI object is obtained per device id.
 */
package com.evlevio.smarthome.viewer.api.plugin;

import com.evlevio.smarthome.viewer.api.IZJViewerAI;
import com.evlevio.smarthome.viewer.api.IZJViewerCharge;
import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.activator.IZJActivatorFactory;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;

/** Hands out the account-wide objects of the SDK. */
public interface IZJViewerUserPlugin {
    IZJViewerUser getZJViewerUser();

    IZJViewerAI getZJViewerAI(String deviceId);

    IZJViewerCharge getZJViewerCharge();

    IZJActivatorFactory getZJActivatorFactory();

    IZJViewerOld getZJViewerOld();
}
