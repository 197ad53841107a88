package com.torrelia.care.viewer.upgrade;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.NewDeviceSettingActivity;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.care.viewer.upgrade.oldDevice.OldCheckVersionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Firmware upgrade: new devices from the settings hub, legacy devices through the old check page. */
@RunWith(RobolectricTestRunner.class)
public class CheckVersionActivityTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void newDeviceUpgradeRunsToTheEnd() throws Exception {
        String deviceId = addDevice();
        SettingsTestSupport.online(deviceId);
        NewDeviceSettingActivity hub = Robolectric.buildActivity(NewDeviceSettingActivity.class, device(deviceId)).setup().get();
        hub.findViewById(R.id.update_btn).performClick();
        CheckVersionActivity check = SettingsTestSupport.follow(hub, CheckVersionActivity.class);
        SettingsTestSupport.settle();

        check.findViewById(R.id.start_download_btn).performClick();
        UpgradeFirmwareActivity upgrade = SettingsTestSupport.follow(check, UpgradeFirmwareActivity.class);
        SettingsTestSupport.await(() -> upgrade.findViewById(R.id.btn_done).getVisibility() == View.VISIBLE);
        assertEquals(upgrade.getString(R.string.upgrade_firmware_success_btn),
                ((TextView) upgrade.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.btn_done).getVisibility());
    }

    @Test
    public void legacyDeviceWithoutCardOrLanCannotUpgrade() throws Exception {
        String deviceId = addDevice();
        OldCheckVersionActivity check = Robolectric.buildActivity(OldCheckVersionActivity.class,
                device(deviceId)).setup().get();
        check.findViewById(R.id.start_download_btn).performClick();

        assertEquals(View.VISIBLE, check.findViewById(R.id.unable_upgrade_group).getVisibility());
        assertEquals(View.GONE, check.findViewById(R.id.start_download_group).getVisibility());
        assertEquals(check.getString(R.string.cant_upgrade_firmware_tips1),
                ((TextView) check.findViewById(R.id.unable_upgrade_tips_tv)).getText().toString());
    }
}
