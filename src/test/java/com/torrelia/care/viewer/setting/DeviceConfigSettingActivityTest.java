/*
 * Opens DeviceConfigSettingActivity from the device settings row of NewDeviceSettingActivity and
 * checks that two settings land in the SDK's camera info. Flipping the audio switch and saving
 * must finish the page and store the opposite of the microphone flag read beforehand. Choosing the
 * upside-down option in the position dialog must set the vertical-down bit of the current
 * inversion type and show the reversed label.
 */
package com.torrelia.care.viewer.setting;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum;
import com.torrelia.care.viewer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sound and image settings ("device config"), opened from the new-device settings hub. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigSettingActivityTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    private static DeviceConfigSettingActivity open(String deviceId) {
        NewDeviceSettingActivity hub = Robolectric.buildActivity(NewDeviceSettingActivity.class, device(deviceId)).setup().get();
        ScreenTaps.tap(hub.findViewById(R.id.setting_device_setting));
        return SettingsTestSupport.follow(hub, DeviceConfigSettingActivity.class);
    }

    @Test
    public void microphoneChoiceIsSavedToTheDevice() throws Exception {
        String deviceId = addDevice();
        // Read before the page opens, so the assertion holds whichever way the flag starts.
        boolean before = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().isMicOpenFlag();
        DeviceConfigSettingActivity config = open(deviceId);
        android.view.View audio = config.findViewById(R.id.audio_switch);
        // Pressed before the tap, so code that checks isPressed() treats the change as a user
        // touch.
        audio.setPressed(true);
        ScreenTaps.tap(audio);
        ScreenTaps.tap(config.findViewById(R.id.option_layout));
        SettingsTestSupport.await(config::isFinishing);

        assertTrue(config.isFinishing());
        assertEquals(!before, ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().isMicOpenFlag());
    }

    @Test
    public void upsideDownPictureIsSentToTheDevice() throws Exception {
        String deviceId = addDevice();
        DeviceConfigSettingActivity config = open(deviceId);
        ScreenTaps.tap(config.findViewById(R.id.device_position_rl));
        // The position row opens a dialog; uprun is its upside-down choice, picked from the most
        // recently shown dialog.
        ScreenTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.uprun));
        SettingsTestSupport.settle();

        int sent = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().getCurInversionType();
        // The inversion type is checked as a bit mask: any value with the VERTICAL_DOWN bit set
        // passes, whatever other bits it carries.
        assertTrue((sent & InversionTypeEnum.VERTICAL_DOWN.intValue()) > 0);
        assertEquals(config.getString(R.string.text_camera_reversed),
                ((TextView) config.findViewById(R.id.device_position_tv)).getText().toString());
    }
}
