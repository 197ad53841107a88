/*
 * Routes alarm events from devices to the user, either as an in-app reaction while the app is in
 * the foreground or as a system notification while it is in the background. alarmMsg is the entry
 * point. It filters each event by event lists, sharing, global switches and per-device
 * strong-reminder records, then posts a "doorbell_event" on the bus, opens an alarm activity, or
 * passes the event to backgroundInformNotice. That method queues a message on a main-looper
 * handler, which stores the message's full-screen choice in the static isFullScreen and then calls
 * localPush. localPush composes a LocalPushBean, and sendCommonNotification or
 * sendMediaNotification turns it into a notification; both read isFullScreen and advance the
 * shared ConnectionState.notificationId counter.
 */
package com.torrelia.care.viewer.push.mediapush;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.doorbell.DoorbellManager;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.EventGroup;
import com.evlevio.smarthome.viewer.constant.PushTypeEnum;
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.eightbitlab.rxbus.Bus;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdvertisingActivity;
import com.torrelia.care.viewer.main.AlarmMsgActivity;
import com.torrelia.care.viewer.main.AlarmStrongReminderActivity;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.care.viewer.main.LiveVideoActivity;
import com.torrelia.framwork.bean.DeviceConfig;
import com.torrelia.framwork.bean.PairInfo;
import com.torrelia.framwork.eventBus.bean.BusNotifyEvent;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.DevicePushPolicy;
import com.torrelia.hubiotmodule.camera_device.model.StrongReminderModel;

import annotations.NonNull2;
import app.device.ConnectionState;
import viewer.devicecache.DeviceConfigCache;
import app.event.EventConfig;
import app.log.Logger;
import app.util2.SharedPrefsHelper;

import java.util.List;

import org.litepal.LitePal;

/**
 * Single shared instance reached through getInstance. It extends EventConfig to read the inherited
 * event lists (getEventList, getNoHandleStrongRemindEventList, getShareUserEventList) and the
 * static switches fullScreenAlert, isVoiceSwitch, isVibrationSwitch and weakNotice, which every
 * caller sees.
 */
public class NotificationManager extends EventConfig {

    private long lastPushTime;

    /**
     * Log tag for the foreground decision path in alarmMsg.
     */
    private final String frontTag = "FRONT_PUSH";

    private final String backgroundTag = "BACKGROUND_PUSH";

    /**
     * Full-screen choice of the most recent handler message. Only PushLocalHandler.handleMessage
     * writes it, and the value holds for every later notification until the next message arrives,
     * so both send methods read whatever the last background event asked for.
     */
    private static boolean isFullScreen;

    private final String TAG = NotificationManager.class.getSimpleName();
    /**
     * Created lazily in getInstance under the class lock; the private constructor keeps it the
     * only instance.
     */
    private static NotificationManager instance;

    /**
     * Bound to the main looper, so handleMessage, and through it localPush, runs on the main
     * thread whichever thread alarmMsg was called on.
     */
    private final PushLocalHandler mPushHandler = new PushLocalHandler(Looper.getMainLooper());

    /**
     * Queues the event for a background notification only when the app is not in the foreground;
     * in the foreground it does nothing, so callers must pick the foreground route themselves. The
     * full-screen flag travels in the message Bundle under "isFullScreen" and the event travels in
     * msg.obj, which is where PushLocalHandler reads them back.
     */
    private void backgroundInformNotice(EventBean bean, boolean isFullScreen) {
        ZJLog.d(TAG, "isForeground:" + HmBaseApplication.isForeground);
        if (!HmBaseApplication.isForeground) {
            Message msg = new Message();
            msg.obj = bean;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFullScreen", isFullScreen);
            msg.setData(bundle);
            mPushHandler.sendMessage(msg);
        }
    }

    /**
     * Synchronized on the class so that two threads calling at once cannot both see null and
     * create two instances.
     */
    public static synchronized NotificationManager getInstance() {
        if (instance == null) {
            instance = new NotificationManager();
        }
        return instance;
    }

    private NotificationManager() {
    }

    /**
     * Finds the paired device for a ring accessory. It reads the PairInfo list stored under key
     * did in the "sp_pair_info" preferences and returns the device id of the first entry whose
     * ring id equals ioTId. An empty list or no match gives "" rather than null, so callers can
     * test the result with TextUtils.isEmpty. For example, entries with ring ids 5 and 9 and an
     * ioTId of 9 return the second entry's device id.
     */
    private static String getPairDeviceId(Context context, String did, long ioTId) {
        List<PairInfo> sp = SharedPrefsHelper.getInstance(context, "sp_pair_info")
                .getList(did, PairInfo.class);
        if (sp.size() == 0) {
            return "";
        }
        for (PairInfo info : sp) {
            if (info.getRingId() == ioTId) {
                return info.getDeviceId();
            }
        }
        return "";
    }

    /**
     * Picks one of five face_alert_tips strings by how many faces were recognised and whether any
     * of them has a label. No faces, or a device without face charging, gives tips1 with only the
     * device name. One unlabeled face gives tips3, and one labeled face gives tips2 with the label
     * and then the name. With three faces whose second is labeled L, the result is tips4 with L, 2
     * and the name; with three unlabeled faces it is tips5 with 3 and the name.
     */
    private Spanned parseFaceInfo(Context context, EventBean bean, String deviceName) {
        List<EventBean.FaceInfo> list = bean.getFaceInfoList();
        if (list == null || list.size() == 0 || !CloudChargePackageManager.getInstance().isFaceCharge(bean.getDeviceId())) {
            return Html.fromHtml(String.format(context.getResources().getString(R.string.face_alert_tips1), deviceName));
        }

        if (list.size() == 1) {
            EventBean.FaceInfo faceInfo = list.get(0);
            if (TextUtils.isEmpty(faceInfo.getLabelName())) {
                return Html.fromHtml(String.format(context.getResources().getString(R.string.face_alert_tips3), deviceName));
            }
            return Html.fromHtml(String.format(context.getResources().getString(R.string.face_alert_tips2),
                    faceInfo.getLabelName(), deviceName));
        }

        // Only the first labeled face is named; any later labeled faces are counted in list.size()
        // - 1 together with the unlabeled ones.
        EventBean.FaceInfo keyFaceInfo = null;
        for (EventBean.FaceInfo faceInfo : list) {
            if (!TextUtils.isEmpty(faceInfo.getLabelName())) {
                keyFaceInfo = faceInfo;
                break;
            }
        }
        if (keyFaceInfo == null) {
            return Html.fromHtml(String.format(context.getResources().getString(R.string.face_alert_tips5),
                    list.size(), deviceName));
        }
        return Html.fromHtml(String.format(context.getResources().getString(R.string.face_alert_tips4),
                keyFaceInfo.getLabelName(), list.size() - 1, deviceName));
    }

