/*
 * Queries a device's recordings through the native media client: per-day calendars and per-day
 * record lists, each from local storage or from the cloud. Each method wraps one native query for
 * the constructor's device id in a new BaseTask. It starts the task with the caller's callback and
 * returns it.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerRecord;
import com.evlevio.smarthome.viewer.business.impl.NativeMedia;
import com.evlevio.smarthome.viewer.callback.IRecordCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IRecordListCallback;

public class ZJViewerRecordImpl implements IZJViewerRecord {
    private final String deviceId;

    public ZJViewerRecordImpl(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public ITask getLocalRecordCalendar(String beginDate, IRecordCalendarCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeMedia.getInstance().getLocalRecordCalendar(deviceId, beginDate), callback);
        return task;
    }

    @Override
    public ITask getCloudRecordCalendar(String beginDate, IRecordCalendarCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeMedia.getInstance().getCloudRecordCalendar(deviceId, beginDate), callback);
        return task;
    }

    @Override
    public ITask getLocalRecordList(String day, int count, IRecordListCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeMedia.getInstance().getLocalRecordList(deviceId, day, count), callback);
        return task;
    }

    @Override
    public ITask getCloudRecordList(String day, IRecordListCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeMedia.getInstance().getCloudRecordList(deviceId, day), callback);
        return task;
    }
}
