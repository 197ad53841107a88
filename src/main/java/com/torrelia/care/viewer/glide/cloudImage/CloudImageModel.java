/*
 * Holds a device id and a cloud eid as a serializable value whose equals and hashCode both use the
 * two fields, so instances match only when both fields are equal.
 */
package com.torrelia.care.viewer.glide.cloudImage;

import java.io.Serializable;

public class CloudImageModel implements Serializable {
    private String deviceId;
    private String cloudEid;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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
        // Both fields must be set first: hashCode throws NullPointerException on either null,
        // giving 31 * (31 * 17 + device hash) + cloud hash otherwise.
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + cloudEid.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CloudImageModel that = (CloudImageModel) o;

        if (!deviceId.equals(that.deviceId)) return false;
        return cloudEid.equals(that.cloudEid);
    }
}
