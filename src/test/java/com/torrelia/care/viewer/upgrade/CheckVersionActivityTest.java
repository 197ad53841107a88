package com.torrelia.care.viewer.upgrade;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.torrelia.care.viewer.R;
import app.weburl.IntentKeys;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.care.viewer.upgrade.oldDevice.OldCheckVersionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Firmware upgrade: new devices from the settings hub, legacy devices through the old check page. */
@RunWith(RobolectricTestRunner.class)
public class CheckVersionActivityTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    /** The release notes come from the cloud's update answer for the camera's product; then the upgrade runs. */
    @Test
    public void newDeviceUpgradeRunsToTheEnd() throws Exception {
        String deviceId = addDevice();
        DeviceBean info = NativeDevice.getInstance().getDeviceInfo(deviceId);
        info.setAppId("cam-app-" + System.nanoTime());
        info.setDeviceVersion("2.1.0");
        // Opened with the extras the settings page's update button gives; that button shows only when the camera's own
        // firmware check reports newer firmware, and the stand-in camera always runs the latest.
        CheckVersionActivity check = Robolectric.buildActivity(CheckVersionActivity.class, device(deviceId)
                .putExtra(IntentKeys.IS_NEW_DEVICE, true).putExtra(IntentKeys.SHOW_UPDATE, true)).setup().get();
        SettingsTestSupport.settle();
        check.findViewById(R.id.update_log).performClick();
        SettingsTestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.update_firmware_version) != null);
        Dialog notes = ShadowDialog.getLatestDialog();
        assertEquals("2.1.0", ((TextView) notes.findViewById(R.id.update_firmware_version)).getText().toString());
        assertEquals("Firmware 2.1.0 for " + info.getAppId() + "\n",
                ((TextView) notes.findViewById(R.id.update_version_info_tv)).getText().toString());
        notes.findViewById(R.id.cloud_dialog).performClick();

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
