/*
 * Checks that a motion-detection change on the camera alert screen reaches the device when the
 * user leaves. The test starts the SDK, signs in with a single camera, opens the device settings
 * as live video would and follows the alarm row to CameraAlertSettingActivity. After the switch is
 * toggled, back asks whether to save; confirming must finish the screen with a result and store
 * motion status in the device's MOTION IoT bean. The @After method destroys the SDK.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.NewDeviceSettingActivity;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.framwork.bean.prop.MotionProp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import json.JsonUtils;

/** The camera's alert settings, opened from the device settings; leaving with a change saves it to the device. */
@RunWith(RobolectricTestRunner.class)
public class CameraAlertSettingTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void motionDetectionTurnedOnIsSavedWhenLeaving() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String did = "cam-alert-" + UUID.randomUUID();
        // The group id returned by sign-in goes into the Intent beside the device id.
        String groupId = SettingsTestSupport.loginWithDevices(did);
        NewDeviceSettingActivity settings = Robolectric.buildActivity(NewDeviceSettingActivity.class,
                new Intent(app, NewDeviceSettingActivity.class).putExtra("groupId", groupId).putExtra("deviceId", did)
                        .putExtra("from_live_video", true)).setup().get();
        ScreenTaps.tap(settings.findViewById(com.torrelia.care.viewer.R.id.setting_alarm_setting_layout));
        CameraAlertSettingActivity alert = SettingsTestSupport.follow(settings, CameraAlertSettingActivity.class);

        CompoundButton motion = alert.findViewById(com.torrelia.care.viewer.R.id.motion_detect_switch);
        // A freshly added camera starts with motion detection off, so the tap below turns it on.
        assertTrue(!motion.isChecked());
        ScreenTaps.tap(motion);
        assertTrue(motion.isChecked());
        // Leaving with a change asks whether to save; the left button saves.
        alert.onBackPressed();
        // The latest shown dialog is the save prompt that back opened.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        ScreenTaps.tap(ask.findViewById(com.torrelia.care.viewer.R.id.left_btn));

        // Saving completes asynchronously; the wait lasts until the screen finishes.
        SettingsTestSupport.await(alert::isFinishing);
        assertTrue(alert.isFinishing());
        // The screen must report result code 1030 with intent_alarm_statu set to true.
        assertEquals(1030, shadowOf(alert).getResultCode());
        assertTrue(shadowOf(alert).getResultIntent().getBooleanExtra("intent_alarm_statu", false));
        // Reads the motion state the device stored as JSON and parses it into MotionProp; a true
        // status shows the change was saved.
        String prop = ZJViewerSdk.getInstance().newIoTInstance(did).getInnerIoTBean(AIIoTTypeEnum.MOTION).getProp();
        assertTrue(((MotionProp) JsonUtils.fromJson(prop, MotionProp.class)).getMotion().getStatus());
    }
}
