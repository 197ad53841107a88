/*
 * A plain mutable holder for one filter entry: a name, a checked flag and resource ids that
 * adapters read when drawing it. Identity rests on eventId alone, so collections treat beans with
 * the same id as the same filter, whatever their other fields or checked state.
 */
package com.evlevio.smarthome.viewer.ui.timeline.bean;

/** One event type of the timeline filter, with its colours; two beans are equal when their event ids are. */
public class EventFilterBean {
    private int eventId;
    private String eventName;
    /**
     * SelectEventFilterAdapter sets this to false when the filter's chip is tapped.
     */
    private boolean checked;
    private int colorRes;
    /**
     * The select* ids style the chip in the selected-filter row. There, 0 means unset for the
     * background and the text colour.
     */
    private int selectEventBGRes;
    private int selectTextColorRes;
    private int selectCloseImgRes;
    private int timeLineColorRes;

    public int getEventId() { return eventId; }
    public void setEventId(int eventId) { this.eventId = eventId; }
    public String getEventName() { return eventName; }
    public void setEventName(String eventName) { this.eventName = eventName; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public int getColorRes() { return colorRes; }
    public void setColorRes(int colorRes) { this.colorRes = colorRes; }
    public int getSelectEventBGRes() { return selectEventBGRes; }
    public void setSelectEventBGRes(int res) { this.selectEventBGRes = res; }
    public int getSelectTextColorRes() { return selectTextColorRes; }
    public void setSelectTextColorRes(int res) { this.selectTextColorRes = res; }
    public int getSelectCloseImgRes() { return selectCloseImgRes; }
    public void setSelectCloseImgRes(int res) { this.selectCloseImgRes = res; }
    public int getTimeLineColorRes() { return timeLineColorRes; }
    public void setTimeLineColorRes(int res) { this.timeLineColorRes = res; }

    @Override
    public boolean equals(Object o) {
        // instanceof makes null and objects of other types unequal; subclass instances compare by
        // id too.
        return o instanceof EventFilterBean && ((EventFilterBean) o).eventId == eventId;
    }

    /**
     * Returning eventId keeps hashCode consistent with equals.
     */
    @Override
    public int hashCode() { return eventId; }
}
