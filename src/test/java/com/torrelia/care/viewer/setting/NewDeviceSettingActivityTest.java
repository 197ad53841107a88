package com.torrelia.care.viewer.setting;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.share.ShareDeviceMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings hub of new-protocol devices, as the live view opens it. */
@RunWith(RobolectricTestRunner.class)
public class NewDeviceSettingActivityTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    private static NewDeviceSettingActivity open(String deviceId) {
        Intent intent = device(deviceId).putExtra("ap_mode", false).putExtra("from_live_video", true);
        return Robolectric.buildActivity(NewDeviceSettingActivity.class, intent).setup().get();
    }

    @Test
    public void onlineOwnDeviceOpensItsSettingPages() throws Exception {
        String deviceId = addDevice();
        NewDeviceSettingActivity hub = open(deviceId);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.owner_device_layout).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.device_offline_layout).getVisibility());

        ScreenTaps.tap(hub.findViewById(R.id.setting_device_setting));
        Intent config = shadowOf(hub).getNextStartedActivity();
        assertEquals(DeviceConfigSettingActivity.class.getName(), config.getComponent().getClassName());
        assertEquals(deviceId, config.getStringExtra("deviceId"));

        ScreenTaps.tap(hub.findViewById(R.id.setting_device_share_layout));
        Intent share = shadowOf(hub).getNextStartedActivity();
        assertEquals(ShareDeviceMainActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(deviceId, share.getStringExtra("deviceId"));
    }

    @Test
    public void offlineDeviceShowsOnlyNetworkAndRemoval() throws Exception {
        String deviceId = addDevice();
        SettingsTestSupport.switchOff(deviceId);
        NewDeviceSettingActivity hub = open(deviceId);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.device_offline_layout).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.owner_device_layout).getVisibility());
        assertEquals(hub.getString(R.string.default_new_device_name),
                ((TextView) hub.findViewById(R.id.setting_device_name)).getText().toString());
    }
}
