/*
 * Operations on one group, identified by the id given at construction. getGroupBean searches the
 * native group list for that id. The other methods each start one native request through a new
 * BaseTask and return it, and replies go to the given callback.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerGroup;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

public class ZJViewerGroupImpl implements IZJViewerGroup {
    private final String groupId;

    public ZJViewerGroupImpl(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public GroupBean getGroupBean() {
        for (GroupBean group : NativeDevice.getInstance().getGroupList()) {
            // Groups whose id is null are skipped. The method returns the first match, or null
            // when no group carries this id.
            if (group.getGroupId() != null && group.getGroupId().equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    @Override
    public ITask addDevice(String deviceId, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeUser.getInstance().addDeviceToGroup(groupId, deviceId), callback);
        return task;
    }

    @Override
    public ITask removeDevice(String deviceId, IResultCallback callback) {
        BaseTask task = new BaseTask();
        // Type and device id are set before startRequest, so they are already in place when the
        // task registers itself under its request id.
        task.setTaskType(BaseTask.TASK_REMOVE_DEVICE);
        task.setDeviceId(deviceId);
        task.startRequest(() -> NativeUser.getInstance().removeDeviceFromGroup(groupId, deviceId), callback);
        return task;
    }

    @Override
    public ITask inviteUserByUserId(String userId, String remark, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeUser.getInstance().inviteUserToGroup(groupId, userId), callback);
        return task;
    }

    @Override
    public ITask removeUser(String userId, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeUser.getInstance().removeUserFromGroup(groupId, userId), callback);
        return task;
    }

    @Override
    public ITask userExitGroup(IResultCallback callback) {
        BaseTask task = new BaseTask();
        // Leaving the group means removing the current user, whose id is read from NativeUser when
        // the request starts.
        task.startRequest(() -> NativeUser.getInstance().removeUserFromGroup(groupId, NativeUser.getInstance().getUsrId()), callback);
        return task;
    }
}
