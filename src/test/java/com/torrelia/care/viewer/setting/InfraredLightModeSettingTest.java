/*
 * Checks that tapping the automatic option of the infrared mode picker, opened for a freshly added
 * device, sets the device's current IR work mode to AUTO, finishes the picker and returns "autoIR"
 * under "ir_mode". The SDK is destroyed after the test, so the next test's own start of it begins
 * anew.
 */
package com.torrelia.care.viewer.setting;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.viewer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/** Night vision: the IR mode picker sends the chosen mode to the device and returns it. */
@RunWith(RobolectricTestRunner.class)
public class InfraredLightModeSettingTest {
    @After
    public void tearDown() {
        // Destroys the SDK singleton so that each test runs on its own SDK start.
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void autoModeIsSentAndReturned() throws Exception {
        String deviceId = addDevice();
        InfraredLightModeSetting picker = Robolectric.buildActivity(InfraredLightModeSetting.class,
                new Intent().putExtra("deviceId", deviceId)).setup().get();
        ScreenTaps.tap(picker.findViewById(R.id.ir_auto));
        SettingsTestSupport.settle();
        // settle only idles the looper in real time; this further idle also moves the main
        // looper's clock on by three seconds, so tasks posted with a delay of up to three seconds
        // run before the checks.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(IRModeEnum.AUTO, ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().getCurIRWorkMode());
        assertTrue(picker.isFinishing());
        assertEquals("autoIR", shadowOf(picker).getResultIntent().getStringExtra("ir_mode"));
    }
}
