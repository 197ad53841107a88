/*
 * Queries a device's locally stored events through the viewer SDK and broadcasts the results over
 * EventBus. queryEventCalendar stores a device's day list in calendarMap and posts a sticky
 * EventMessage 1047. queryEventList refills the shared eventList for one day, filtered by event
 * id, and posts EventMessage 1049 on success or error. Callers read the results through
 * getCalendarMap and getEventList after those messages arrive. As the SDK's registered local-event
 * listener, it also forwards new-event notifications as an EventNotice.
 */
package com.torrelia.care.viewer.message;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.callback.IEventCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.ILocalEventNoticeListener;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;

import app.util2.DateUtil2;

import org.greenrobot.eventbus.EventBus;

import event.EventMessage;

import notice.EventNotice;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalEventManager implements ILocalEventNoticeListener {

    public final String TAG = "LocalEventManager";

    public static LocalEventManager instance;
    public Map calendarMap = new HashMap();
    public List eventList = new ArrayList();

    public String deviceId;
    public int eventId;

    public EventNotice eventNotice;

    /**
     * Creates the instance on the first call, which registers it with the SDK; later calls return
     * that same object.
     */
    public static LocalEventManager getInstance() {
        if (instance == null) {
            instance = new LocalEventManager();
        }
        return instance;
    }

    public Map getCalendarMap() {
        return calendarMap;
    }

    public List getEventList() {
        return eventList;
    }

    public LocalEventManager() {
        ZJViewerSdk.getInstance().registerLocalEventNoticeListener(this);
        eventNotice = new EventNotice();
    }

    public void queryEventCalendar(String deviceId) {
        this.deviceId = deviceId;
        int calculateQueryCount = DeviceAbilityTools.INSTANCE.getDeviceChargeDay(deviceId);
        ZJLog.i(TAG, "calculateQueryCount deviceId:" + deviceId + ",queryDay:" + calculateQueryCount);
        // Goes back as many days as the device's charge-day count (a count of 7 gives the date
        // seven days before today), formatted as yyyy-MM-dd, to use as the calendar query's end
        // date.
        Date dt = DateUtil2.addDaysToDate(new Date(), -calculateQueryCount);
        String endDate = DateUtil2.reformatDate(DateUtil2.formatDate("yyyy-MM-dd", dt), "yyyy-MM-dd");
        ZJViewerSdk.getInstance().newMessageInstance(deviceId).getLocalEventCalender(endDate, new IEventCalendarCallback() {
            @Override
            public void onSuccess(final List<String> eventCalendar) {
                if (eventCalendar != null && eventCalendar.size() > 0) {
                    for (String day : eventCalendar) {
                        ZJLog.i(TAG, "onGetLocalEventCalendar: " + day);
                    }
                }
                // Stores the list under the device id even when it is null or empty, replacing any
                // earlier list; the sticky post lets subscribers that register later still receive
                // the message.
                calendarMap.put(deviceId, eventCalendar);
                EventBus.getDefault().postSticky(new EventMessage(1047));
            }

            @Override
            public void onError(int errorCode) {

            }
        }).getTaskId();
    }

    public void queryEventList(String deviceId, int eventId, String day) {
        this.deviceId = deviceId;
        this.eventId = eventId;

        // Cleared before the request, so readers see an empty list until the callback fills it;
        // the callback appends results and does not replace the list.
        eventList.clear();
        day = DateUtil2.reformatDate(day, "yyyy-MM-dd");

        ZJViewerSdk.getInstance().newMessageInstance(deviceId).getLocalEventList(day, new IEventListCallback() {
            @Override
            public void onSuccess(final boolean isFinish, List<EventBean> eventBeanList) {
                int size = eventBeanList.size();
                // 44444444 selects every event; any other id filters the list
                if (LocalEventManager.this.eventId == 44444444) {
                    eventList.addAll(eventBeanList);
                } else {
                    for (EventBean eventBean : eventBeanList) {
                        // Compares against the eventId field as it stands when the callback runs,
                        // so a later queryEventList call changes the filter.
                        if (eventBean.getEventId() == LocalEventManager.this.eventId) {
                            eventList.add(eventBean);
                        }
                    }
                }
                EventBus.getDefault().post(new EventMessage(1049));
            }

            @Override
            public void onError(int errorCode) {
                ZJLog.i(TAG, "getLocalEventList onError deviceId:" + deviceId + ",errorCode:" + errorCode);
                // Posting the same message on failure lets listeners stop waiting; eventList then
                // stays empty.
                EventBus.getDefault().post(new EventMessage(1049));
            }
        }).getTaskId();
    }

    @Override
    public void onLocalNewEventNotify(String deviceId, int eventId, String eventType) {
        // Notifications with an empty device id or event type are dropped; the one EventNotice
        // object is updated in place and posted again each time.
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(eventType)) {
            eventNotice.setDeviceId(deviceId);
            eventNotice.setEventId(eventId);
            eventNotice.setEventContent(eventType);
            EventBus.getDefault().post(eventNotice);
        }
    }
}
