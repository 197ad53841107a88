package com.evlevio.smarthome.viewer.bean.config;

/** One event type that can trigger a device alert: its event id and whether it is on (1) or off (0). */
public class TriggerInfoBean {
    private int eventId;
    private int openFlag;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }
}
