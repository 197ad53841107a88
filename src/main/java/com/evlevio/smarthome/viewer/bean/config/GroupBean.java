/*
 * Holds one group as a set of fields: its id, name, token, owner, a Wi-Fi device flag, and lists
 * of GroupDeviceBean and GroupUserBean. The class is Serializable, so every element in the lists
 * must be Serializable as well, which both element types are. The lists start empty, and the
 * setters store whatever list they are given.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

/**
 * A group (home) of the account: its owner, devices and the users it is shared with.
 */
public class GroupBean implements Serializable {
    public String groupId;
    public String groupName;
    public String groupToken;
    public String ownerId;
    public boolean currentWifiDevice;
    /**
     * Starts as an empty list, but setDeviceList can replace it with null.
     */
    public List<GroupDeviceBean> deviceList = new ArrayList<>();
    public List<GroupUserBean> userList = new ArrayList<>();

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupToken() {
        return groupToken;
    }

    public void setGroupToken(String groupToken) {
        this.groupToken = groupToken;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public boolean getCurrentWifiDevice() {
        return currentWifiDevice;
    }

    public void setCurrentWifiDevice(boolean currentWifiDevice) {
        this.currentWifiDevice = currentWifiDevice;
    }

    public List<GroupDeviceBean> getDeviceList() {
        return deviceList;
    }

    /**
     * Stores the given list as is, so later changes by the caller show up in the group, and a null
     * argument replaces the empty default.
     */
    public void setDeviceList(List<GroupDeviceBean> deviceList) {
        this.deviceList = deviceList;
    }

    public List<GroupUserBean> getUserList() {
        return userList;
    }

    public void setUserList(List<GroupUserBean> userList) {
        this.userList = userList;
    }
}
