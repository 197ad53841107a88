package com.torrelia.framwork.bean;

import java.util.Objects;

/** A time zone of the newer firmware list: area id (e.g. "Asia/Shanghai"), display name and POSIX zone. Equal by area. */
public class TimeZoneModelItem {
    private String area;
    private String name;
    private String timezone;

    public TimeZoneModelItem() {
    }

    public TimeZoneModelItem(String area, String name, String timezone) {
        this.area = area;
        this.name = name;
        this.timezone = timezone;
    }

    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getName() { return name; }
    public String getTimezone() { return timezone; }

    @Override
    public boolean equals(Object o) {
        return o instanceof TimeZoneModelItem && Objects.equals(area, ((TimeZoneModelItem) o).area);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(area);
    }
}
