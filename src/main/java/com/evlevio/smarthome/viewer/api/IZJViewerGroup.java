/*
 * Membership changes go through ITask calls reported to an IResultCallback, while getGroupBean
 * returns the group's data directly. userExitGroup takes no user id, unlike removeUser.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

/** One group: its devices and the users it is shared with. */
public interface IZJViewerGroup {
    GroupBean getGroupBean();

    ITask addDevice(String deviceId, IResultCallback callback);

    ITask removeDevice(String deviceId, IResultCallback callback);

    ITask inviteUserByUserId(String userId, String remark, IResultCallback callback);

    ITask removeUser(String userId, IResultCallback callback);

    ITask userExitGroup(IResultCallback callback);
}