    /**
     * Keeps the part after the first space of a creation time, so "A B" yields "B". A value
     * without a space makes split[1] throw ArrayIndexOutOfBoundsException, and a null value throws
     * NullPointerException. Both are caught, and the input is returned unchanged.
     */
    private static String praseTime(String time) {
        try {
            String[] split = time.split(" ");
            return split[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Sends the in-app "doorbell_event" bus event for a foreground alarm. Single and split
     * doorbells get it for every event type: the type check only chooses which log line runs,
     * because the else branch cannot return for them either. Picture doorbells also always pass.
     * Other devices get it only when the motion switch of pairDevId is on or the event id is in
     * the strong-reminder list.
     */
    private void sendBannerReminder(EventBean eventBean, String did, int eventType, String pairDevId) {
        DeviceTypeEnum deviceType = DeviceManager.getInstance().getDeviceType2(did);
        if ((deviceType == DeviceTypeEnum.DOORBELL_SINGLE || deviceType == DeviceTypeEnum.DOORBELL_SPLIT)
                && eventType != 100000 && eventType != 701) {
            ZJLog.d(TAG, "alarmMsg Doorbell:" + eventBean.toString());
            Bus.INSTANCE.send(new BusNotifyEvent("doorbell_event", eventBean));
        } else {
            // Returns only when all three hold: the motion switch is off, the event is not a
            // strong reminder, and the device is no kind of doorbell.
            if (!PushHandler.getInstance().getMotionSwitch(pairDevId)
                    && !getNoHandleStrongRemindEventList().contains(eventBean.getEventId())
                    && deviceType != DeviceTypeEnum.DOORBELL_SINGLE && deviceType != DeviceTypeEnum.DOORBELL_SPLIT && deviceType != DeviceTypeEnum.PICTURE_DOORBELL)
                return;
            Bus.INSTANCE.send(new BusNotifyEvent("doorbell_event", eventBean));
        }
    }

    /**
     * Entry point for a foreground alarm, synchronized on the instance so concurrent pushes are
     * decided one at a time. An event passes only if the inherited event list is null or contains
     * its id, the device is not shared (unless the event or device type is allowed for share
     * users), fullScreenAlert is on, a device id can be resolved, and, when isShowNotice is off,
     * the event type is 100100. Survivors take one of these routes: the video call activity, a
     * strong-reminder banner or background notice, the per-device LitePal rows, or the
     * high-priority list.
     */
    public synchronized void alarmMsg(EventBean eventBean) {
        // 列表存在且不包含该事件时，打印日志，返回
        if (getEventList() != null && !getEventList().contains(eventBean.getEventId())) {
            Logger.INSTANCE.error(frontTag, "cant show full screen alert eventType:" + eventBean.toString());
            return;
        } else {
            ZJLog.d(frontTag, "alarmMsg:" + eventBean.toString());
        }
        // did may be rewritten below, but eventType and deviceType are both taken from the
        // original id.
        String did = eventBean.getDeviceId();
        int eventType = eventBean.getEventType();
        DeviceTypeEnum deviceType = DeviceManager.getInstance().getDeviceType2(did);

        // Picture doorbells count as share-user events for any event, so their shared copies still
        // alert.
        boolean isShareUserEvent = getShareUserEventList().contains(eventBean.getEventId()) || deviceType == DeviceTypeEnum.PICTURE_DOORBELL;
        if (DeviceManager.getInstance().isShareDevice(eventBean.getDeviceId()) && !isShareUserEvent) {
            ZJLog.e(frontTag, "分享设备不弹出报警");
            return;
        }

        // Checked after the share filter; with full-screen alerts off, no foreground route runs,
        // not even the banner.
        if (!EventConfig.fullScreenAlert) {
            return;
        }

        // 获取设备ID
        String pairDevId = PushHandler.getInstance().getPairDeviceId(did, eventBean.getIoTId());
        // Sub-device ids contain "_". The part before the first "_" becomes did, so "abc_2" gives
        // "abc", while the event keeps its full id for alarmMsgFromPush. A leading "_" leaves
        // split[0] empty, so did stays unchanged.
        if (!TextUtils.isEmpty(did) && did.contains("_")) {
            String[] split = did.split("_");
            if (!TextUtils.isEmpty(split[0])) {
                did = split[0];
            }
        } else {
            // For plain ids the paired device id takes precedence over did and is written back
            // into the event, so later steps that read eventBean.getDeviceId() see the paired id.
            // With neither id available the event is dropped. For example, did "cam1" with no
            // pairing keeps "cam1".
            pairDevId = !TextUtils.isEmpty(pairDevId) ? pairDevId : did;
            eventBean.setDeviceId(pairDevId);
            if (TextUtils.isEmpty(pairDevId)) {
                return;
            }
        }

        // With isShowNotice off, only event type 100100 continues; every other event ends here.
        if (!HmBaseApplication.isShowNotice) {
            if (eventBean.getEventType() != 100100) {
                return;
            }
        }

        // A video call needs both RSV video support on the device and event id 103700 or 103701,
        // and it is always treated as a strong reminder.
        boolean isSupportRSVVideo = DeviceAbilityTools.INSTANCE.isSupportRSVVideo(did);
        boolean isVideoCall = isSupportRSVVideo && (eventBean.getEventId() == 103701 || eventBean.getEventId() == 103700);
        boolean isStrongReminder = false;
        if (isVideoCall) {
            isStrongReminder = true;
        } else {
            isStrongReminder = getNoHandleStrongRemindEventList().contains(eventBean.getEventId());
        }
        // The strong-reminder route requires the event id to be in EventGroup.getEventTypeList()
        // and, in addition, either a StrongReminderModel row for did or a strong-reminder flag.
        // Events failing this fall through to the high-priority check below.
        if ((LitePal.isExist(StrongReminderModel.class, "deviceId = ? ", did) || isStrongReminder) && EventGroup.getEventTypeList().contains(eventBean.getEventId())) {
            // Order matters here. A video call opens AlarmStrongReminderActivity whatever the
            // foreground state. A listed strong reminder uses the banner or a non-full-screen
            // background notice. Only otherwise are the stored per-device settings consulted.
            if (isVideoCall) {
                videoCallAlarmMsg(HmBaseApplication.getInstance(), did, eventBean);
            } else if (isStrongReminder) {
                // In the foreground the strong reminder appears as a bus banner; in the background
                // it is queued without full screen.
                if (HmBaseApplication.isForeground) {
                    sendBannerReminder(eventBean, did, eventType, pairDevId);
                } else {
                    backgroundInformNotice(eventBean, false);
                }
            } else {
                // 数据库的model.getStrongReminderSwitch()表示总开关
                List<StrongReminderModel> models = LitePal.where("deviceId = ? ", did).find(StrongReminderModel.class);
                // Every row for did with its master switch on is handled in turn, and each one
                // overwrites the static voice and vibration switches, so with several rows the
                // last one decides them.
                ZJLog.d("FRONT_PUSH", "models = " + models);
                for (StrongReminderModel model : models) {
                    if (model.getStrongReminderSwitch()) {
                        boolean isSwitchesRadio = model.getBannersRemindRadio(); // 横幅提醒
                        boolean isFullScreenRadio = model.getFullScreenRemindRadio();// 强提醒
                        EventConfig.isVoiceSwitch = model.getVoiceSwitch();
                        EventConfig.isVibrationSwitch = model.getVibrationSwitch();
                        // The banner takes precedence: in the foreground it posts the bus event,
                        // and in the background it queues a notice that is full-screen if that
                        // radio is also on. With only the full-screen radio on, the foreground
                        // opens AlarmMsgActivity directly and the background queues a full-screen
                        // notice. With neither radio on, a plain background notice is queued,
                        // which backgroundInformNotice drops while the app is in the foreground.
                        if (isSwitchesRadio) {
                            if (HmBaseApplication.isForeground) {
                                sendBannerReminder(eventBean, did, eventType, pairDevId);
                            } else {
                                backgroundInformNotice(eventBean, isFullScreenRadio);
                            }

                        } else if (isFullScreenRadio) {
                            if (HmBaseApplication.isForeground) {
                                alarmMsgFromPush(HmBaseApplication.getInstance(), !TextUtils.isEmpty(pairDevId) ? pairDevId : did, eventBean);
                            } else {
                                backgroundInformNotice(eventBean, isFullScreenRadio);
                            }
                        } else {
                            backgroundInformNotice(eventBean, isFullScreenRadio);
                        }
                    }
                }
            }
        } else if (EventGroup.getHighPriorityEventList().contains(eventBean.getEventId())) {
            // Events outside the strong-reminder route still alert if their id is in the
            // high-priority list: by banner in the foreground, or by a non-full-screen background
            // notice.
            if (HmBaseApplication.isForeground) {
                sendBannerReminder(eventBean, did, eventType, pairDevId);
            } else {
                backgroundInformNotice(eventBean, false);
            }
        }

    }

    /**
     * Writes the static EventConfig.fullScreenAlert that alarmMsg checks before routing; turning
     * it off stops every event that reaches that check.
     */
    public void setFullScreenAlert(boolean fullScreenAlert) {
        EventConfig.fullScreenAlert = fullScreenAlert;
    }

    /**
     * Stores the flag in the static EventConfig.weakNotice, which is shared with anything that
     * reads EventConfig.
     */
    public void setWeakNotice(boolean weakNotice) {
        EventConfig.weakNotice = weakNotice;
    }

    /**
     * Opens AlarmMsgActivity in a new task, which is required because alarmMsg passes the
     * application context rather than an activity. The device id is resolved again through the
     * pairing, but a sub-device id containing "_" on the event is passed whole, with
     * intent_sub_device set to true. The "eventType" extra carries the IoT type and "eventID"
     * carries the event id; the full-screen PendingIntents in both send methods build the same
     * extras.
     */
    public void alarmMsgFromPush(Context context, String did, EventBean eventBean) {
        // 获取设备ID
        String pairDevID = PushHandler.getInstance().getPairDeviceId(did, eventBean.getIoTId());
        did = !TextUtils.isEmpty(pairDevID) ? pairDevID : did;
        Intent intent = new Intent(context, AlarmMsgActivity.class);
        if (!TextUtils.isEmpty(eventBean.getDeviceId()) && eventBean.getDeviceId().contains("_")) {
            intent.putExtra("deviceId", eventBean.getDeviceId());
            intent.putExtra("intent_sub_device", true);
        } else {
            intent.putExtra("deviceId", did);
        }
        intent.putExtra("eventType", eventBean.getIoTType());
        intent.putExtra("eventID", eventBean.getEventId());
        intent.putExtra("eventTitle", eventBean.getTitle());
        intent.putExtra("intent_event_create_time", eventBean.getCreateTime());
        intent.putExtra("from_push", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 处理强提醒
    public void videoCallAlarmMsg(Context context, String did, EventBean eventBean) {
        // Without a device id no call screen is shown.
        if (TextUtils.isEmpty(did)) {
            return;
        }

        // The whole EventBean goes along as "intent_event_bean". groupId is looked up from the SDK
        // device instance of the event's own device id, which can differ from did after alarmMsg
        // rewrites either one.
        Intent intent = new Intent();
        intent.setClass(context, AlarmStrongReminderActivity.class);
        intent.putExtra("eventType", eventBean.getEventType());
        intent.putExtra("intent_event_bean", eventBean);
        intent.putExtra("deviceId", did);
        intent.putExtra("groupId", ZJViewerSdk.getInstance().newDeviceInstance(eventBean.getDeviceId()).getDeviceInfo().getGroupId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);

    }

    /**
     * Exposes the inherited event list that alarmMsg filters with; a null result means alarmMsg
     * applies no filter.
     */
    public List<Integer> getIgnoreEventList() {
        return getEventList();
    }

    /**
     * Chooses the activity a notification tap opens for a LocalPushBean. Types at or above
     * MOTION's value, except INNER_DOORBELL, open CareMainActivity when ConnectionState.getState
     * returns 2 and AdvertisingActivity otherwise, with active_launch false and no device id.
     * Lower types and INNER_DOORBELL use the paired device id when one exists. INNER_DOORBELL with
     * state 2 opens CareMainActivity, and everything else in this group opens
     * PushRealTimeVideoActivity. The returned intent has no flags set.
     */
    @NonNull2
    public Intent getIntent(Context context, int type, LocalPushBean localPushBean) {
        Intent intent = new Intent();
        String did = localPushBean.getDid();
        if (type >= AIIoTTypeEnum.MOTION.intValue() && type != AIIoTTypeEnum.INNER_DOORBELL.intValue()) {
            intent.putExtra("active_launch", false);
            if (ConnectionState.getState(HmBaseApplication.getInstance()) == 2) {
                intent.setClass(context, CareMainActivity.class);
                return intent;
            }
            intent.setClass(context, AdvertisingActivity.class);
            return intent;
        }
        String pairDevId = PushHandler.getInstance().getPairDeviceId(did, localPushBean.getId());
        if (!TextUtils.isEmpty(pairDevId)) {
            did = pairDevId;
        }
        if (ConnectionState.getState(HmBaseApplication.getInstance()) == 2 && type == AIIoTTypeEnum.INNER_DOORBELL.intValue()) {
            intent.setClass(context, CareMainActivity.class);
        } else {
            intent.setClass(context, PushRealTimeVideoActivity.class);
        }
        intent.putExtra("deviceId", did);
        return intent;
    }

    private boolean pushInterval(InnerIoTBean config) {
        return false;
    }

    /**
     * Builds and posts a system notification for one event; in this file PushLocalHandler calls it
     * on the main thread after setting isFullScreen. It stops early when the device's push type is
     * CLOSE. It then fills a LocalPushBean with the title, body, time, event id, device id and IoT
     * id, and picks the notification style from the motion hub's PushFlag property. The "type"
     * used throughout is the event id, not the event type.
     */
    public void localPush(EventBean eventBean) {
        String deviceId = eventBean.getDeviceId();
        // The cached config must exist for this device, because it also supplies the motion hub
        // bean that decides the notification style further down.
        DeviceConfig mConfig = DeviceConfigCache.getInstance().getConfig(deviceId);
        InnerIoTBean eventConfig = mConfig.getInnerIoTBean(AIIoTTypeEnum.EVENT);

        DeviceTypeEnum deviceTypeEnum =
                ZJViewerSdk.getInstance().newDeviceInstance(eventBean.getDeviceId()).getDeviceInfo().getDeviceType();
        // The push policy source depends on device type. Single and split doorbells use the
        // doorbell service's pushType. Picture doorbells skip the check and always continue. Every
        // other device uses DevicePushPolicy.
        if (DeviceTypeEnum.DOORBELL_SINGLE == deviceTypeEnum || DeviceTypeEnum.DOORBELL_SPLIT == deviceTypeEnum) {
            if (((DoorbellManager) ZJViewerSdk.getInstance().getSystemService("doorbell_service"))
                    .getDoorbellParam(eventBean.getDeviceId()).pushType == PushTypeEnum.CLOSE.intValue())
                return;
        } else if (DeviceTypeEnum.PICTURE_DOORBELL != deviceTypeEnum) {
            DevicePushPolicy policy = DevicePushPolicy.obtain(deviceId);
            if (policy.getPushType() == PushTypeEnum.CLOSE) {
                return;
            }
        }
        ZJLog.i(TAG, "enter localPush event = " + eventBean.toString());
        int type = eventBean.getEventId();
        Context context = CareViewerApplication.getInstance().getContext();

        // Falls back to default_new_device_name so the formatted bodies below never show an empty
        // name.
        String name = DeviceManager.getInstance().getSubDeviceName(deviceId);
        if (TextUtils.isEmpty(name)) {
            name = context.getResources().getString(R.string.default_new_device_name);
        }
        // Read once here; it chooses the 103700/103401 body and is passed on to
        // sendCommonNotification, which uses it to keep video calls off the full-screen path.
        boolean isSupportRSVVideo = DeviceAbilityTools.INSTANCE.isSupportRSVVideo(deviceId);
        LocalPushBean localPushBean = new LocalPushBean();
        // Every branch below follows one rule: a non-empty title or content from the event wins,
        // and only an empty one is replaced by the string resource default, most of which format
        // in the device name. For example, event 200003 with an empty title and content "x" gets
        // the squirrel_coming title and the body "x".
        if (type == 200002) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.bird_coming));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                localPushBean.setBody(String.format(context.getString(R.string.if_found_check_it_time), context.getString(R.string.bird_coming)));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }
        } else if (type == 200003) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.squirrel_coming));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                localPushBean.setBody(context.getString(R.string.squirrel_detected_please_check_soon));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }
        } else if (type == 108300) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.car_coming));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                // Html.fromHtml(...).toString() drops the markup from the formatted resource,
                // leaving plain text for the notification body.
                localPushBean.setBody(Html.fromHtml(String.format(context.getResources().getString(R.string.vehicle_detection_push),
                        name)).toString());
            } else {
                localPushBean.setBody(eventBean.getContent());
            }
        } else if (type == 102900
                || type == 102901
                || type == 102902
                || type == 102903
                || type == 102904
                || type == 102905
                || type == 102906
                || type == 110600) {
            // Ids 102900 to 102906 and 110600 share the pets_coming title and pet_detection_push
            // body; the child and elder branches below group several ids the same way.
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.pets_coming));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                localPushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.pet_detection_push), name))));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }
        } else if (type == 109600
                || type == 109601
                || type == 109604
                || type == 109602
                || type == 109603
                || type == 109605
                || type == 109606
                || type == 111000) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.child_detected_push));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                localPushBean.setBody(String.format(context.getResources().getString(R.string.child_found_push), name));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }

        } else if (type == 110300
                || type == 109700
                || type == 109701
                || type == 109702
                || type == 109703) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.elder_detected_push));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                localPushBean.setBody(String.format(context.getResources().getString(R.string.old_man_push), name));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }

        } else if (type == 100400) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.voice_coming));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                localPushBean.setBody(context.getString(R.string.sound_detection_push));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }
        } else if (type == 100100) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.rings_alarm));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                localPushBean.setBody(String.format(context.getResources().getString(R.string.rings_alarm_tips),
                        name));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }
        } else if (type == 101500) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.setting_anti_theft_alarm));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                localPushBean.setBody(String.format(context.getResources().getString(R.string.dismantlement_alarm_tips),
                        name));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }
        } else if (type == 101600 || type == 100021) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.staying_alarm));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                localPushBean.setBody(String.format(context.getResources().getString(R.string.staying_alarm_tips),
                        name));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }
        } else if (type == 101201) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.low_battery_reminder));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                localPushBean.setBody(String.format(context.getResources().getString(R.string.low_battery_reminder_tips),
                        name));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }
        } else if (type == 103700 || type == 103401) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.voice_calls));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                // Devices with RSV video support get text_request_talk and others get
                // your_device_request_speak, both formatted with the device name.
                if (isSupportRSVVideo) {
                    localPushBean.setBody(context.getResources().getString(R.string.text_request_talk, name));
                } else {
                    localPushBean.setBody(String.format(context.getResources().getString(R.string.your_device_request_speak), name));
                }
            } else {
                localPushBean.setBody(eventBean.getContent());
            }
        } else if (eventBean.getEventId() == 100000) {
            if (pushInterval(eventConfig)) return;
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.alarm_motion_detect_label));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                localPushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.message_motion_detect_tips),
                        name))));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }
            lastPushTime = System.currentTimeMillis();
        } else if (type == 100010) {
            if (pushInterval(eventConfig)) return;
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.area_intrusion_warning));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                localPushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.message_motion_fence_detect_tips),
                        name))));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }
            lastPushTime = System.currentTimeMillis();
        } else if (type == 100011) {
            if (pushInterval(eventConfig)) return;
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.zone_exit_prompt));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                localPushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.message_motion_fence_detect_tips),
                        name))));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }
            lastPushTime = System.currentTimeMillis();
        } else if (type == 100020) {
            if (pushInterval(eventConfig)) return;
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.non_motor_vehicle_detection));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                localPushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.message_motion_detect_tips),name))));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }
            lastPushTime = System.currentTimeMillis();
        } else if (eventBean.getEventId() == 100001) {

            if (pushInterval(eventConfig)) return;

            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.push_body_detected_alert_title));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                localPushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.message_person_detect_tips),
                        name))));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }

            lastPushTime = System.currentTimeMillis();
        } else if (type == 701) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.setting_body_sensor_label));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            // The sensor branches (701, 201, 301, 3400, 101 and 102) name the hub IoT accessory
            // instead of the device. The name is looked up from device id, IoT id and IoT type,
            // and the lookup runs only when the event brings no content.
            if (TextUtils.isEmpty(eventBean.getContent())) {
                String hubIoTName = DeviceManager.getInstance().getHubIoTName(deviceId, eventBean.getIoTId(),
                        eventBean.getIoTType());
                localPushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.message_body_sensor_triggered_tips),
                        hubIoTName))));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }

        } else if (type == 201) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.setting_smoke_sensor_label));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                String hubIoTName = DeviceManager.getInstance().getHubIoTName(deviceId, eventBean.getIoTId(),
                        eventBean.getIoTType());
                localPushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.message_smoke_sensor_triggered_tips),
                        hubIoTName))));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }

        } else if (type == 301) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.setting_gas_sensor_label));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                String hubIoTName = DeviceManager.getInstance().getHubIoTName(deviceId, eventBean.getIoTId(),
                        eventBean.getIoTType());
                localPushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.message_gas_sensor_triggered_tips),
                        hubIoTName))));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }

        } else if (type == 3400) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.doorbell_label));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                String hubIoTName = DeviceManager.getInstance().getHubIoTName(deviceId, eventBean.getIoTId(),
                        eventBean.getIoTType());
                localPushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.doorbell_someone_tap_tips),
                        hubIoTName))));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }

        } else if (type == 103701) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.video_call_pop_title));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                localPushBean.setBody(context.getResources().getString(R.string.text_request_talk, name));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }

        } else if (type == 101 || type == 102) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.setting_gate_sensor_label));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                String hubIoTName = DeviceManager.getInstance().getHubIoTName(deviceId, eventBean.getIoTId(),
                        eventBean.getIoTType());
                localPushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.message_magnetometer_sensor_triggered_tips),
                        hubIoTName))));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }

        } else if (type == 100002 || type == 100015) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.face_alert));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                // Face events build the body with parseFaceInfo, so the wording depends on the
                // recognised faces and on the device's face charging.
                localPushBean.setBody(String.valueOf(parseFaceInfo(context, eventBean, name)));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }

        } else if (type == 109301) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.message_type_online_label));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                // These three device-state branches pass the name as a getString format argument,
                // which formats the resource just as String.format would.
                localPushBean.setBody(context.getResources().getString(R.string.device_online_alarm_content, name));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }
        } else if (type == 109300) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.device_offline));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                localPushBean.setBody(context.getResources().getString(R.string.device_offline_alarm_content, name));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }
        } else if (type == 109302) {
            if (TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(context.getResources().getString(R.string.device_sleep_title));
            } else {
                localPushBean.setTitle(eventBean.getTitle());
            }
            if (TextUtils.isEmpty(eventBean.getContent())) {
                localPushBean.setBody(context.getResources().getString(R.string.device_sleep_alarm_content, name));
            } else {
                localPushBean.setBody(eventBean.getContent());
            }
        } else {
            // Unlisted event ids take only what the event carries; with an empty title or content,
            // that bean field keeps whatever LocalPushBean starts with.
            if (!TextUtils.isEmpty(eventBean.getTitle())) {
                localPushBean.setTitle(eventBean.getTitle());
            }

            if (!TextUtils.isEmpty(eventBean.getContent())) {
                localPushBean.setBody(eventBean.getContent());
            }
        }
        // Only the part after the first space is shown; see praseTime.
        localPushBean.setTime(praseTime(eventBean.getCreateTime()));
        // The bean's type is the event id, while sendCommonNotification separately receives the
        // IoT type for choosing channels.
        localPushBean.setType(type);
        localPushBean.setDid(deviceId);
        localPushBean.setId(eventBean.getIoTId());
        // PUSH_TXT is the default. Only a motion hub bean whose IoT type is MOTION can switch to
        // another flag, through its "PushFlag" string property parsed as an integer.
        int pushFlag = PushTypeEnum.PUSH_TXT.intValue();
        HubIoTBean hubIoTBean = mConfig.getHubIoTBean(AIIoTTypeEnum.MOTION);
        if (hubIoTBean != null && hubIoTBean.getIoTType() == AIIoTTypeEnum.MOTION) {
            pushFlag = Integer.valueOf((String) hubIoTBean.getPropMap().get("PushFlag"));
        }

        ZJLog.i(TAG, "转成 localPush localPushBean = " + localPushBean.toString());
        // PUSH_GIF sends the media notification that opens GIFShowActivity; any other flag value,
        // including PUSH_TXT, sends the common notification.
        if (pushFlag == PushTypeEnum.PUSH_GIF.intValue()) {
            sendMediaNotification(context, deviceTypeEnum, localPushBean, eventBean);
        } else {
            sendCommonNotification(context, deviceTypeEnum, eventBean.getIoTType(), localPushBean, eventBean, isSupportRSVVideo);
        }
    }

    /**
     * Turns queued background events into local notifications on the looper it is built with,
     * which here is the main looper.
     */
    public static class PushLocalHandler extends Handler {
        public PushLocalHandler(Looper looper) {
            super(looper);
        }

        /**
         * Reads the message written by backgroundInformNotice. It stores the "isFullScreen" value
         * in the static flag first, so the send methods see it, and then calls localPush; a
         * missing Bundle entry reads as false.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) return;
            boolean isFullScreen0 = msg.getData().getBoolean("isFullScreen");
            isFullScreen = isFullScreen0;
            EventBean eventBean = (EventBean) msg.obj;
            List<Activity> activityList = HmBaseApplication.activityList;
            // With no tracked activities, the push is posted straight from this handler.
            if (activityList.isEmpty()) {
                NotificationManager.getInstance().localPush(eventBean);
                return;
            }
            try {
                // The newest activity's runOnUiThread runs the work at once when called on the UI
                // thread, which is where this main-looper handler runs. An exception from the
                // lookup or from localPush is caught and only logged.
                Activity activity = activityList.get(activityList.size() - 1);
                activity.runOnUiThread(() -> {
                    NotificationManager.getInstance().localPush(eventBean);
                });
            } catch (Exception e) {
                Log.e("notificationmanager", "s失败");
            }
        }
    }

    /**
     * Posts a text notification on one of three channels: high_custom_1 for INNER_DOORBELL IoT
     * types, high_custom_2 for SIGNLANGUAGE or TOUCHCALL IoT types or event 103701, and "push" for
     * the rest. The tap or full-screen target depends on isFullScreen, on whether the event is an
     * RSV video call, and on the device type. The type parameter is the event's IoT type, and it
     * only decides the channel id and sound at the end.
     */
    private void sendCommonNotification(Context context, DeviceTypeEnum deviceTypeEnum, int type, LocalPushBean localPushBean, EventBean eventBean, boolean isSupportRSVVideo) {
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating an id that already exists only updates its
        // name and description, so only the channel matching this event is created or refreshed on
        // each call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel;
            // Create the NotificationChannel
            if (eventBean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL.intValue()) {     // 门铃使用高权限门铃Channel
                notificationChannel = new NotificationChannel("high_custom_1"
                        , HmBaseApplication.getInstance().getString(R.string.default_channel_name),
                        android.app.NotificationManager.IMPORTANCE_HIGH);
                notificationChannel
                        .setDescription(
                                HmBaseApplication.getInstance().getString(R.string.high_custom_1_channel_desc));
            } else if (eventBean.getIoTType() == AIIoTTypeEnum.SIGNLANGUAGE.intValue()
                    || eventBean.getIoTType() == AIIoTTypeEnum.TOUCHCALL.intValue()||eventBean.getEventId()== 103701 ) {
                notificationChannel =
                        new NotificationChannel("high_custom_2",
                                HmBaseApplication.getInstance().getString(R.string.high_custom_2_channel_name),
                                android.app.NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(HmBaseApplication.getInstance().getString(R.string.high_custom_2_channel_desc));
            } else {
                notificationChannel = new NotificationChannel("push"
                        , "push",
                        android.app.NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("local Push");
            }
            notificationManager.createNotificationChannel(notificationChannel);
        }

        if (notificationManager == null) {
            return;
        }

        // The shared counter gives each notification its own id and PendingIntent request code, so
        // a new notification neither replaces the previous one nor rewrites its extras through
        // FLAG_UPDATE_CURRENT. At maxNotificationId the increment gives max + 1, which resets to
        // 0, so ids cycle through 0..max and then reuse old slots.
        ConnectionState.notificationId += 1;
        if (ConnectionState.notificationId > ConnectionState.maxNotificationId) {
            ConnectionState.notificationId = 0;
        }
        // Vibration pattern in milliseconds, alternating off and on: a 200 ms delay, then 2000 on,
        // 2000 off, 200 on, 200 off, 200 on.
        long[] mVibrates = {200, 2000, 2000, 200, 200, 200};
        // Sound resource addressed by its numeric id under the package name; it is used below only
        // for INNER_DOORBELL before Android O.
        Uri soundUri = Uri.parse(new StringBuilder("android.resource://").append(context.getPackageName())
                .append("/2131820562").toString());
        NotificationCompat.Builder builder;
        // The builder's channel mirrors the channel created above; from Android O it is
        // overwritten by setChannelId at the end.
        if (eventBean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL.intValue()) {
            builder = new NotificationCompat.Builder(context, "high_custom_1");
        } else if (eventBean.getIoTType() == AIIoTTypeEnum.SIGNLANGUAGE.intValue()
                || eventBean.getIoTType() == AIIoTTypeEnum.TOUCHCALL.intValue()||eventBean.getEventId()== 103701 ) { // 手语通话需要高权限
            builder = new NotificationCompat.Builder(context, "high_custom_2");
        } else {
            builder = new NotificationCompat.Builder(context, "push");
        }
        // Visibility 1 is VISIBILITY_PUBLIC, which shows the full content on the lock screen.
        // PRIORITY_MAX and DEFAULT_ALL take effect before Android O; from O onward, the channel's
        // importance governs instead.
        builder.setContentTitle(localPushBean.getTitle()).setVibrate(mVibrates)
                .setContentText(localPushBean.getBody()).setPriority(Notification.PRIORITY_MAX)
                .setOngoing(false).setAutoCancel(true).setOnlyAlertOnce(true).setVisibility(1)
                .setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_ALL)
                .setTicker(localPushBean.getBody());
        builder.setSmallIcon(R.drawable.push_small);
        builder.setColor(context.getResources().getColor(R.color.push_small_bg_color));
        // Before Android O the sound is set on the notification itself, while later versions take
        // it from the channel, so this call only matters on older versions.
        if (eventBean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL.intValue() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // 8.0之后使用其他渠道
            builder.setSound(soundUri);
        }

        // The same test as isVideoCall in alarmMsg: RSV support and event id 103700 or 103701.
        boolean isUserRSVGoonEvent = isSupportRSVVideo && (eventBean.getEventId() == 103701 || eventBean.getEventId() == 103700);

        // Full-screen alarms use the same AlarmMsgActivity extras as alarmMsgFromPush, with the
        // event's own device id, and one PendingIntent serves as both the full-screen and the
        // content intent. Video calls never take this path, even when isFullScreen is set.
        if (isFullScreen && !isUserRSVGoonEvent) {
            Intent intent = new Intent(context, AlarmMsgActivity.class);
            intent.putExtra("deviceId", eventBean.getDeviceId());
            intent.putExtra("eventType", eventBean.getIoTType());
            intent.putExtra("eventID", eventBean.getEventId());
            intent.putExtra("eventTitle", eventBean.getTitle());
            intent.putExtra("intent_event_create_time", eventBean.getCreateTime());
            intent.putExtra("from_push", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent;
            // Android S requires every PendingIntent to declare mutability, so FLAG_IMMUTABLE is
            // added there; older versions take FLAG_UPDATE_CURRENT alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(context, ConnectionState.notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(context, ConnectionState.notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // CATEGORY_ALARM with a high-priority full-screen intent lets the system launch the
            // activity directly when the device is locked or idle, instead of only showing a
            // heads-up.
            builder.setCategory(NotificationCompat.CATEGORY_ALARM).setFullScreenIntent(pendingIntent, true).setContentIntent(pendingIntent);
        } else {
            String groupId = ZJViewerSdk.getInstance().newDeviceInstance(eventBean.getDeviceId()).getDeviceInfo().getGroupId();
            Intent intent = new Intent();
            //需要强提醒时
            // 手语通话或触摸通话的push需要跳转页面
            boolean isSignLanguage = (eventBean.getIoTType() == AIIoTTypeEnum.SIGNLANGUAGE.intValue() ||
                    eventBean.getIoTType() == AIIoTTypeEnum.TOUCHCALL.intValue());

            // Tap routing works as follows. RSV video calls open CareMainActivity with the event
            // bean. On doorbell devices, or for sign-language and touch-call IoT types, event
            // 100100 and sign-language events open AlarmStrongReminderActivity, and other doorbell
            // events open CareMainActivity. Gateways open CareMainActivity, and every other device
            // opens LiveVideoActivity.
            if (deviceTypeEnum == DeviceTypeEnum.DOORBELL_SINGLE || deviceTypeEnum == DeviceTypeEnum.DOORBELL_SPLIT || deviceTypeEnum == DeviceTypeEnum.PICTURE_DOORBELL ||
                    isSignLanguage || isUserRSVGoonEvent) {
                if (isUserRSVGoonEvent) {
                    intent.putExtra("intent_event_bean", eventBean);
                    intent.setClass(context, CareMainActivity.class);
                } else if (eventBean.getEventId() == 100100 || isSignLanguage) {
                    intent.setClass(context, AlarmStrongReminderActivity.class);
                    intent.putExtra("eventType", eventBean.getEventType());
                    intent.putExtra("intent_event_bean", eventBean);
                } else {
                    intent.setClass(context, CareMainActivity.class);
                }

            } else if (deviceTypeEnum == DeviceTypeEnum.GATEWAY) {
                intent.setClass(context, CareMainActivity.class);
            } else {
                intent.setClass(context, LiveVideoActivity.class);
            }
            // The device id comes from the bean, which localPush filled with the event's device
            // id; groupId is looked up from the SDK for the same device.
            intent.putExtra("deviceId", localPushBean.getDid());
            intent.putExtra("groupId", groupId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ZJLog.i(TAG, "创建通知 标题 = " + localPushBean.getTitle() + " content = "
                    + localPushBean.getBody() + " deviceId = " + localPushBean.getDid()
                    + " groupId = " + groupId);
            PendingIntent pendingIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(context, ConnectionState.notificationId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent =
                        PendingIntent.getActivity(context, ConnectionState.notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            builder.setContentIntent(pendingIntent);
        }

        // From Android O the channel id is set last and overrides the constructor's channel. It
        // keys on the IoT type passed in, which also sends DOORBELL types to high_custom_1; those
        // versions ignore setSound here in favour of the channel's sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (type == AIIoTTypeEnum.DOORBELL.intValue() || type == AIIoTTypeEnum.INNER_DOORBELL.intValue()) {      // 电话/门铃消息
                builder.setChannelId("high_custom_1").setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131820564"));   // 门铃使用高权限门铃Channel
            } else if (type == AIIoTTypeEnum.SIGNLANGUAGE.intValue()
                    || type == AIIoTTypeEnum.TOUCHCALL.intValue()||eventBean.getEventId()== 103701) { // 手语
                builder.setChannelId("high_custom_2").setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131820587"));  // 手语通知
            } else {
                builder.setChannelId("push");
            }
        }
        Notification notification = builder.build();
        ZJLog.i(TAG, "发送通知 通知Id = " + ConnectionState.notificationId + " 标题 = "
                + localPushBean.getTitle() + " 内容 = " + localPushBean.getBody() + " deviceId = "
                + localPushBean.getDid());
        // Posts with the counter's current value, the same value used above as the PendingIntent
        // request code.
        notificationManager.notify(ConnectionState.notificationId, notification);
    }

    /**
     * Posts the GIF-style notification, using the same id counter and channel rules as
     * sendCommonNotification, except that event 103701 is not given high_custom_2 here. A tap
     * always opens GIFShowActivity with the bean's device id, title, body, time and cloud image
     * file id.
     */
    private void sendMediaNotification(Context context, DeviceTypeEnum deviceTypeEnum, LocalPushBean localPushBean, EventBean eventBean) {
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // The same wrap-around counter as in sendCommonNotification, shared through
        // ConnectionState.
        ConnectionState.notificationId += 1;
        if (ConnectionState.notificationId > ConnectionState.maxNotificationId) {
            ConnectionState.notificationId = 0;
        }
        PendingIntent pendingIntent = null;
        long[] mVibrates = {200, 2000, 2000, 200, 200, 200};
        NotificationCompat.Builder builder;
        if (eventBean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL.intValue()) {
            builder = new NotificationCompat.Builder(context, "high_custom_1");
        } else if (eventBean.getIoTType() == AIIoTTypeEnum.SIGNLANGUAGE.intValue()
                || eventBean.getIoTType() == AIIoTTypeEnum.TOUCHCALL.intValue()) {
            builder = new NotificationCompat.Builder(context, "high_custom_2");
        } else {
            builder = new NotificationCompat.Builder(context, "push");
        }
        // Unlike the common notification, this one uses the care_logo mipmap as the small icon and
        // sets no color.
        builder.setContentTitle(localPushBean.getTitle()).setVibrate(mVibrates)
                .setContentText(localPushBean.getBody())
                .setSmallIcon(R.mipmap.care_logo).setDefaults(Notification.DEFAULT_ALL).setPriority(Notification.PRIORITY_MAX)
                .setOngoing(false).setAutoCancel(true).setOnlyAlertOnce(true).setVisibility(1)
                .setWhen(System.currentTimeMillis()).setTicker(localPushBean.getBody()).build();

        // 2.判断要不要弹出全屏警报
        if (isFullScreen) {
            // When isFullScreen is set, the AlarmMsgActivity intent becomes the full-screen
            // intent; its role as content intent is replaced further down.
            Intent intent = new Intent(context, AlarmMsgActivity.class);
            intent.putExtra("deviceId", eventBean.getDeviceId());
            intent.putExtra("eventType", eventBean.getIoTType());
            intent.putExtra("eventID", eventBean.getEventId());
            intent.putExtra("eventTitle", eventBean.getTitle());
            intent.putExtra("intent_event_create_time", eventBean.getCreateTime());
            intent.putExtra("from_push", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(context, ConnectionState.notificationId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent =
                        PendingIntent.getActivity(context, ConnectionState.notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            builder.setCategory(NotificationCompat.CATEGORY_ALARM).setFullScreenIntent(pendingIntent, true).setContentIntent(pendingIntent);
        } else {
            // The non-full-screen tap target is LiveVideoActivity, or CareMainActivity for
            // gateways, but this content intent is also replaced below.
            String groupId = ZJViewerSdk.getInstance().newDeviceInstance(eventBean.getDeviceId()).getDeviceInfo().getGroupId();
            Intent intent = new Intent();
            if (deviceTypeEnum == DeviceTypeEnum.GATEWAY) {
                intent.setClass(context, CareMainActivity.class);
            } else {
                intent.setClass(context, LiveVideoActivity.class);
            }
            intent.putExtra("deviceId", eventBean.getDeviceId());
            intent.putExtra("groupId", groupId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(context, ConnectionState.notificationId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent =
                        PendingIntent.getActivity(context, ConnectionState.notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            builder.setContentIntent(pendingIntent);
        }

        Notification textNotification = builder.build();

        // 3.创建跳转页面
        Intent gifIntent = new Intent(context, GIFShowActivity.class);
        // Extras for GIFShowActivity; push_time holds the string returned by praseTime.
        gifIntent.putExtra("push_did", localPushBean.getDid());
        gifIntent.putExtra("push_title", localPushBean.getTitle());
        gifIntent.putExtra("push_body", localPushBean.getBody());
        gifIntent.putExtra("push_time", localPushBean.getTime());
        gifIntent.putExtra("cloudImageFileId", localPushBean.getCloudImageFileId());
        gifIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This shares its request code with the PendingIntent above, but the different target
        // component keeps the two from matching, so FLAG_UPDATE_CURRENT does not overwrite the
        // first.
        PendingIntent operationPendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            operationPendingIntent = PendingIntent.getActivity(context, ConnectionState.notificationId, gifIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            operationPendingIntent =
                    PendingIntent.getActivity(context, ConnectionState.notificationId, gifIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // The last setContentIntent wins, so taps open GIFShowActivity in both branches, while any
        // full-screen intent set above stays in place.
        builder.setContentIntent(operationPendingIntent);
        builder.setAutoCancel(true);
        // 4.多渠道处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel id and sound are chosen from the event's IoT type, as at the end of
            // sendCommonNotification.
            if (eventBean.getIoTType() == AIIoTTypeEnum.DOORBELL.intValue()
                    || eventBean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL.intValue()) {
                builder.setChannelId("high_custom_1").setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131820564"));   // 门铃使用高权限门铃Channel

            } else if (eventBean.getIoTType() == AIIoTTypeEnum.SIGNLANGUAGE.intValue()
                    || eventBean.getIoTType() == AIIoTTypeEnum.TOUCHCALL.intValue()) {
                builder.setChannelId("high_custom_2").setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131820587"));  // 手语通知
            } else {
                builder.setChannelId("push");
            }
        }

        textNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        // A fresh build() after all the setters, so the posted notification carries the GIF
        // content intent and the final channel.
        notificationManager.notify(ConnectionState.notificationId, builder.build());
    }
}
