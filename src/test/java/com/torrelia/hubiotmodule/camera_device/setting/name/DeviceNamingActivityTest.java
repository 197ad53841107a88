/*
 * Robolectric tests of the device naming screen opened to rename an existing device. Before each
 * test, the SDK is started and a group holding one new device is logged in; open then builds the
 * screen with a given current name. The first test types a name padded with spaces, saves, and
 * advances the main looper past the SDK's polling. It checks that the trimmed name reached the
 * SDK, the result intent and the success toast. The second test types only spaces and checks the
 * failure toast, that the screen stays open and that the stored name is unchanged.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.await;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.groupWith;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.settle;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.startSdk;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.hubiotmodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.UUID;

/** Renaming a device from its settings (NewDeviceSettingActivity's "edit" entry). */
@RunWith(RobolectricTestRunner.class)
public class DeviceNamingActivityTest {
    private Application app;
    /**
     * A fresh id for each test, shared by setUp, open and the assertions.
     */
    private String deviceId;

    @Before
    public void setUp() throws Exception {
        app = startSdk();
        deviceId = "dev-" + UUID.randomUUID();
        // Logs in with a group holding this device, so the SDK's device instance that the tests
        // read belongs to this id.
        groupWith(deviceId);
    }

    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    /**
     * Builds the screen with the device id, its current name and intent_is_add_device set to
     * false, then runs setup so the screen reaches the resumed state.
     */
    private DeviceNamingActivity open(String currentName) {
        Intent intent = new Intent()
                .putExtra("deviceId", deviceId)
                .putExtra("device_name", currentName)
                .putExtra("intent_is_add_device", false);
        return Robolectric.buildActivity(DeviceNamingActivity.class, intent).setup().get();
    }

    @Test
    public void validNameIsSavedThroughTheSdkAndReturned() throws Exception {
        DeviceNamingActivity activity = open("Old cam");
        ((EditText) activity.findViewById(R.id.device_name_et)).setText("  Garden cam ");
        // The name typed above has spaces on both sides, and the assertions expect "Garden cam",
        // so the save must trim them.
        ScreenTaps.tap(activity.findViewById(R.id.save_btn));
        // The device is offline, so the SDK polls it (every 5 s, 6 times) before sending the name.
        ShadowLooper.idleMainLooper(26, java.util.concurrent.TimeUnit.SECONDS);
        // After the delayed main-looper work has run, await polls until the screen finishes, which
        // the assertions below treat as a completed save.
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("Garden cam", ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDeviceName());
        // resultCode() is the screen's own constant, so the test follows any change to its value.
        assertEquals(DeviceNamingActivity.resultCode(), shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertNotNull(result);
        // The result carries both the trimmed name and the device id back to the caller.
        assertEquals("Garden cam", result.getStringExtra("device_name"));
        assertEquals(deviceId, result.getStringExtra("deviceId"));
        // toast() reads the latest toast text, which must be the success string.
        assertEquals(activity.getString(R.string.warnning_save_successfully), toast());
    }

    @Test
    public void blankNameIsRefusedAndNothingIsSent() throws Exception {
        // The stored name is read before the screen opens, so the comparison at the end proves
        // that the refused save changed nothing.
        String before = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDeviceName();
        DeviceNamingActivity activity = open("Old cam");
        ((EditText) activity.findViewById(R.id.device_name_et)).setText("   ");
        ScreenTaps.tap(activity.findViewById(R.id.save_btn));
        // Uses the same 26 seconds as the valid case, so a save that slipped through would have
        // had time to reach the SDK.
        ShadowLooper.idleMainLooper(26, java.util.concurrent.TimeUnit.SECONDS);
        // Lets pending work run before the toast and the stored name are read.
        settle();

        assertEquals(activity.getString(R.string.device_name_save_failed), toast());
        // A refused name leaves the screen open for another try.
        assertFalse(activity.isFinishing());
        assertEquals(before, ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDeviceName());
    }
}
