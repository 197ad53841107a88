package com.torrelia.framwork.bean;

import java.util.Objects;

/** A time zone from the bundled list: id, offset text, raw offset (ms, as text) and display name. Equal by id. */
public class TimeZoneBean {
    private String id;
    private String time;
    private String rawoffset;
    private String name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getRawoffset() { return rawoffset; }
    public void setRawoffset(String rawoffset) { this.rawoffset = rawoffset; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    @Override
    public boolean equals(Object o) {
        return o instanceof TimeZoneBean && Objects.equals(id, ((TimeZoneBean) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
