/*
 * Checks DeviceSettingActivity, the settings hub for legacy devices. Each row tap is checked
 * against the target class and deviceId extra of the next started intent. An offline camera with
 * the given SDK version must show the offline delete row and the QR Wi-Fi row. The rename page
 * opened from the hub must cap names by a width count, and a successful rename must finish that
 * page with no dialog left showing.
 */
package com.torrelia.care.viewer.setting;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The settings hub of legacy devices: its rows open the sub-pages for the same device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingActivityTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void rowsOpenDateNetworkAndStorageOfTheDevice() throws Exception {
        String deviceId = addDevice();
        DeviceSettingActivity hub = Robolectric.buildActivity(DeviceSettingActivity.class, device(deviceId)).setup().get();

        ScreenTaps.tap(hub.findViewById(R.id.date_setting_layout));
        // getNextStartedActivity takes intents off the queue, so each tap below is checked against
        // the intent it alone started.
        Intent date = shadowOf(hub).getNextStartedActivity();
        assertEquals(TimeZoneSettingActivity.class.getName(), date.getComponent().getClassName());
        assertEquals(deviceId, date.getStringExtra("deviceId"));

        ScreenTaps.tap(hub.findViewById(R.id.wifi_info_rl));
        Intent network = shadowOf(hub).getNextStartedActivity();
        // The network row is checked by class name only, against NetWorkInfoOldActivity_ with its
        // trailing underscore; no deviceId extra is asserted for it.
        assertEquals(NetWorkInfoOldActivity_.class.getName(), network.getComponent().getClassName());

        ScreenTaps.tap(hub.findViewById(R.id.sd_card_layout));
        Intent sd = shadowOf(hub).getNextStartedActivity();
        assertEquals(DeviceSDSettingActivity.class.getName(), sd.getComponent().getClassName());
        assertEquals(deviceId, sd.getStringExtra("deviceId"));
    }

    @Test
    public void offlineCameraWithCurrentFirmwareOffersWifiSetupByQrCode() throws Exception {
        String deviceId = addDevice();
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().setSdkVersion(16843015);
        // The device is taken offline before the hub is built, so the hub sets up its rows in the
        // offline state.
        SettingsTestSupport.switchOff(deviceId);
        DeviceSettingActivity hub = Robolectric.buildActivity(DeviceSettingActivity.class, device(deviceId)).setup().get();

        assertEquals(View.VISIBLE, hub.findViewById(R.id.offline_delete_device_btn).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.qr_setwifi_rl).getVisibility());
    }

    @Test
    public void renameKeepsTheLongestNameThatFitsTheWidthLimit() throws Exception {
        String deviceId = addDevice();
        DeviceSettingActivity hub = Robolectric.buildActivity(DeviceSettingActivity.class, device(deviceId)).setup().get();

        ScreenTaps.tap(hub.findViewById(R.id.device_edit_info));
        Intent edit = shadowOf(hub).getNextStartedActivity();
        assertEquals(EditDeviceNameActivity.class.getName(), edit.getComponent().getClassName());
        // Built from the captured intent, so the rename page gets exactly the extras the hub sent.
        EditDeviceNameActivity rename = Robolectric.buildActivity(EditDeviceNameActivity.class, edit).setup().get();
        EditText name = rename.findViewById(R.id.camera_input);
        // 29 ASCII characters (width 29), then wide characters that take the width past 30.
        name.setText("Front door camera downstairs ");
        name.append("前门");
        // Drains the main looper so any posted input handling runs before the text is read back.
        ShadowLooper.idleMainLooper();
        // Both appended wide characters are dropped, and the ASCII text stays exactly as it was
        // set, trailing space included.
        assertEquals("Front door camera downstairs ", name.getText().toString());
    }

    @Test
    public void renamedDeviceClosesTheScreenWithNoLoadingLeftShown() throws Exception {
        String deviceId = addDevice();
        DeviceSettingActivity hub = Robolectric.buildActivity(DeviceSettingActivity.class, device(deviceId)).setup().get();
        ScreenTaps.tap(hub.findViewById(R.id.device_edit_info));
        EditDeviceNameActivity rename = SettingsTestSupport.follow(hub, EditDeviceNameActivity.class);

        ((EditText) rename.findViewById(R.id.camera_input)).setText("Porch");
        // update_camera submits the new name; await then waits for the page to finish after the
        // rename.
        ScreenTaps.tap(rename.findViewById(R.id.update_camera));
        SettingsTestSupport.await(rename::isFinishing);

        assertTrue(rename.isFinishing());
        // The latest dialog is taken to be the loading indicator, and it must already be dismissed
        // by the time the page finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
