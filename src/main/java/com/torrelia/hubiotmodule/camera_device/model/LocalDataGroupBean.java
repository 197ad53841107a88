/*
 * Records one device's membership in a saved group. copyDataBean fills it from a selection entry,
 * and records are compared by device id and group uuid.
 */
package com.torrelia.hubiotmodule.camera_device.model;

import org.litepal.crud.LitePalSupport;

/** One device of a saved multi-screen group (stored with LitePal), keyed by the group's uuid. */
public class LocalDataGroupBean extends LitePalSupport {
    private String deviceID;
    private String groupID;
    private String groupName;
    private String uuid;
    private String ownerID;
    /**
     * Holds the device's slot in the group; only copyDataBean sets it.
     */
    private int selectNum;
    private long createTime;

    /** Takes the device, group uuid and slot of a selected list entry into this record. */
    public LocalDataGroupBean copyDataBean(ListDeviceBean entity) {
        // Overwrites only the device id, uuid, slot and groupID, which receives the entry's device
        // name. groupName, ownerID and createTime keep their values, and this is returned for
        // chaining.
        deviceID = entity.getDeviceID();
        uuid = entity.getUuid();
        selectNum = entity.getSelectNum();
        groupID = entity.getDeviceName();
        return this;
    }

    public String getDeviceID() { return deviceID; }
    public void setDeviceID(String deviceID) { this.deviceID = deviceID; }
    public String getGroupID() { return groupID; }
    public void setGroupID(String groupID) { this.groupID = groupID; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getOwnerID() { return ownerID; }
    public void setOwnerID(String ownerID) { this.ownerID = ownerID; }
    public int getSelectNum() { return selectNum; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }

    @Override
    public boolean equals(Object o) {
        // Two records match when their device id and uuid match, nulls included, whatever their
        // slot, names or stored row. hashCode uses the same two fields, so sets and maps agree
        // with equals.
        if (!(o instanceof LocalDataGroupBean)) return false;
        LocalDataGroupBean b = (LocalDataGroupBean) o;
        return java.util.Objects.equals(deviceID, b.deviceID) && java.util.Objects.equals(uuid, b.uuid);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(deviceID, uuid);
    }
}
