package com.evlevio.smarthome.viewer.api.plugin;

import com.evlevio.smarthome.viewer.api.IZJViewerGroup;
import com.evlevio.smarthome.viewer.api.IZJViewerGroupManager;

/** Hands out the group (home) objects of the SDK. */
public interface IZJViewerHomePlugin {
    IZJViewerGroupManager getZJViewerGroupManager();

    IZJViewerGroup getZJViewerGroup(String groupId);
}
