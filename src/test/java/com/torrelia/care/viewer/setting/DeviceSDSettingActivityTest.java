/*
 * Tests two pages reached from DeviceSettingActivity. Formatting the SD card is confirmed in a
 * dialog and must end with the page finishing and a success toast. Choosing the VGA recording
 * stream must return bitstream_setting 1 to the hub and store StreamID "1" in the record IoT's
 * prop JSON.
 */
package com.torrelia.care.viewer.setting;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.google.gson.JsonParser;
import com.torrelia.care.viewer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** SD card and recording stream pages, opened from the legacy hub. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSDSettingActivityTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    /**
     * Builds the legacy hub for a device; each test taps a row on it and follows the page that row
     * started.
     */
    private static DeviceSettingActivity hub(String deviceId) {
        return Robolectric.buildActivity(DeviceSettingActivity.class, device(deviceId)).setup().get();
    }

    @Test
    public void confirmedFormatIsSentAndClosesThePage() throws Exception {
        DeviceSettingActivity hub = hub(addDevice());
        ScreenTaps.tap(hub.findViewById(R.id.sd_card_layout));
        DeviceSDSettingActivity sd = SettingsTestSupport.follow(hub, DeviceSDSettingActivity.class);
        // Lets the page load the card state before format is tapped.
        SettingsTestSupport.settle();

        ScreenTaps.tap(sd.findViewById(R.id.sd_format));
        // right_btn is the confirm button of the format dialog; the format only goes out after it
        // is tapped.
        ScreenTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        SettingsTestSupport.await(sd::isFinishing);
        assertTrue(sd.isFinishing());
        assertEquals(sd.getString(R.string.format_success), SettingsTestSupport.toast());
    }

    @Test
    public void chosenRecordingStreamIsKeptByTheDevice() throws Exception {
        String deviceId = addDevice();
        // The stream row is offered from firmware SDK 16843015 on.
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().setSdkVersion(16843015);
        DeviceSettingActivity hub = hub(deviceId);
        ScreenTaps.tap(hub.findViewById(R.id.bitstream_layout));
        BitstreamSettingActivity stream = SettingsTestSupport.follow(hub, BitstreamSettingActivity.class);

        ScreenTaps.tap(stream.findViewById(R.id.bitstream_vga_layout));
        SettingsTestSupport.await(stream::isFinishing);
        // The result intent carries the chosen stream as an int, with VGA mapped to 1; the -1
        // default makes a missing extra fail.
        assertEquals(1, shadowOf(stream).getResultIntent().getIntExtra("bitstream_setting", -1));
        String prop = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTBean(AIIoTTypeEnum.RECORD).getProp();
        // The prop is parsed as JSON rather than compared as text, so key order and spacing don't
        // matter. StreamID is read as a string, so either a numeric 1 or a quoted "1" passes.
        assertEquals("1", JsonParser.parseString(prop).getAsJsonObject().get("StreamID").getAsString());
    }
}
