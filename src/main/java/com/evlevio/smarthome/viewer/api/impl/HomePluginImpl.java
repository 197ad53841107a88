/*
 * Home plugin entry point. The group manager is one shared instance, while each getZJViewerGroup
 * call wraps the given group id in a new object.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.IZJViewerGroup;
import com.evlevio.smarthome.viewer.api.IZJViewerGroupManager;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerHomePlugin;

public class HomePluginImpl implements IZJViewerHomePlugin {
    @Override
    public IZJViewerGroupManager getZJViewerGroupManager() {
        return ZJViewerGroupManagerImpl.getInstance();
    }

    @Override
    public IZJViewerGroup getZJViewerGroup(String groupId) {
        return new ZJViewerGroupImpl(groupId);
    }
}
