/*
 * Holds a device id, a local eid and a cloud eid as a serializable value; equals and hashCode both
 * use all three fields, so two instances match only when every field is equal.
 */
package com.torrelia.care.viewer.glide.recordImage;

import java.io.Serializable;

public class RecordImageModel implements Serializable {
    private String deviceId;
    private String localEid;
    private String cloudEid;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLocalEid() {
        return localEid;
    }

    public void setLocalEid(String localEid) {
        this.localEid = localEid;
    }

    public String getCloudEid() {
        return cloudEid;
    }

    public void setCloudEid(String cloudEid) {
        this.cloudEid = cloudEid;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // hashCode throws NullPointerException if any field is null, and equals does when this
        // instance's field is null; the hash folds fields in order as 31 * (31 * (31 * 17 +
        // device) + local) + cloud.
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + localEid.hashCode();
        result = 31 * result + cloudEid.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RecordImageModel that = (RecordImageModel) o;

        if (!deviceId.equals(that.deviceId)) return false;
        if (!localEid.equals(that.localEid)) return false;
        return cloudEid.equals(that.cloudEid);
    }
}
