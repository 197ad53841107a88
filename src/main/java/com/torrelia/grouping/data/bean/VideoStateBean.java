package com.torrelia.grouping.data.bean;

import androidx.databinding.ObservableField;

import com.torrelia.grouping.data.entity.DeviceVideoStatus;

/** The four video slots of a device group, observed by the group screens. */
public class VideoStateBean {
    public String groupId;
    public String groupName;
    public final ObservableField<DeviceVideoStatus> video1 = new ObservableField<>();
    public final ObservableField<DeviceVideoStatus> video2 = new ObservableField<>();
    public final ObservableField<DeviceVideoStatus> video3 = new ObservableField<>();
    public final ObservableField<DeviceVideoStatus> video4 = new ObservableField<>();

    /** Gives every empty slot a status object, so the views can be bound before devices are chosen. */
    public void initData() {
        for (ObservableField<DeviceVideoStatus> slot : new ObservableField[]{video1, video2, video3, video4}) {
            if (slot.get() == null) slot.set(new DeviceVideoStatus());
        }
    }

    public String getGroupId() { return groupId; }

    public void setGroupId(String groupId) { this.groupId = groupId; }

    public String getGroupName() { return groupName; }

    public void setGroupName(String groupName) { this.groupName = groupName; }
}
