package com.evlevio.smarthome.viewer.bean.config;

/** One channel of an NVR: its id and whether a camera is bound to it (1) or it is free (0). */
public class NvrChannelInfoBean {
    public int channelID;
    public int isBind;

    public NvrChannelInfoBean() {
    }

    public NvrChannelInfoBean(int channelID, int isBind) {
        this.channelID = channelID;
        this.isBind = isBind;
    }
}
