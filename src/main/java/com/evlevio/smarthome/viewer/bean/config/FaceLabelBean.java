/*
 * Holds one face label record as public fields with matching getters and setters. The fields tie
 * the label to its picture file, AI group and device, and carry a capacity, sub-label ids and
 * deployed samples. Nothing here validates or copies values. Both lists are stored and returned by
 * reference and start null.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;

/**
 * A face label (a known person) of an AI group.
 */
public class FaceLabelBean {
    public String faceLabelID;
    public String faceLabelName;
    public String faceLabelDesc;
    public String faceLabelFileId;
    /**
     * The field is spelled aIGroupId while its accessors are getAIGroupId and setAIGroupId, so
     * code that maps by field name sees aIGroupId.
     */
    public String aIGroupId;
    public String deviceId;
    /**
     * A plain int with no range check; it is 0 until set.
     */
    public int faceLabelCapacity;
    /**
     * Null until set, so callers must check it before iterating.
     */
    public List<String> subLabelIDList;
    public List<DeployFaceSampleBean> deploySampleList;

    public String getFaceLabelID() {
        return faceLabelID;
    }

    public void setFaceLabelID(String faceLabelID) {
        this.faceLabelID = faceLabelID;
    }

    public String getFaceLabelName() {
        return faceLabelName;
    }

    public void setFaceLabelName(String faceLabelName) {
        this.faceLabelName = faceLabelName;
    }

    public String getFaceLabelDesc() {
        return faceLabelDesc;
    }

    public void setFaceLabelDesc(String faceLabelDesc) {
        this.faceLabelDesc = faceLabelDesc;
    }

    public String getFaceLabelFileId() {
        return faceLabelFileId;
    }

    public void setFaceLabelFileId(String faceLabelFileId) {
        this.faceLabelFileId = faceLabelFileId;
    }

    public String getAIGroupId() {
        return aIGroupId;
    }

    public void setAIGroupId(String aIGroupId) {
        this.aIGroupId = aIGroupId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getFaceLabelCapacity() {
        return faceLabelCapacity;
    }

    public void setFaceLabelCapacity(int faceLabelCapacity) {
        this.faceLabelCapacity = faceLabelCapacity;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this bean.
     */
    public List<String> getSubLabelIDList() {
        return subLabelIDList;
    }

    public void setSubLabelIDList(List<String> subLabelIDList) {
        this.subLabelIDList = subLabelIDList;
    }

    public List<DeployFaceSampleBean> getDeploySampleList() {
        return deploySampleList;
    }

    public void setDeploySampleList(List<DeployFaceSampleBean> deploySampleList) {
        this.deploySampleList = deploySampleList;
    }
}
