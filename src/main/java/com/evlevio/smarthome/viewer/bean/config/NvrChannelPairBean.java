/*
 * Holds one NVR channel number and the id of the camera on it, as public fields that the accessors
 * read and write directly.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * An NVR channel and the camera bound to it.
 */
public class NvrChannelPairBean {
    public int channelID;
    public String subDevID;

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public String getSubDevID() {
        return subDevID;
    }

    public void setSubDevID(String subDevID) {
        this.subDevID = subDevID;
    }

    /**
     * Leaves channelID 0 and subDevID null until they are set.
     */
    public NvrChannelPairBean() {
    }

    public NvrChannelPairBean(int channelID, String subDevID) {
        this.channelID = channelID;
        this.subDevID = subDevID;
    }
}
