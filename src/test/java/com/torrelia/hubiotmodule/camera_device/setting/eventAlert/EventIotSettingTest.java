/*
 * Robolectric test that starts the SDK, logs in with one fresh device and opens the event alert
 * screen for service 300008 with the extras the settings hub passes. It then taps the screen's
 * switch from off to on. After the screen sets RESULT_OK, the test reads the device's IoT instance
 * through the SDK and checks that the device status alarm entry exists and is open. The tap is the
 * only user action, and the result code is the signal that the save has finished.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CompoundButton;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/** An event alert service of the device settings (300008, device status alarm) switched on reaches the device. */
@RunWith(RobolectricTestRunner.class)
public class EventIotSettingTest {
    @After
    public void tearDown() {
        // Runs after each test and destroys the shared SDK instance; the next test starts it again
        // through startSdk.
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void deviceStatusAlarmSwitchedOnIsSentToTheDevice() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        // A random suffix gives each run its own device id, so no state left under an earlier id
        // is found.
        String did = "cam-event-" + UUID.randomUUID();
        String groupId = SettingsTestSupport.loginWithDevices(did);
        // The extras NewDeviceSettingActivity's intelligent service row 300008 gives.
        EventIotSettingActivity screen = Robolectric.buildActivity(EventIotSettingActivity.class, new Intent(app, EventIotSettingActivity.class)
                .putExtra("groupId", groupId).putExtra("deviceId", did).putExtra("eventID", 300008)).setup().get();
        CompoundButton sw = screen.findViewById(com.torrelia.care.viewer.R.id.event_type_switch);
        // The switch must start off; otherwise the tap would turn it off, and the check below
        // would not prove a save.
        assertFalse(sw.isChecked());
        ScreenTaps.tap(sw);

        // The save finishes asynchronously, so await polls until the result code shows it; the
        // assert that follows repeats the condition as the actual check.
        SettingsTestSupport.await(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // A null bean means no entry of that type was stored; a null entry and a closed entry both
        // fail the test.
        InnerIoTBean saved = ZJViewerSdk.getInstance().newIoTInstance(did).getInnerIoTBean(AIIoTTypeEnum.AIIOT_TYPE_DEVICE_STATUS_ALARM);
        assertTrue(saved != null && saved.isOpenFlag());
    }
}
