/*
 * Checks that the legacy network info screen, reached from the device settings hub's Wi-Fi row,
 * shows the Wi-Fi the device was moved to: the SSID row is shown, the wired row hidden, and the
 * SSID and a 100% signal appear. The device's Wi-Fi is changed through the SDK before the hub
 * opens.
 */
package com.torrelia.care.viewer.setting;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Network info of a legacy device, opened from the legacy hub's network row (NetWorkInfoOldActivity_). */
@RunWith(RobolectricTestRunner.class)
public class NetWorkInfoOldActivityTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void showsTheWiFiTheDeviceIsOn() throws Exception {
        String deviceId = addDevice();
        // The result code is not checked here; the SSID assertion fails if the change did not
        // take.
        SettingsTestSupport.call(cb -> ZJViewerSdk.getInstance().newDeviceInstance(deviceId).changeWiFi("HomeNet", "pw", cb));

        DeviceSettingActivity hub = Robolectric.buildActivity(DeviceSettingActivity.class, device(deviceId)).setup().get();
        ScreenTaps.tap(hub.findViewById(R.id.wifi_info_rl));
        // follow checks that the hub started NetWorkInfoOldActivity_ and builds it from that
        // intent, so the device extras carry over.
        NetWorkInfoOldActivity_ info = SettingsTestSupport.follow(hub, NetWorkInfoOldActivity_.class);
        // The screen loads its network info asynchronously, so the looper is idled for a while
        // before the views are read.
        SettingsTestSupport.settle();

        assertEquals(View.VISIBLE, info.findViewById(R.id.wifi_ssid_rl).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.wired_rl).getVisibility());
        assertEquals("HomeNet", ((TextView) info.findViewById(R.id.wifi_ssid_tv)).getText().toString());
        assertEquals("100%", ((TextView) info.findViewById(R.id.wifi_signal_tv)).getText().toString());
    }
}
