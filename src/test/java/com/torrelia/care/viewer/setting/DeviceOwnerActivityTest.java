package com.torrelia.care.viewer.setting;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ImageView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Ownership transfer from the legacy hub's owner row. The transfer code comes from the web service; the app
 * refuses loopback web hosts (GatewayBlockInterceptor), so here the service is unreachable and no code is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceOwnerActivityTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void unreachableServiceShowsNoTransferCode() throws Exception {
        String deviceId = addDevice();
        SettingsTestSupport.online(deviceId);
        DeviceSettingActivity hub = Robolectric.buildActivity(DeviceSettingActivity.class, device(deviceId)).setup().get();
        ScreenTaps.tap(hub.findViewById(R.id.device_owner_rl));
        DeviceOwnerActivity owner = SettingsTestSupport.follow(hub, DeviceOwnerActivity.class);
        String failure = owner.getString(R.string.qrcode_failure);
        SettingsTestSupport.await(() -> failure.equals(SettingsTestSupport.toast()));

        assertEquals(failure, SettingsTestSupport.toast());
        assertNull(((ImageView) owner.findViewById(R.id.qrcode_iv)).getDrawable());
    }
}
