package com.hm.bean;

import com.google.gson.annotations.SerializedName;

/** An event that makes the device take an album photo, by event id (e.g. "100000" motion). */
public class AlbumEventInfo {
    @SerializedName("EventID")
    private String eventId;

    public AlbumEventInfo(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }
}
