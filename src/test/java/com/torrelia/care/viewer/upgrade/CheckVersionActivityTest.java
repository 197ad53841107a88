package com.torrelia.care.viewer.upgrade;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.setting.ScreenTaps;
import app.weburl.IntentKeys;
import com.torrelia.care.viewer.R;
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
        // Opened with the extras the settings page's update button gives; that button shows only once the page's
        // firmware check, which runs after the device is prepared, reports new firmware.
        CheckVersionActivity check = Robolectric.buildActivity(CheckVersionActivity.class, device(deviceId)
                .putExtra(IntentKeys.IS_NEW_DEVICE, true).putExtra(IntentKeys.SHOW_UPDATE, true)).setup().get();
        SettingsTestSupport.settle();

        ScreenTaps.tap(check.findViewById(R.id.start_download_btn));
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
        ScreenTaps.tap(check.findViewById(R.id.start_download_btn));

        assertEquals(View.VISIBLE, check.findViewById(R.id.unable_upgrade_group).getVisibility());
        assertEquals(View.GONE, check.findViewById(R.id.start_download_group).getVisibility());
        assertEquals(check.getString(R.string.cant_upgrade_firmware_tips1),
                ((TextView) check.findViewById(R.id.unable_upgrade_tips_tv)).getText().toString());
    }
}
