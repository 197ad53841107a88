/*
 * Fetches cloud event lists and event calendars for cameras, NVRs and NVR channels through the
 * viewer SDK, merges the lists into one newest-first list and announces results on the EventBus;
 * it also reacts to pushed event notices. Each request method sets the shared filter fields and
 * raises eventListReqCount once per device. Each CloudEventListCallback retries, filters and names
 * its events into collectedEvents, then counts down; the last one copies the result into events
 * and posts message 1015. Calendar queries count down pendingCalendarRequests in the same way and
 * post a sticky message 1014. Local event snapshots are indexed by time so findImageName can match
 * an event to a picture within five seconds.
 */
package com.torrelia.framwork.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.Device;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.callback.IBaseCallback;
import com.evlevio.smarthome.viewer.callback.IEventCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener1;
import com.evlevio.smarthome.viewer.callback.IImageListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.SnapTypeEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.eightbitlab.rxbus.Bus;
import com.hm.base.HmBaseApplication;
import com.hm.base.ActivityStackManager;
import com.torrelia.framwork.R;

import app.util2.DateUtil2;
import app.util2.DateUtils2;
import app.util2.SharedPrefsHelper;
import app.device.NvrSubDeviceCache;
import call.state.CallFlags;
import event.EventMessage;
import notice.EventNoticeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NotifyImageManager implements IEventNoticeListener, IEventNoticeListener1 {
    /**
     * Volatile so the double-checked locking in getInstance(Context) publishes a fully built
     * object.
     */
    public static volatile NotifyImageManager instance;
    public final String tag = "CloudEventManager";
    /**
     * Merged result read through getEvents; it is replaced as a whole when the last pending
     * event-list request finishes or gives up.
     */
    public List events = new ArrayList();
    public List tempEvents = new ArrayList();
    /**
     * Device id to the calendar list from that device's latest successful query; entries are
     * overwritten per device and never removed here.
     */
    public Map eventCalendars = new HashMap();
    /**
     * Raised once per queryEventCalendar and lowered on success or error, clamped at zero;
     * reaching zero posts the sticky message 1014.
     */
    public int pendingCalendarRequests;
    /**
     * Keys are ImageBean image times; findImageNameAt looks up strings in "yyyy-MM-dd HH:mm:ss"
     * form, so a hit needs keys in that exact form.
     */
    public Map imageNameByTime = new HashMap();
    /**
     * Outstanding CloudEventListCallback results for the current round. requestAllEventLists and
     * requestEvents only dispatch while it is below the device count, so a leftover nonzero value
     * can skip devices.
     */
    public int eventListReqCount;
    /**
     * Both filter fields are read by the callbacks when each list arrives, not captured per
     * request, so a new request changes the filtering of lists still in flight.
     */
    public boolean filterEnabled;
    public int eventFilter;
    /**
     * Set once a request is dispatched; if it stays false the request methods post message 1041 so
     * listeners do not wait for a 1015.
     */
    public boolean requestSent;
    public int maxRetryCount = 3;
    /**
     * When false, requestEventListWithClear empties events and tempEvents before a new round; the
     * callbacks set it back to false when a round ends.
     */
    public boolean requesting = false;

    /**
     * One shared static notice that each onNewEventNotify(String, int, String) overwrites and
     * posts again, so subscribers receive the same object each time.
     */
    public static EventNoticeBean newEventNotice = new EventNoticeBean();
    public IImageListCallback imageListCallback;
    /**
     * Indexes each loaded image by its time, then forwards the list or error to whichever
     * imageListCallback was set last.
     */
    public IImageListCallback localImageCallback = new IImageListCallback() {
        @Override
        public void onSuccess(List imageList) {
            imageList.size();
            // An empty list does not update the map but is still passed on to imageListCallback.
            if (imageList.size() != 0) {
                Iterator iterator = imageList.iterator();
                while (iterator.hasNext()) {
                    ImageBean imageBean = (ImageBean) iterator.next();
                    // Two images with the same time keep only the later name.
                    imageNameByTime.put(imageBean.getImageTime(), imageBean.getImageName());
                }
            }
            if (imageListCallback != null) {
                imageListCallback.onSuccess(imageList);
            }
        }

        @Override
        public void onError(int errorCode) {
            if (imageListCallback != null) {
                imageListCallback.onError(errorCode);
            }
        }
    };
    /**
     * Accumulator shared by every callback of a round. Each CloudEventListCallback constructor
     * clears it, so starting any new request drops partial results from a round in progress.
     */
    public List collectedEvents = new ArrayList();
    /**
     * Retries are posted here so they run on the main thread after the 3000 ms delay.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public NotifyImageManager() {
    }

    /**
     * One instance per device request; it keeps the device id and date so it can reissue the same
     * query on a retry.
     */
    public class CloudEventListCallback implements IEventListCallback {
        public String deviceId;
        public String queryDate;
        /**
         * Retry budget of three; it is reset to 3 once the callback reaches a final outcome. Four
         * errors in a row give three delayed retries, then the give-up path.
         */
        public int retryCount = 3;

        public CloudEventListCallback(String deviceId, String queryDate) {
            this.deviceId = deviceId;
            this.queryDate = queryDate;
            collectedEvents.clear();
        }

        @Override
        public void onSuccess(boolean retry, List list) {
            list.size();
            // The SDK's retry flag asks for another query; while budget remains the same callback
            // is reused after 3 s and nothing is collected or counted down yet.
            if (retry && this.retryCount > 0) {
                mainHandler.postDelayed(() -> {
                    retryCount--;
                    ZJViewerSdk.getInstance().newMessageInstance(deviceId).
                            getCloudEventList(queryDate, CloudEventListCallback.this);
                }, 3000L);
            } else {
                this.retryCount = 3;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    EventBean eventBean = (EventBean) it.next();
                    eventBean.toString();
                    // Events of type 101201 are removed from the SDK's list unless this device's
                    // type is PICTURE_DOORBELL.
                    if (!(ZJViewerSdk.getInstance().newDeviceInstance(this.deviceId).getDeviceInfo().getDeviceType() == DeviceTypeEnum.PICTURE_DOORBELL) && eventBean.getEventType() == 101201) {
                        it.remove();
                        continue;
                    }
                    eventBean.setDeviceId(this.deviceId);
                    String deviceName;
                    if (this.deviceId.contains("_")) {
                        // NVR channels are identified as "<nvrId>_<channelId>"
                        String nvrId = this.deviceId.substring(0, this.deviceId.lastIndexOf('_'));
                        // Split at the last underscore, e.g. "ab_cd_3" gives nvrId "ab_cd" and
                        // channelId "3"; with no cached channel matching, the name stays empty.
                        String channelId = this.deviceId.substring(this.deviceId.lastIndexOf('_') + 1);
                        deviceName = "";
                        for (NvrSubDevInfoBean subDevInfo : NvrSubDeviceCache.INSTANCE.getCachedSubDevices(nvrId)) {
                            if (String.valueOf(subDevInfo.getChannelID()).equals(channelId)) {
                                deviceName = subDevInfo.getSubDevName();
                                if (TextUtils.isEmpty(deviceName)) {
                                    // An unnamed channel gets the add_gateway_device string
                                    // followed by its channel number, e.g. channel 2 ends in "2".
                                    deviceName = HmBaseApplication.getInstance().getString(R.string.add_gateway_device) + subDevInfo.getChannelID();
                                }
                                break;
                            }
                        }
                    } else {
                        // Ordinary devices take their name, or a default, from DeviceManager.
                        deviceName = DeviceManager.getInstance().getDeviceNameOrDefault(this.deviceId);
                    }
                    eventBean.setDeviceName(deviceName);
                    if (filterEnabled) {
                        eventBean.setDeviceId(this.deviceId);
                        // 44444444 stands for "all event types"
                        if (eventFilter == 44444444) {
                            // Duplicate checks here and below depend on EventBean's equals, so an
                            // event repeated across lists is kept once.
                            if (!collectedEvents.contains(eventBean)) {
                                collectedEvents.add(eventBean);
                            }
                        } else {
                            // Id 102 is rewritten to 101 in place before the comparison, so filter
                            // 101 matches both; the event keeps 101 even if it then fails the
                            // filter.
                            if (eventBean.getEventId() == 102) {
                                eventBean.setEventId(101);
                            }
                            // A match is the exact event id, or one of three groups: filter 100015
                            // also takes id 100002, 104445 takes types 103401 and 103700, and
                            // 102220 takes types 3400 and 100100.
                            if ((eventBean.getEventId() == eventFilter
                                    || (eventFilter == 100015 && eventBean.getEventId() == 100002)
                                    || (eventFilter == 104445 && (eventBean.getEventType() == 103401 || eventBean.getEventType() == 103700))
                                    || (eventFilter == 102220 && (eventBean.getEventType() == 3400 || eventBean.getEventType() == 100100)))
                                    && !collectedEvents.contains(eventBean)) {
                                collectedEvents.add(eventBean);
                            }
                        }
                    } else if (!collectedEvents.contains(eventBean)) {
                        collectedEvents.add(eventBean);
                    }
                }
                // Counted down once per final list; the clamp handles a counter already forced to
                // zero by another callback's give-up path.
                eventListReqCount--;
                if (eventListReqCount <= 0) {
                    eventListReqCount = 0;
                    // Newest first: if o1 is 10:05 and o2 is 10:00, o1's millis are larger, so the
                    // comparator returns -1 and o1 sorts ahead.
                    Collections.sort((List<EventBean>) collectedEvents, (o1, o2) -> {
                        long parseTimeMillis = DateUtils2.Companion.parseTimeMillis(o1.getCreateTime());
                        long parseTimeMillis2 = DateUtils2.Companion.parseTimeMillis(o2.getCreateTime());
                        if (parseTimeMillis == parseTimeMillis2) {
                            return 0;
                        }
                        return parseTimeMillis <= parseTimeMillis2 ? 1 : -1;
                    });
                    if (collectedEvents.isEmpty()) {
                        events.clear();
                    } else {
                        events.clear();
                        events.addAll(collectedEvents);
                    }
                    requesting = false;
                    EventMessage eventMessage = new EventMessage(1015);
                    // Posted on whatever thread delivered this SDK callback, not on mainHandler.
                    org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
                }
            }
        }

        @Override
        public void onError(int errorCode) {
            ZJLog.d("BaseCloudEventMag", "errorCode = " + errorCode + "   eventListReqSize = " + eventListReqCount);
            // Inside the lambda, this is the enclosing callback, so the retry reuses the same
            // instance and its budget.
            if (this.retryCount > 0) {
                mainHandler.postDelayed(() -> {
                    retryCount--;
                    ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventList(queryDate, this);
                }, 3000L);
                return;
            }
            // Giving up ends the whole round: the counter is forced to zero and whatever other
            // devices have already collected is published as the result.
            eventListReqCount = 0;
            this.retryCount = 3;
            events.clear();
            events.addAll(collectedEvents);
            EventMessage eventMessage = new EventMessage(1015);
            org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
            requesting = false;
        }
    }

    /**
     * Hook called by onNewEventNotify when the app is in the foreground and full-screen alerts are
     * on; empty here.
     */
    public void onForegroundEvent(EventBean eventBean) {
    }

    /**
     * Hook called by onNewEventNotify when the app is in the background; empty here.
     */
    public void onBackgroundEvent(EventBean eventBean) {
    }

    /**
     * Only for gateway devices with a nonzero IoT id and type other than DOOR_SWITCH; the key
     * joins type and id without a separator, so type 5 with id 12 is stored as "512".
     */
    public final void markGatewayIotStatus(String deviceId, EventBean eventBean) {
        if (!TextUtils.isEmpty(deviceId) && ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDeviceType().equals(DeviceTypeEnum.GATEWAY) && eventBean.getIoTId() != 0 && eventBean.getIoTType() != 0 && eventBean.getIoTType() != AIIoTTypeEnum.DOOR_SWITCH.intValue()) {
            SharedPrefsHelper.getNamed(HmBaseApplication.getInstance(), "GatewayIotStatus").putBoolean(String.valueOf(eventBean.getIoTType()) + eventBean.getIoTId(), true);
        }
    }

    /**
     * Returns true when the event was consumed as a call event, and onNewEventNotify then stops.
     * It only acts on non-shared devices with RSV video while LiveVideoActivity or
     * AlarmStrongReminderActivity is on top and CallFlags holds a label.
     */
    public final boolean handleCallEvent(String deviceId, EventBean eventBean) {
        boolean isShareDevice = DeviceManager.getInstance().isShareDevice(deviceId);
        if (!TextUtils.isEmpty(deviceId) && !isShareDevice) {
            boolean supportRSVVideo = DeviceAbilityTools.INSTANCE.isSupportRSVVideo(deviceId);
            Activity currentActivity = ActivityStackManager.getInstance().getCurrentActivity();
            if (supportRSVVideo && currentActivity != null && (TextUtils.equals("com.torrelia.care.viewer.main.LiveVideoActivity", currentActivity.getComponentName().getClassName()) || TextUtils.equals("com.torrelia.care.viewer.main.AlarmStrongReminderActivity", currentActivity.getComponentName().getClassName())) && !TextUtils.isEmpty(CallFlags.getLabel()) && eventBean != null) {
                // For the labelled device with CallFlags disabled, ids 103701 and 103700 post
                // message 2078 and 103702 posts 2079; other ids fall through to false.
                if (deviceId.equals(CallFlags.getLabel()) && !CallFlags.getEnabled()) {
                    if (eventBean.getEventId() == 103701) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(2078, eventBean));
                        return true;
                    } else if (eventBean.getEventId() == 103700) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(2078, eventBean));
                        return true;
                    } else if (eventBean.getEventId() == 103702) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(2079, eventBean));
                        return true;
                    }
                } else if (deviceId.equals(CallFlags.getLabel()) && eventBean.getEventId() == 103702 && CallFlags.getEnabled()) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(2079, eventBean));
                    return true;
                } else if (!deviceId.equals(CallFlags.getLabel()) && (eventBean.getEventId() == 103701 || eventBean.getEventId() == 103700) && CallFlags.getEnabled()) {
                    ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setAcceptDevCallStatus(2, null);
                    return true;
                }
            }
        }
        return false;
    }

    public void refreshEventCalendar(String deviceId, IResultCallback callback) {
        queryEventCalendar(deviceId, callback);
    }

    public Map getEventCalendars() {
        return this.eventCalendars;
    }

    /**
     * Queries from today minus the device's charge days: a 7-day charge gives the date seven days
     * ago, and 0 gives today.
     */
    public final void queryEventCalendar(final String deviceId, final IResultCallback callback) {
        DeviceAbilityTools deviceAbilityTools = DeviceAbilityTools.INSTANCE;
        int deviceChargeDay = deviceAbilityTools.getDeviceChargeDay(deviceId);
        ZJLog.i("CloudEventManager", "refreshEventCalendar2 deviceId:" + deviceId + ",queryDay:" + deviceChargeDay);
        String startDate = DateUtil2.formatDate("yyyy-MM-dd", DateUtil2.addDaysToDate(new Date(), 0 - deviceChargeDay));
        // Raised before dispatch so the matching decrement in either callback branch keeps the
        // count balanced.
        this.pendingCalendarRequests++;
        ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventCalender(startDate, new IEventCalendarCallback() {
            @Override
            public void onSuccess(List list) {
                ZJLog.i("CloudEventManager", "onGetCloudEventCalendar: " + list + "//==deviceId:" + deviceId);
                pendingCalendarRequests--;
                list.size();
                ZJLog.i("CloudEventManager", "onGetCloudEventCalendar: " + list + "//deviceId:" + deviceId);
                eventCalendars.put(deviceId, list);
                if (pendingCalendarRequests <= 0) {
                    pendingCalendarRequests = 0;
                    // Sticky, so a subscriber that registers later still receives the latest 1014.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventMessage(1014));
                }
                IResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode) {
                ZJLog.i("CloudEventManager", "onGetCloudEventCalendar: errorCode" + errorCode);
                pendingCalendarRequests--;
                if (pendingCalendarRequests <= 0) {
                    pendingCalendarRequests = 0;
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventMessage(1014));
                }
                IBaseCallback baseCallback = callback;
                if (baseCallback != null) {
                    baseCallback.onError(errorCode);
                }
            }
        }).getTaskId();
    }

    public List getEvents() {
        return this.events;
    }

    /**
     * With nvrOnly, only NVR devices are queried; otherwise camera devices plus every sub-device
     * cached for each NVR. It dispatches only when eventListReqCount is below the total.
     */
    public final void requestAllEventLists(String date, boolean nvrOnly) {
        synchronized (DeviceManager.getInstance().refreshCameraDevices()) {
            this.filterEnabled = false;
            this.requestSent = false;
            List refreshNvrDevices = nvrOnly ? DeviceManager.getInstance().refreshNvrDevices() : DeviceManager.getInstance().refreshCameraDevices();
            if (!nvrOnly) {
                Iterator it = DeviceManager.getInstance().refreshNvrDevices().iterator();
                while (it.hasNext()) {
                    refreshNvrDevices.addAll(getNvrSubDevices(((Device) it.next()).getDeviceId()));
                }
            }
            if (!refreshNvrDevices.isEmpty() && this.eventListReqCount < refreshNvrDevices.size()) {
                for (Device device : (List<Device>) refreshNvrDevices) {
                    // Entries that are null or have no id are skipped without being counted.
                    if (device != null && !TextUtils.isEmpty(device.getDeviceId()) && !TextUtils.isEmpty(device.getDeviceId())) {
                        this.requestSent = true;
                        this.eventListReqCount++;
                        ZJViewerSdk.getInstance().newMessageInstance(device.getDeviceId()).getCloudEventList(date, new CloudEventListCallback(device.getDeviceId(), date));
                    }
                }
            }
            if (!this.requestSent) {
                EventMessage eventMessage = new EventMessage(1041);
                org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
            }
        }
    }

    /**
     * Sets the counter to 1 rather than adding to it, so this single device's result alone closes
     * the round; an unknown id posts 1041.
     */
    public final void requestEventListForDevice(String deviceId, String date) {
        this.filterEnabled = false;
        if (!TextUtils.isEmpty(deviceId) && DeviceManager.getInstance().containsDevice(deviceId)) {
            this.eventListReqCount = 1;
            ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventList(date, new CloudEventListCallback(deviceId, date));
            return;
        }
        EventMessage eventMessage = new EventMessage(1041);
        org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
    }

    /**
     * Same as requestEventListForDevice, but turns filtering on with the given filter first.
     */
    public final void requestEventListByType(String deviceId, int filter, String date) {
        this.filterEnabled = true;
        this.eventFilter = filter;
        if (!TextUtils.isEmpty(deviceId) && DeviceManager.getInstance().containsDevice(deviceId)) {
            this.eventListReqCount = 1;
            ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventList(date, new CloudEventListCallback(deviceId, date));
            return;
        }
        EventMessage eventMessage = new EventMessage(1041);
        org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
    }

    /**
     * Counts and queries every camera device with no check against eventListReqCount or empty ids.
     */
    public final void requestEventListForAllDevices(int filter, String date) {
        this.filterEnabled = true;
        this.requestSent = false;
        this.eventFilter = filter;
        List refreshCameraDevices = DeviceManager.getInstance().refreshCameraDevices();
        if (!refreshCameraDevices.isEmpty()) {
            Iterator it = refreshCameraDevices.iterator();
            while (it.hasNext()) {
                Device device = (Device) it.next();
                this.requestSent = true;
                this.eventListReqCount++;
                ZJViewerSdk.getInstance().newMessageInstance(device.getDeviceId()).getCloudEventList(date, new CloudEventListCallback(device.getDeviceId(), date));
            }
        }
        if (!this.requestSent) {
            EventMessage eventMessage = new EventMessage(1041);
            org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
        }
    }

    @Override
    public void onNewEventNotify(String deviceId, int count, String eventInfo) {
        int lastCount = SharedPrefsHelper.getDefault(HmBaseApplication.getInstance()).getInt(deviceId + "Event", 0);
        int newCount = lastCount + count;
        ZJLog.i("CloudEventManager", "onNewEventNotify deviceId:" + deviceId + ",lastCount:" + lastCount + ",newCount:" + newCount);
        SharedPrefsHelper.getDefault(HmBaseApplication.getInstance()).putInt(deviceId + "Event", newCount);
        newEventNotice.setDeviceId(deviceId);
        newEventNotice.setCount(count);
        newEventNotice.setEventInfo(eventInfo);
        if (count > 0) {
            org.greenrobot.eventbus.EventBus.getDefault().post(newEventNotice);
            Bus.INSTANCE.send(newEventNotice);
            requestTodayEvents(deviceId);
        }
    }

    /**
     * Shifts the time by offsetMillis and looks it up exactly, returning "" on a miss; e.g.
     * 10:00:59 plus 1000 ms looks up 10:01:00.
     */
    public final String findImageNameAt(String deviceId, String time, long offsetMillis) {
        String shiftedTime = DateUtil2.addMillis(time, "yyyy-MM-dd HH:mm:ss", offsetMillis);
        return this.imageNameByTime.containsKey(shiftedTime) ? (String) this.imageNameByTime.get(shiftedTime) : "";
    }

    /**
     * Tries offsets 0, then +1 to +5 seconds, then -1 to -5 seconds, and returns the first hit; if
     * all eleven miss, the last call's "" is returned.
     */
    public String findImageName(String deviceId, String time) {
        if (this.imageNameByTime == null || imageNameByTime.size() == 0) {
            return "";
        }
        // look for an image taken up to 5 seconds after, then before the given time
        String nameAt0 = findImageNameAt(deviceId, time, 0L);
        if (!TextUtils.isEmpty(nameAt0)) {
            return nameAt0;
        }
        String nameAt1000 = findImageNameAt(deviceId, time, 1000L);
        if (!TextUtils.isEmpty(nameAt1000)) {
            return nameAt1000;
        }
        String nameAt2000 = findImageNameAt(deviceId, time, 2000L);
        if (!TextUtils.isEmpty(nameAt2000)) {
            return nameAt2000;
        }
        String nameAt3000 = findImageNameAt(deviceId, time, 3000L);
        if (!TextUtils.isEmpty(nameAt3000)) {
            return nameAt3000;
        }
        String nameAt4000 = findImageNameAt(deviceId, time, 4000L);
        if (!TextUtils.isEmpty(nameAt4000)) {
            return nameAt4000;
        }
        String nameAt5000 = findImageNameAt(deviceId, time, 5000L);
        if (!TextUtils.isEmpty(nameAt5000)) {
            return nameAt5000;
        }
        String nameBefore1000 = findImageNameAt(deviceId, time, -1000L);
        if (!TextUtils.isEmpty(nameBefore1000)) {
            return nameBefore1000;
        }
        String nameBefore2000 = findImageNameAt(deviceId, time, -2000L);
        if (!TextUtils.isEmpty(nameBefore2000)) {
            return nameBefore2000;
        }
        String nameBefore3000 = findImageNameAt(deviceId, time, -3000L);
        if (!TextUtils.isEmpty(nameBefore3000)) {
            return nameBefore3000;
        }
        String nameBefore4000 = findImageNameAt(deviceId, time, -4000L);
        return !TextUtils.isEmpty(nameBefore4000) ? nameBefore4000 : findImageNameAt(deviceId, time, -5000L);
    }

    /**
     * Full-screen alerts stay on for any device without a stored setting.
     */
    public final boolean isFullScreenAlertEnabled(String deviceId) {
        return SharedPrefsHelper.getNamed(HmBaseApplication.getInstance(), "full_screen_alert").getBoolean(deviceId, true);
    }

    /**
     * Fetches today's list for one device. Of equal events only the last copy stays: for [A, B,
     * A'] with A equal to A', A is removed and A' is then unique. Errors are ignored.
     */
    public final void requestTodayEvents(String deviceId) {
        String today = DateUtil2.formatDate("yyyy-MM-dd", new Date());
        ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventList(today, new IEventListCallback() {
            @Override
            public void onSuccess(boolean retry, List list) {
                if (list != null && list.size() != 0) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        EventBean eventBean = (EventBean) it.next();
                        if (list.indexOf(eventBean) != list.lastIndexOf(eventBean)) {
                            it.remove();
                        }
                        eventBean.setDeviceId(deviceId);
                    }
                    return;
                }
                ZJLog.e("CloudEventManager", "get new event list null!");
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    /**
     * Filter 44444444 turns filtering off; other values turn it on. With no deviceId it fans out
     * over the NVR's sub-devices or all cameras; otherwise it counts and queries the one device.
     */
    public void requestEvents(String nvrId, int filter, String deviceId, String date, boolean nvrSubDevicesOnly) {
        synchronized (DeviceManager.getInstance().refreshCameraDevices()) {
            if (filter == 44444444) {
                this.filterEnabled = false;
            } else {
                this.filterEnabled = true;
            }
            this.eventFilter = filter;
            this.requestSent = false;
            String formattedDate = DateUtil2.reformatDate(date, "yyyy-MM-dd");
            if (TextUtils.isEmpty(deviceId)) {
                List devices = nvrSubDevicesOnly ? getNvrSubDevices(nvrId) : DeviceManager.getInstance().refreshCameraDevices();
                if (!devices.isEmpty() && this.eventListReqCount < devices.size()) {
                    Iterator it = devices.iterator();
                    while (it.hasNext()) {
                        Device device = (Device) it.next();
                        if (device != null && !TextUtils.isEmpty(device.getDeviceId()) && !TextUtils.isEmpty(device.getDeviceId())) {
                            this.requestSent = true;
                            this.eventListReqCount++;
                            // The first query uses the raw date, while the callback keeps
                            // formattedDate, which its retries use.
                            ZJViewerSdk.getInstance().newMessageInstance(device.getDeviceId()).getCloudEventList(date, new CloudEventListCallback(device.getDeviceId(), formattedDate));
                        }
                    }
                }
            } else {
                this.requestSent = true;
                this.eventListReqCount++;
                ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventList(date, new CloudEventListCallback(deviceId, formattedDate));
            }
            if (!this.requestSent) {
                EventMessage eventMessage = new EventMessage(1041);
                org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
            }
        }
    }

    /**
     * Builds a fresh list of bare Device objects holding only each cached sub-device id, so
     * callers can add to it.
     */
    public final List getNvrSubDevices(String nvrId) {
        List cachedSubDevices = NvrSubDeviceCache.INSTANCE.getCachedSubDevices(nvrId);
        ArrayList subDevices = new ArrayList();
        for (NvrSubDevInfoBean nvrSubDevInfoBean : (List<NvrSubDevInfoBean>) cachedSubDevices) {
            Device device = new Device();
            device.setDeviceId(nvrSubDevInfoBean.getSubDevID());
            subDevices.add(device);
        }
        return subDevices;
    }

    public void requestEventList(String deviceId, int filter, String date) {
        requestEventListWithClear(deviceId, filter, date, false);
    }

    /**
     * The date is reformatted to yyyy-MM-dd first. No deviceId with filter 44444444 goes to
     * requestAllEventLists, and with another filter to requestEventListForAllDevices; a given
     * deviceId goes to requestEventListForDevice or requestEventListByType.
     */
    public void requestEventListWithClear(String deviceId, int filter, String date, boolean nvrOnly) {
        String formattedDate = DateUtil2.reformatDate(date, "yyyy-MM-dd");
        if (!this.requesting) {
            this.events.clear();
            this.tempEvents.clear();
        }
        if (TextUtils.isEmpty(deviceId)) {
            if (filter == 44444444) {
                requestAllEventLists(formattedDate, nvrOnly);
            } else {
                requestEventListForAllDevices(filter, formattedDate);
            }
        } else if (filter == 44444444) {
            requestEventListForDevice(deviceId, formattedDate);
        } else {
            requestEventListByType(deviceId, filter, formattedDate);
        }
    }

    /**
     * The Context constructor keeps nothing, so the context passed on the first call has no
     * lasting effect.
     */
    public static NotifyImageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NotifyImageManager.class) {
                if (instance == null) {
                    instance = new NotifyImageManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Loads today's local event snapshots from midnight; results fill imageNameByTime and go to
     * the last imageListCallback set.
     */
    public void loadLocalEventImages(String deviceId) {
        ZJViewerSdk.getInstance().newImageInstance(deviceId).getLocalImageList(SnapTypeEnum.EVENT, DateUtil2.getCurrentDate() + " 00:00:00", 1000, this.localImageCallback);
    }

    /**
     * Replaces the forwarding callback, so when two loads overlap both results go to the later
     * caller.
     */
    public void loadLocalEventImagesWithCallback(String deviceId, IImageListCallback callback) {
        this.imageListCallback = callback;
        ZJViewerSdk.getInstance().newImageInstance(deviceId).getLocalImageList(SnapTypeEnum.EVENT, DateUtil2.getCurrentDate() + " 00:00:00", 1000, this.localImageCallback);
    }

    public NotifyImageManager(Context context) {
    }

    @Override
    public void onNewEventNotify(String deviceId, EventBean eventBean) {
        eventBean.getPushFlag();
        eventBean.getEventId();
        markGatewayIotStatus(deviceId, eventBean);
        eventBean.setDeviceId(deviceId);
        if (!handleCallEvent(deviceId, eventBean)) {
            if (isFullScreenAlertEnabled(deviceId) && HmBaseApplication.isForeground) {
                onForegroundEvent(eventBean);
                return;
            }
            ZJLog.i("CloudEventManager", "full screen alert closed isForeground = " + HmBaseApplication.isForeground);
            if (!HmBaseApplication.isForeground) {
                onBackgroundEvent(eventBean);
            }
        }
    }

}
