/*
 * Serializable record of one device's membership in a group: its group, owner, owner flag and join
 * time. Identity rests only on deviceId. hashCode and equals both read it, and equals refuses any
 * device whose id is empty.
 */
package com.torrelia.framwork.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class Device implements Serializable {
    private String groupId;
    private String deviceId;
    private boolean isOwner;
    private String ownerId;
    private String groupName;
    private String joinTime;

    /**
     * Sets the id strings and the join time to empty strings so hashCode and equals can call
     * methods on deviceId right away. groupName is left null.
     */
    public Device(){
        groupId = "";
        deviceId = "";
        ownerId = "";
        joinTime = "";
    }

    @Override
    public int hashCode(){
        // With the initial empty deviceId, "".hashCode() is 0, so the result is 31 * 17 + 0 = 527.
        int result = 17;
        result = 31 * result + deviceId.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj){
        // This check runs before any identity test, so a device with an empty id is unequal to
        // everything, itself included, and hash sets keep each such device as a separate entry.
        if(TextUtils.isEmpty(deviceId)){
            return false;
        }
        if(obj == null){
            return false;
        }
        Device other = (Device) obj;
        // Only deviceId is compared; group, owner flag, owner id and join time play no part in
        // equality.
        return deviceId.equals(other.getDeviceId());
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        // joinTime is left out of this string; groupName prints as null until it is set.
        sb.append("Device{groupId='").append(groupId).append('\'')
                .append(", deviceId='").append(deviceId).append('\'')
                .append(", isOwner=").append(isOwner)
                .append(", ownerId='").append(ownerId).append('\'')
                .append(", groupName='").append(groupName).append('\'')
                .append('}');
        return sb.toString();
    }
}
