/*
 * Checks that the HDR switch of DeviceConfigSettingActivity, reached from
 * NewDeviceSettingActivity, writes hdrmode "1" into the camera IoT's buss string without a
 * separate save step. The camera is marked HDR-capable before the screens are built, and the HDR
 * row must then be visible. After the switch is tapped, the test polls the native device's camera
 * entry until it holds a buss value, then matches that value by regex.
 */
package com.torrelia.care.viewer.setting;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The HDR switch of the device config screen, written to the camera at once. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigHdrSettingTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void hdrSwitchedOnIsWrittenToTheCamera() throws Exception {
        String deviceId = addDevice();
        // Set before the hub is built, so the config screen sees HDR support when it lays out its
        // rows.
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().setSupportHDR(true);
        NewDeviceSettingActivity hub = Robolectric.buildActivity(NewDeviceSettingActivity.class, device(deviceId)).setup().get();
        ScreenTaps.tap(hub.findViewById(R.id.setting_device_setting));
        DeviceConfigSettingActivity config = SettingsTestSupport.follow(hub, DeviceConfigSettingActivity.class);
        assertEquals(View.VISIBLE, config.findViewById(R.id.height_dynamic_layout).getVisibility());

        ScreenTaps.tap(config.findViewById(R.id.height_switch));
        // The write is awaited by polling until the camera entry has any buss string at all; null
        // means no write has landed yet.
        SettingsTestSupport.await(() -> cameraBuss(deviceId) != null);

        // The regex ignores case, spans lines and allows spaces around the colon, so only the key
        // and the string value "1" must match. The buss text doubles as the failure message.
        assertTrue(String.valueOf(cameraBuss(deviceId)), String.valueOf(cameraBuss(deviceId)).matches("(?is).*\"hdrmode\"\\s*:\\s*\"1\".*"));
        assertEquals(config.getString(R.string.warnning_save_successfully), SettingsTestSupport.toast());
    }

    /**
     * Returns the buss of the camera entry with IoT id 0 from NativeDevice's list, or null when
     * there is no such entry or it has no buss yet.
     */
    private static String cameraBuss(String deviceId) {
        for (InnerIoTBean b : NativeDevice.getInstance().getInnerIoTInfo(deviceId).getIoTList()) {
            if (b.getIoTType().intValue() == AIIoTTypeEnum.CAMERA.intValue() && b.getIoTId() == 0) return b.getBuss();
        }
        return null;
    }
}
