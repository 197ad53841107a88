/*
 * Provides event lists, event calendars and cloud event edits for one device through NativeMedia.
 * Most methods wrap one native call in a BaseTask and return it as an ITask. The two list methods
 * put in a wrapper callback that stamps each event with this object's deviceId before forwarding.
 * setCloudEventsHandledFlag runs synchronously and returns the native result directly, and
 * clearEventCache deletes this device's event cache folder on disk.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerMessage;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.business.impl.NativeMedia;
import com.evlevio.smarthome.viewer.callback.IEventCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.internal.callback.IRequestCallback;

import app.log.FileUtils;
import app.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ZJViewerMessageImpl implements IZJViewerMessage {

    /**
     * The log tag is the interface's simple name, not this class's name.
     */
    private String TAG = IZJViewerMessage.class.getSimpleName();

    private String deviceId;

    public ZJViewerMessageImpl(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public ITask getLocalEventList(String date, IEventListCallback callback) {
        BaseTask cloudTask = new BaseTask();
        cloudTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                Logger.INSTANCE.trace("getLocalEventList","request deviceId:" + deviceId + "//day:"+date);
                return NativeMedia.getInstance().getLocalEventList(deviceId, date);
            }
        }, new IEventListCallback() {
            @Override
            public void onError(int errorCode) {
                Logger.INSTANCE.trace("getLocalEventList","onError  errorCode:"+errorCode);
                callback.onError(errorCode);
            }

            @Override
            public void onSuccess(boolean hasMore, List<EventBean> eventList) {
                // eventList.size() runs before the loop, so a null list throws here and never
                // reaches the caller's callback.
                Logger.INSTANCE.trace("getLocalEventList","onSuccess  eventList size:"+eventList.size());
                for (EventBean eventItem : eventList) {
                    eventItem.setDeviceId(deviceId);
                }
                callback.onSuccess(hasMore, eventList);
            }
        });
        return cloudTask;
    }

    @Override
    public ITask getCloudEventList(String date, IEventListCallback callback) {
        BaseTask localTask = new BaseTask();
        localTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeMedia.getInstance().getCloudEventList(deviceId, date);
            }
        }, new IEventListCallback() {
            @Override
            public void onError(int errorCode) {
                callback.onError(errorCode);
            }

            @Override
            public void onSuccess(boolean hasMore, List<EventBean> eventList) {
                for (EventBean eventItem : eventList) {
                    eventItem.setDeviceId(deviceId);
                }
                callback.onSuccess(hasMore, eventList);
            }
        });
        return localTask;
    }

    @Override
    public ITask getLocalEventCalender(String date, IEventCalendarCallback callback) {
        // The single-date overload delegates to the range overload, passing an empty endDate.
        return getLocalEventCalender(date, "", callback);
    }

    @Override
    public ITask getLocalEventCalender(String fromDate, String endDate, IEventCalendarCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeMedia.getInstance().getLocalEventCalender(deviceId, fromDate, endDate);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask getCloudEventCalender(String date, IEventCalendarCallback callback) {
        BaseTask localTask = new BaseTask();
        localTask.startRequest(() -> NativeMedia.getInstance().getCloudEventCalender(deviceId, date), callback);
        return localTask;
    }

    @Override
    public ITask getCloudEventCalender(IEventCalendarCallback callback) {
        // The no-argument overload fixes the date to a hard-coded literal and delegates.
        return getCloudEventCalender("2024-01-01", callback);
    }

    @Override
    public int setCloudEventsHandledFlag(String deviceID, int iotType, String iotId, List<EventBean> eventList) {
        // Runs synchronously with no task. It uses the deviceID argument rather than the field, so
        // it can target any device.
        return NativeMedia.getInstance().setCloudEventsHandledFlag(deviceID, iotType, iotId, eventList);
    }

    @Override
    public ITask setCloudEventInfo(String date, List<EventBean> list, IResultCallback callback) {
        // Fails fast with NullPointerException before any task is created.
        Objects.requireNonNull(list, "eventList cant be null!");
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeMedia.getInstance().setCloudEventCustomMsg(deviceId, date, list);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask setCloudEventInfo(EventBean eventBean, IResultCallback callback) {
        Objects.requireNonNull(eventBean, "eventBean cant be null!");
        // day keeps its initial value if createTime is null or the split throws; the exception is
        // only printed.
        String day = "";
        List<EventBean> eventBeanList = new ArrayList<>();
        eventBeanList.add(eventBean);
        try {
            String createTime = eventBean.getCreateTime();
            // Keeps the text before the first space, e.g. "A B" gives "A".
            day = createTime.split(" ")[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The anonymous class can only capture an effectively final variable, and day is
        // reassigned inside the try, so it captures this copy instead.
        String finalDay = day;
        ZJLog.i(TAG,"setCloudEventCustomMsg eventBean:"+eventBean.toString());
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeMedia.getInstance().setCloudEventCustomMsg(deviceId, finalDay, eventBeanList);
            }
        }, callback);
        return task;
    }

    @Override
    public void clearEventCache() {
        // 删除缓存
        String eventCachePath = ZJViewerSdkImpl.getInstance().getSDKCachePath() + "/event/";
        // For cache path C and device D this deletes C/event/D/, so only this device's subfolder
        // is removed and other devices' caches stay.
        File dir = new File(eventCachePath + deviceId + "/");
        FileUtils.INSTANCE.deleteRecursive(dir);
    }

    @Override
    public ITask deleteCloudEvent(String deviceID, int iotType, String iotId, List<EventBean> eventList, IResultCallback callback) {
        BaseTask task = new BaseTask();
        // Uses the deviceID argument, not this object's deviceId field.
        task.startRequest(() -> NativeMedia.getInstance().deleteCloudEvent(deviceID, iotType, iotId, eventList), callback);
        return task;
    }
}
