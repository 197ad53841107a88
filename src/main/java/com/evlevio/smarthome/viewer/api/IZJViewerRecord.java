package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.IRecordCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IRecordListCallback;

/** Recordings of a device on its card and in the cloud. */
public interface IZJViewerRecord {
    ITask getLocalRecordCalendar(String beginDate, IRecordCalendarCallback callback);

    ITask getCloudRecordCalendar(String beginDate, IRecordCalendarCallback callback);

    ITask getLocalRecordList(String day, int count, IRecordListCallback callback);

    ITask getCloudRecordList(String day, IRecordListCallback callback);
}
