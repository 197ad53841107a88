/*
 * Shows a full-screen alarm over the lock screen when a device event arrives. onCreate binds the
 * views and click listeners and loads the banner ad. onStart reads the event from the launching
 * intent, maps it to a title, icon and sound, vibrates, shakes the icon and clears the app's
 * notifications. The shared NotificationManager full-screen-alert flag is cleared while the alarm
 * is set up and set back on back, cancel and destroy, and HmBaseApplication.isShowNotice is false
 * from onCreate to onDestroy. The user can either dismiss the alarm or jump to the device's live
 * video.
 */
package com.torrelia.care.viewer.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.MotionEventIDEnum;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.hm.base.HmBaseApplication;
import com.hm.base.OrderPayTracker;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdManager;
import com.torrelia.care.viewer.cloud.CloudBuyActivity;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import com.torrelia.care.viewer.utils.VibrationPlayer;
import com.torrelia.carepro.model.ImageTitleBean;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.view.RoundRectLayout;

import app.core.JumpUtils;
import app.device.DensityUtils;

import app.util2.DateUtil2;
import app.util2.StatusBarUtil;

import java.util.ArrayList;

import app.callbacks.AdSlideshowListener;
import l5.AdCallback;
import slideshow.AdSlideshowBuilder;

/**
 * initView must run before initData, because initData writes into the bound views. onCreate
 * guarantees this by calling initView before the first onStart.
 */
public class AlarmMsgActivity extends Activity {

    private ImageView msgTypeAvatar;
    private TextView eventCrateTime;
    private TextView deviceName;
    private ImageView cancel;
    private TextView msgTypeText;
    private ImageView skip;

    private String deviceId;
    private Animation shake;
    /**
     * Starts as the raw type code from the intent, or -1 when absent. For a push, adjustEventType
     * may replace it with a display code before the icon overrides read it.
     */
    private int eventType;
    /**
     * Defaults to 0 when the intent has no "eventID" extra. For a new-style push it is also the AI
     * sub-type that adjustEventType receives.
     */
    private int eventId;

    private RoundRectLayout vAddLayout;
    /**
     * Replaced by the intent's "eventTitle" extra in initData. When that extra is non-empty, it
     * overrides whatever title the event chain chose.
     */
    private String eventTitle = "";
    private boolean fromPush;
    /**
     * Selects which enum set adjustEventType matches against. Together with eventId == 0, it also
     * decides whether eventId is copied from the mapped eventType.
     */
    private boolean oldPush;
    private boolean isNvrSubDevice;
    /**
     * Looked up only when isNvrSubDevice is true and left null otherwise, so every read of it sits
     * behind that flag.
     */
    private NvrSubDevInfoBean nvrSubDevInfoBean;


    /**
     * super finishes the activity. The flag is then restored, so later events may raise a
     * full-screen alert again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NotificationManager.getInstance().setFullScreenAlert(true);
    }

    /**
     * isShowNotice is cleared before super.onCreate so that, for the whole lifetime of this
     * screen, the application sees the alarm as already on display.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        HmBaseApplication.isShowNotice = false;
        super.onCreate(savedInstanceState);
        HmBaseApplication.activityList.add(this);
        // Lets the window appear above the keyguard and wakes the screen, so the alarm is visible
        // on a locked device.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        StatusBarUtil.create(this).apply();
        setContentView(R.layout.activity_msg);
        initView();
        initEvent();
        // The ad slot key depends on the distribution: the Google Play build reads the English
        // alert banner list and other builds the Chinese one.
        refreshAdView(com.torrelia.framwork.manager.AdManager.Companion.getInstance().getAdList(HmBaseApplication.isGooglePlayVersion() ? "pro_Android_en_alert_banner" : "pro_Android_cn_alert_banner"));

    }

    /**
     * Undoes what onCreate and initData set up: the notice flag, the activity-list entry, the
     * shake animation and the alert flag. It also releases the banner under the same "alert" key
     * used by showBannerAd.
     */
    @Override
    public void onDestroy() {
        HmBaseApplication.isShowNotice = true;
        super.onDestroy();
        HmBaseApplication.activityList.remove(this);
        shake.cancel();
        NotificationManager.getInstance().setFullScreenAlert(true);
        com.torrelia.care.viewer.ad.AdManager.INSTANCE.destroyBannerAd("alert");


    }

