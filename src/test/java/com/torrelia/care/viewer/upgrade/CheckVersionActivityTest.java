package com.torrelia.care.viewer.upgrade;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.NewDeviceSettingActivity;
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
        SettingsTestSupport.online(deviceId);
        DeviceBean info = NativeDevice.getInstance().getDeviceInfo(deviceId);
        info.setAppId("cam-app-" + System.nanoTime());
        info.setDeviceVersion("2.1.0");
        NewDeviceSettingActivity hub = Robolectric.buildActivity(NewDeviceSettingActivity.class, device(deviceId)).setup().get();
        hub.findViewById(R.id.update_btn).performClick();
        CheckVersionActivity check = SettingsTestSupport.follow(hub, CheckVersionActivity.class);
        SettingsTestSupport.settle();
        check.findViewById(R.id.update_log).performClick();
        SettingsTestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.update_firmware_version) != null);
        Dialog notes = ShadowDialog.getLatestDialog();
        assertEquals("2.1.0", ((TextView) notes.findViewById(R.id.update_firmware_version)).getText().toString());
        assertEquals("Firmware 2.1.0 for " + info.getAppId() + "\n",
                ((TextView) notes.findViewById(R.id.update_version_info_tv)).getText().toString());
        notes.findViewById(R.id.cloud_dialog).performClick();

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
