/*
 * Data holder linking a face label to its AI group and to the face samples deployed under it; the
 * sample list is stored and returned by reference and stays null until set.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * A face label deployed on a device.
 */
public class DeployFaceLabelBean {
    public String aIGroupId;
    public String faceLabelID;
    public java.util.List<DeployFaceSampleBean> deploySampleList;

    public String getAIGroupId() {
        return aIGroupId;
    }

    public void setAIGroupId(String aIGroupId) {
        this.aIGroupId = aIGroupId;
    }

    public String getFaceLabelID() {
        return faceLabelID;
    }

    public void setFaceLabelID(String faceLabelID) {
        this.faceLabelID = faceLabelID;
    }

    public java.util.List<DeployFaceSampleBean> getDeploySampleList() {
        return deploySampleList;
    }

    public void setDeploySampleList(java.util.List<DeployFaceSampleBean> deploySampleList) {
        this.deploySampleList = deploySampleList;
    }
}