    /**
     * Runs from onStart, so every return to the foreground re-reads the intent and replays the
     * vibration, the shake and the sound that onStop released.
     */
    private void initData() {
        NotificationManager.getInstance().setFullScreenAlert(false);
        deviceId = getIntent().getStringExtra("deviceId");
        isNvrSubDevice = getIntent().getBooleanExtra("intent_sub_device", false);
        if (isNvrSubDevice) {
            nvrSubDevInfoBean = DeviceManager.getInstance().getNvrSubDevInfo(deviceId);
        }
        eventType = getIntent().getIntExtra("eventType", -1);
        eventId = getIntent().getIntExtra("eventID", 0);
        eventTitle = getIntent().getStringExtra("eventTitle");

        fromPush = getIntent().getBooleanExtra("from_push", false);
        oldPush = getIntent().getBooleanExtra("is_old_push", false);
        // A missing or empty time falls back to the current time, formatted by DateUtil2.
        String eventCreateTime = getIntent().getStringExtra("intent_event_create_time");
        if (TextUtils.isEmpty(eventCreateTime)) {
            eventCreateTime = DateUtil2.formatDateTime(System.currentTimeMillis());
        }
        // Only the part after the first space is shown. For example, "D T" shows "T". A value with
        // no space leaves the label as the layout set it.
        String[] createTimess = eventCreateTime.split(" ");
        if (createTimess.length > 1) {
            eventCrateTime.setText(createTimess[1]);
        }
        // The SDK's device name comes first. For a sub-device with no name there, the sub-device's
        // own name is used. If that is also empty, a fixed label is joined with the id's tail
        // after the last underscore, so an id "abc_3" shows the label followed by "3".
        String deviceFullName = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDeviceName();
        if (TextUtils.isEmpty(deviceFullName) && isNvrSubDevice) {
            deviceFullName = nvrSubDevInfoBean.getSubDevName();
            if (TextUtils.isEmpty(deviceFullName) && deviceId.contains("_")) {
                deviceFullName = getString(R.string.title_device_name_smart) + deviceId.substring(deviceId.lastIndexOf("_") + 1);
            }
        }
        deviceName.setText(deviceFullName);
        // The shake is kept in a field so onDestroy can cancel it.
        shake = AnimationUtils.loadAnimation(this, R.anim.translate_shake);
        msgTypeAvatar.startAnimation(shake);
        VibrationPlayer.getInstance().vibratePattern();
        // adjustEventType receives the raw type and eventId. In the new-style branch, eventId
        // serves as the AI sub-type that splits motion events.
        if (fromPush) {
            adjustEventType(eventType, eventId);
            // An old-style push carries no event id; it is shown by the code mapped from its type.
            if (oldPush && eventId == 0) {
                eventId = eventType;
            }
        }
        // Title, icon and sound are picked by eventId, which for an old-style push is the code
        // adjustEventType mapped into eventType; eventType also feeds the icon overrides after
        // this chain. An eventId matching no branch, such as the default 0, keeps the layout's
        // text and icon and plays no sound, though the vibration above still runs.
        if (eventId == 200002) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.bird_recognition);
            msgTypeAvatar.setImageResource(R.mipmap.event_service_ic_bird);
        } else if (eventId == 200003) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.squirrel_detection);
            msgTypeAvatar.setImageResource(R.mipmap.event_service_ic_squirrel);
        } else if (eventId == 100021) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.stay_reminder);
            msgTypeAvatar.setImageResource(R.mipmap.event_service_ic_stay);
        } else if (eventId == 100001) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.push_body_detected_alert_title);
            msgTypeAvatar.setImageResource(R.mipmap.message_human_detection);
        } else if (eventId == 3400 || eventId == 3401 || eventId == 100100) {
            VibrationPlayer.getInstance().playSound(R.raw.doorbell);
            msgTypeText.setText(R.string.doorbell_label);
            msgTypeAvatar.setImageResource(R.mipmap.message_doorbell);
        } else if (eventId == 301) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.setting_gas_sensor_label);
            msgTypeAvatar.setImageResource(R.mipmap.message_gas);
        } else if (eventId == 201) {
            VibrationPlayer.getInstance().playSound(R.raw.smokeiot);
            msgTypeText.setText(R.string.setting_smoke_sensor_label);
            msgTypeAvatar.setImageResource(R.mipmap.message_smoke);
        } else if (eventId == 701) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.setting_body_sensor_label);
            msgTypeAvatar.setImageResource(R.mipmap.message_human_infrared);
        } else if (eventId == 101 || eventId == 102) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.setting_gate_sensor_label);
            msgTypeAvatar.setImageResource(R.mipmap.message_ate_sensor);
        } else if (eventId == 100000) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.alarm_motion_detect_label);
            msgTypeAvatar.setImageResource(R.mipmap.message_motion_detection);
        } else if (eventId == 100002 || eventId == 100015) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.alarm_face_detect_label);
            msgTypeAvatar.setImageResource(R.mipmap.event_service_ic_facedet);
        } else if (eventId == 100010) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.area_intrusion_warning);
            msgTypeAvatar.setImageResource(R.mipmap.event_service_ic_zonein);
        } else if (eventId == 100011) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.zone_exit_prompt);
            msgTypeAvatar.setImageResource(R.mipmap.event_service_ic_zoneout);
        } else if (eventId == 100020) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.non_motor_vehicle_detection);
            msgTypeAvatar.setImageResource(R.mipmap.message_non_motor_vehicle);
        } else if (eventId == 103401 || eventId == 103700) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.voice_calls);
            msgTypeAvatar.setImageResource(R.mipmap.message_voice_calls);
        } else if (eventId == 102900) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.pet_identification);
            msgTypeAvatar.setImageResource(R.mipmap.ai_ic_pet);
        } else if (eventId == 108300) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.vehicle_detection);
            msgTypeAvatar.setImageResource(R.mipmap.event_service_ic_car);
        } else if (eventId == 109600 || eventId == 109601 || eventId == 109604 || eventId == 109602 || eventId == 109603 || eventId == 109605 || eventId == 109606) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.child_detected_push);
            msgTypeAvatar.setImageResource(R.mipmap.child_detection_ic);
        } else if (eventId == 109700) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.elder_detected_push);
            msgTypeAvatar.setImageResource(R.mipmap.old_man_detection_ic);
        } else if (eventId == 100400) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.voice_detection);
            msgTypeAvatar.setImageResource(R.mipmap.event_service_sound_detection);
        } else if (eventId == 102800) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.set_power_crying_detection);
            msgTypeAvatar.setImageResource(R.mipmap.event_service_ic_cry);
        } else if (eventId == 110900) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.departure_detection);
            msgTypeAvatar.setImageResource(R.mipmap.event_service_personnel_leave);
        } else if (eventId == 107000) {
            VibrationPlayer.getInstance().playSound(R.raw.full_screen_strong_reminder_alarm);
            msgTypeText.setText(R.string.package_inspection);
            msgTypeAvatar.setImageResource(R.mipmap.package_inspection);
        }
        // A non-empty title from the intent wins over the title picked by the chain above, but
        // leaves the chosen icon and sound as they are.
        if (!TextUtils.isEmpty(eventTitle)) {
            msgTypeText.setText(eventTitle);
        }
        //图像类型
        if (eventType == AIIoTTypeEnum.AIIOT_TYPE_OLD_MAN.intValue()) {
            msgTypeAvatar.setImageResource(R.mipmap.ai_ic_oldman);
            return;
        }
        if (eventType == AIIoTTypeEnum.AIIOT_TYPE_KITCHEN.intValue()) {
            msgTypeAvatar.setImageResource(R.mipmap.ai_ic_kitchen);
            return;
        }
        if (eventType == AIIoTTypeEnum.AIIOT_TYPE_THRESHOLD.intValue()) {
            msgTypeAvatar.setImageResource(R.mipmap.ai_ic_gate);
            return;
        }
        if (eventType == AIIoTTypeEnum.AIIOT_TYPE_PET.intValue()) {
            msgTypeAvatar.setImageResource(R.mipmap.ai_ic_pet);
            return;
        }
        if (eventType == AIIoTTypeEnum.AIIOT_TYPE_CHILD.intValue()) {
            msgTypeAvatar.setImageResource(R.mipmap.child_detection_ic);
        }

    }

    /**
     * Both buttons end this activity. Cancel restores the full-screen-alert flag directly. Skip
     * reaches the same reset through finish and onDestroy.
     */
    private void initEvent() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationManager.getInstance().setFullScreenAlert(true);
                finish();
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group id is read from the SDK at click time rather than from the intent. The
                // live view receives it next to the device id.
                String groupId = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getGroupId();
                Intent intent = new Intent(AlarmMsgActivity.this, LiveVideoActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("groupId", groupId);
                // A sub-device also needs its id, name, channel and firmware version so the live
                // view opens the right channel of the parent device.
                if (isNvrSubDevice) {
                    intent.putExtra("intent_sub_device_id", nvrSubDevInfoBean.getSubDevID());
                    intent.putExtra("device_name", nvrSubDevInfoBean.getSubDevName());
                    intent.putExtra("intent_sub_device_channel_id", nvrSubDevInfoBean.getChannelID());
                    intent.putExtra("intent_sub_device", true);
                    intent.putExtra("check_device_version", nvrSubDevInfoBean.getFirmwareVersion());
                }
                // FLAG_ACTIVITY_NEW_TASK is needed because this alarm can be shown from a push,
                // outside the app's normal task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * Caches every view that initData, initEvent and refreshAdView later write to, including the
     * ad container.
     */
    private void initView() {
        msgTypeAvatar = (ImageView) findViewById(R.id.msg_type_avatar);
        eventCrateTime = (TextView) findViewById(R.id.event_crate_time);
        deviceName = (TextView) findViewById(R.id.device_name);
        cancel = (ImageView) findViewById(R.id.cancel);
        msgTypeText = (TextView) findViewById(R.id.msg_type_text);
        skip = (ImageView) findViewById(R.id.skip);
        vAddLayout = (RoundRectLayout) findViewById(R.id.ad_rrl);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cancels every notification this app has posted, because the alarm now shows the event on
        // screen.
        initData();
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Stops the sound and vibration whenever the screen leaves view. initData starts them again on
     * the next onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        VibrationPlayer.getInstance().release();
    }

    /**
     * 调整EventType
     */
    private void adjustEventType(int iotType, int aiIotType) {
        if (oldPush) {
            if (iotType == PushHandler.OldIoTTypeEnum.MOTION.intValue()) {
                eventType = 100000;
            } else if (iotType == PushHandler.OldIoTTypeEnum.HUMAN_DETECT.intValue()) {
                eventType = 100001;
            } else if (iotType == PushHandler.OldIoTTypeEnum.DOOR_SWITCH.intValue()) {
                eventType = 101;
            } else if (iotType == PushHandler.OldIoTTypeEnum.PIR.intValue()) {
                eventType = 701;
            } else if (iotType == PushHandler.OldIoTTypeEnum.SMOKE_TRANSDUCER.intValue()) {
                eventType = 201;
            } else if (iotType == PushHandler.OldIoTTypeEnum.GAS_SENSOR.intValue()) {
                eventType = 301;
            } else if (iotType == PushHandler.OldIoTTypeEnum.DOORBELL.intValue()) {
                eventType = 3400;
            } else if (iotType == PushHandler.OldIoTTypeEnum.INNER_DOORBELL.intValue()) {
                eventType = 100100;
            }
        } else {
            // Motion is the only type that the second argument refines. For example, a motion type
            // with the HUMAN id gives 100001, and any unlisted motion id falls back to 100000,
            // plain motion.
            if (iotType == AIIoTTypeEnum.MOTION.intValue()) {
                if (aiIotType == MotionEventIDEnum.HUMAN.intValue()) {
                    eventType = 100001;
                } else if (aiIotType == MotionEventIDEnum.FACE.intValue()) {
                    eventType = 100002;
                } else if (aiIotType == MotionEventIDEnum.EBIKE.intValue()) {
                    eventType = 100020;
                } else if (aiIotType == MotionEventIDEnum.MOTION_EVENT_FENCE_IN.intValue()) {
                    eventType = 100010;
                } else {
                    eventType = 100000;
                }
            } else if (iotType == AIIoTTypeEnum.DOOR_SWITCH.intValue()) {
                eventType = 101;
            } else if (iotType == AIIoTTypeEnum.PIR.intValue()) {
                eventType = 701;
            } else if (iotType == AIIoTTypeEnum.SMOKE_TRANSDUCER.intValue()) {
                eventType = 201;
            } else if (iotType == AIIoTTypeEnum.GAS_SENSOR.intValue()) {
                eventType = 301;
            } else if (iotType == AIIoTTypeEnum.DOORBELL.intValue()) {
                eventType = 3400;
            } else if (iotType == AIIoTTypeEnum.INNER_DOORBELL.intValue()) {
                eventType = 100100;
            }
        }
    }

    /**
     * Only the first entry decides the ad kind. An empty list returns before the container is
     * touched, so it keeps whatever its layout holds.
     */
    private void refreshAdView(ArrayList<ImageTitleBean> imageTitleBeans) {
        ZJLog.d("UserFragment", "advertising = " + imageTitleBeans);
        if (imageTitleBeans.isEmpty()) {
            return;
        }

        final ImageTitleBean imageBean = imageTitleBeans.get(0);

        if (com.torrelia.care.viewer.ad.AdManager.INSTANCE.isThirdPartyAd(imageBean)) {

            vAddLayout.removeAllViews();

            // The banner spans the screen width minus 15 on each side. For example, a width of
            // 1080 gives 1080 - 2 * 15 = 1050. A height of 0 is passed to the ad manager as given.
            float adOuterSpace = 15.0f;
            float adWith = DensityUtils.getScreenWidth(this) - 2 * adOuterSpace;
            float adHeight = 0;
            // All three callbacks are empty, so a failed, closed or shown third-party banner
            // changes nothing in this activity.
            com.torrelia.care.viewer.ad.AdManager.INSTANCE.showBannerAd(this, "alert", vAddLayout, adWith, adHeight, new AdCallback() {
                @Override
                public void onError() {
                }

                @Override
                public void onAdClose() {
                }

                @Override
                public void onAdShow() {

                }
            });
            return;
        }

        imageBean.getAdcode();

        // The slideshow gets the whole list, not just the first entry. Closing it hides the
        // container.
        View view = new AdSlideshowBuilder()
            .build(this, imageTitleBeans, new AdSlideshowListener() {
                @Override
                public void onClose() {
                    vAddLayout.setVisibility(View.GONE);
                }

                @Override
                public void onItemClick(int index, ImageTitleBean imageTitleBean) {
                    String TAG = "imageSlideshow";
                    // A click value of 0 makes the item inert, and any other value enables
                    // navigation.
                    if (imageTitleBean.getClick() != 0) {
                        try {
                            // Jump type "1" hands the URL to any app that can view it. Other types
                            // open the URL inside CloudBuyActivity, but only when it is non-empty,
                            // after recording a purchase-page view for the "msg_warning" scene.
                            if ("1".equals(imageTitleBean.getJumpType())) {
                                Uri uri = Uri.parse(imageTitleBean.getClickUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } else {
                                if (!TextUtils.isEmpty(imageTitleBean.getClickUrl())) {
                                    OrderPayTracker.trackOrderPayView("msg_warning","");
                                    Intent intent = new Intent(AlarmMsgActivity.this, CloudBuyActivity.class);
                                    intent.putExtra("title", "广告跳转");
                                    intent.putExtra("entry_scene", "msg_warning");
                                    // Adds the language and user id as query parameters, giving
                                    // url?language=<n>&uid=<id>, joined with & when the URL already has a query.
                                    intent.putExtra("web_url", JumpUtils.INSTANCE.joinQuery(imageTitleBean.getClickUrl(), String.format("language=%1$d&uid=%2$s", ZJUtil.getCurLanguage(), ZJViewerSdk.getInstance().getUserInstance().getUserId())));
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            ZJLog.d(TAG, "image to actvitiy failed  e = " + e);
                        }
                    }
                }
            });

        // A null view from the builder leaves the container unchanged. Otherwise any earlier child
        // is removed first, so the container holds exactly one slideshow.
        if (view != null) {
            if (vAddLayout.getChildCount() > 0) {
                vAddLayout.removeAllViews();
            }
            vAddLayout.setVisibility(View.VISIBLE);
            vAddLayout.addView(view);
            // The tag keeps the first entry, which also chose the ad kind above.
            vAddLayout.setTag(imageBean);
        }
    }
}
