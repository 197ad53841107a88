/*
 * Holds an event id and an integer switch flag, each with a getter and setter; isOpen reads the
 * flag.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * An event type a device can raise, with its switch.
 */
public class EventInfBean {
    public int eventId;
    public int openFlag;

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

    /**
     * Only a flag of exactly 1 counts as on, so 0, 2 or -1 all read as off.
     */
    public boolean isOpen() {
        return openFlag == 1;
    }

    @Override
    public String toString() {
        return "EventInfBean{eventId=" + eventId + ", openFlag=" + openFlag + "}";
    }
}
