package com.torrelia.care.viewer.workmode;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.NewDeviceSettingActivity;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Work mode lives in the cloud (PaaS); without the account's PaaS token nothing is loaded or offered. */
@RunWith(RobolectricTestRunner.class)
public class WorkModeActivityTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void withoutCloudTokenWorkModeIsNotOffered() throws Exception {
        String deviceId = addDevice();
        SettingsTestSupport.online(deviceId);
        NewDeviceSettingActivity hub = Robolectric.buildActivity(NewDeviceSettingActivity.class, device(deviceId)).setup().get();
        SettingsTestSupport.settle();
        assertEquals(View.GONE, hub.findViewById(R.id.workModeRLayout).getVisibility());

        WorkModeActivity page = Robolectric.buildActivity(WorkModeActivity.class,
                new Intent().putExtra("deviceId", deviceId)).setup().get();
        String invalid = page.getString(R.string.work_mode_token_invalid);
        SettingsTestSupport.await(() -> invalid.equals(SettingsTestSupport.toast()));
        assertEquals(invalid, SettingsTestSupport.toast());
    }
}
