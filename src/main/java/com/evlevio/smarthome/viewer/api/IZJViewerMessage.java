/*
 * Reads event lists and calendars of a device from its card or from the cloud, by date, and marks,
 * edits or deletes cloud events. Queries return an ITask and report to a callback, while
 * setCloudEventsHandledFlag returns an int directly.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.callback.IEventCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import java.util.List;

public interface IZJViewerMessage {
    ITask getLocalEventList(String date, IEventListCallback callback);

    ITask getCloudEventList(String date, IEventListCallback callback);

    ITask getLocalEventCalender(String date, IEventCalendarCallback callback);

    /**
     * A range form that takes fromDate and endDate instead of a single date.
     */
    ITask getLocalEventCalender(String fromDate, String endDate, IEventCalendarCallback callback);

    ITask getCloudEventCalender(String date, IEventCalendarCallback callback);

    ITask getCloudEventCalender(IEventCalendarCallback callback);

    /**
     * Events are identified by deviceID, iotType, iotId and the EventBean list; deleteCloudEvent
     * takes the same key.
     */
    int setCloudEventsHandledFlag(String deviceID, int iotType, String iotId, List<EventBean> eventList);

    ITask setCloudEventInfo(String date, List<EventBean> list, IResultCallback callback);

    ITask setCloudEventInfo(EventBean eventBean, IResultCallback callback);

    /**
     * Drops cached events; it returns nothing and takes no callback.
     */
    void clearEventCache();

    ITask deleteCloudEvent(String deviceID, int iotType, String iotId, List<EventBean> eventList, IResultCallback callback);
}
