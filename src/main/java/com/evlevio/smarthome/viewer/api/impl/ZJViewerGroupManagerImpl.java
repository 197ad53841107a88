/*
 * Shared entry for group-level queries. The device list entity and the group list come straight
 * from their singletons. createGroup starts a native request through a new BaseTask.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerGroupManager;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.function.DeviceListEntity;

import java.util.List;

public class ZJViewerGroupManagerImpl implements IZJViewerGroupManager {
    private static final ZJViewerGroupManagerImpl INSTANCE = new ZJViewerGroupManagerImpl();

    public static ZJViewerGroupManagerImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public DeviceListEntity getDeviceListEntity() {
        return DeviceListEntity.Companion.getInstance();
    }

    @Override
    public List<GroupBean> getGroupList() {
        // Returns the native list as it is; this method does no copying or filtering.
        return NativeDevice.getInstance().getGroupList();
    }

    @Override
    public ITask createGroup(String groupName, String groupToken, ICreateGroupCallback callback) {
        BaseTask task = new BaseTask();
        // A null group name is sent as an empty string, so the native call never receives null
        // from here.
        task.startRequest(() -> NativeUser.getInstance().createGroup(groupName == null ? "" : groupName), callback);
        return task;
    }
}
