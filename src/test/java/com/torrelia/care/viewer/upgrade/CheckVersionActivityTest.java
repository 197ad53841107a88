/*
 * Drives the firmware upgrade flows through the app's own screens. The first test gives the
 * account two cameras of one product, at 2.0.0 and 2.1.0. It walks from the main list through the
 * live view and settings hub to the check page, reads the release-notes dialog and runs the
 * upgrade. Back on the hub, it checks that the camera reports 2.1.0 and the update row is gone.
 * The second test opens the legacy check page for a newly added device and checks that the start
 * button leads to the cannot-upgrade view.
 */
package com.torrelia.care.viewer.upgrade;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.await;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.awaitStarted;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.LiveVideoActivity;
import com.torrelia.care.viewer.setting.NewDeviceSettingActivity;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.care.viewer.upgrade.oldDevice.OldCheckVersionActivity;
import com.torrelia.framwork.manager.DeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

/** Firmware upgrade: new devices from the settings hub's update row, legacy devices through the old check page. */
@RunWith(RobolectricTestRunner.class)
public class CheckVersionActivityTest {
    private ActivityController<CareMainActivity> main;
    private ActivityController<LiveVideoActivity> live;
    private ActivityController<NewDeviceSettingActivity> hub;

    @After
    public void tearDown() {
        // Closed in reverse order of opening (hub, live, main), each only if the test got far
        // enough to build it.
        if (hub != null) hub.pause().stop().destroy();
        if (live != null) live.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        ZJViewerSdk.getInstance().destroy();
    }

    /**
     * Another camera of the product on the account runs newer firmware, so the camera's own check offers it: the
     * settings page shows the update row, the check page the cloud's release notes, and the upgrade leaves the camera on
     * the new version.
     */
    @Test
    public void olderCameraIsOfferedTheNewerFirmwareAndUpgrades() throws Exception {
        SettingsTestSupport.startSdk();
        String camera = "cam-fw-old-" + UUID.randomUUID();
        String newer = "cam-fw-new-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera, newer);
        // A fresh product id ties only these two cameras together, so no other test's devices
        // share their product.
        String product = "cam-app-" + UUID.randomUUID();
        DeviceBean info = NativeDevice.getInstance().getDeviceInfo(camera);
        info.setAppId(product);
        // The camera under test sits one minor version below its sibling, and that gap is what the
        // check compares.
        info.setDeviceVersion("2.0.0");
        NativeDevice.getInstance().getDeviceInfo(newer).setAppId(product);
        NativeDevice.getInstance().getDeviceInfo(newer).setDeviceVersion("2.1.0");

        main = SettingsTestSupport.openMain();
        RecyclerView rv = SettingsTestSupport.deviceTab(main.get()).mBinding.deviceListRv;
        await(() -> SettingsTestSupport.row(rv, camera) != null);
        ScreenTaps.tap(SettingsTestSupport.row(rv, camera));
        // Builds the live view from the intent that awaitStarted returns for main, so the page
        // runs with the extras the row tap put in it.
        live = Robolectric.buildActivity(LiveVideoActivity.class, awaitStarted(main.get())).setup();
        ScreenTaps.tap(live.get().findViewById(R.id.double_screen_live_video_setting_iv));
        hub = Robolectric.buildActivity(NewDeviceSettingActivity.class, awaitStarted(live.get())).setup();
        View update = hub.get().findViewById(R.id.update_btn);
        // The update row appears asynchronously, so the test waits first and then asserts, which
        // gives a clear message on timeout.
        await(update::isShown);
        assertTrue("no update row", update.isShown());
        ScreenTaps.tap(hub.get().findViewById(R.id.update_device_view));
        // Stopping the hub matches it going into the background while the check page opens, and it
        // lets restart().resume() run the hub's resume path again later.
        hub.pause().stop();

        CheckVersionActivity check = SettingsTestSupport.follow(hub.get(), CheckVersionActivity.class);
        // Waits for the check page's own dialog to close before the release-notes link is tapped.
        await(() -> !check.dialog.isShowing());
        ScreenTaps.tap(check.findViewById(R.id.update_log));
        // The notes dialog is told apart from the page's own dialog by identity, because
        // ShadowDialog reports both simply as the latest dialog.
        await(() -> ShadowDialog.getLatestDialog() != check.dialog);
        Dialog notes = ShadowDialog.getLatestDialog();
        assertEquals("2.1.0", ((TextView) notes.findViewById(R.id.update_firmware_version)).getText().toString());
        // The trailing newline is part of the expected text, so the notes must match exactly, line
        // ending included.
        assertEquals("Firmware 2.1.0 for " + product + "\n",
                ((TextView) notes.findViewById(R.id.update_version_info_tv)).getText().toString());
        ScreenTaps.tap(notes.findViewById(R.id.cloud_dialog));
        ScreenTaps.tap(check.findViewById(R.id.start_download_btn));
        UpgradeFirmwareActivity upgrade = SettingsTestSupport.follow(check, UpgradeFirmwareActivity.class);
        View done = upgrade.findViewById(R.id.btn_done);
        await(done::isShown);
        assertEquals(upgrade.getString(R.string.upgrade_firmware_success_btn),
                ((TextView) upgrade.findViewById(R.id.title)).getText().toString());
        ScreenTaps.tap(done);

        // Restarting and resuming the hub makes it check versions again, now with the camera
        // upgraded.
        hub.restart().resume();
        // the page checks again: the camera now runs the newest firmware of its product
        await(() -> "".equals(DeviceManager.getInstance().getLatestVersion()));
        // Reads the version through a new SDK device instance rather than the DeviceBean changed
        // earlier, so the value reflects what the upgrade left on the camera.
        assertEquals("2.1.0", ZJViewerSdk.getInstance().newDeviceInstance(camera).getDeviceInfo().getDeviceVersion());
        assertEquals(View.GONE, update.getVisibility());
    }

    @Test
    public void legacyDeviceWithoutCardOrLanCannotUpgrade() throws Exception {
        // The device from addDevice gets no further setup, which is the no-card, no-LAN case this
        // test covers.
        String deviceId = addDevice();
        OldCheckVersionActivity check = Robolectric.buildActivity(OldCheckVersionActivity.class,
                device(deviceId)).setup().get();
        ScreenTaps.tap(check.findViewById(R.id.start_download_btn));

        // Both groups are checked, so the page must swap its start view for the cannot-upgrade
        // view and not merely show a tip beside it.
        assertEquals(View.VISIBLE, check.findViewById(R.id.unable_upgrade_group).getVisibility());
        assertEquals(View.GONE, check.findViewById(R.id.start_download_group).getVisibility());
        assertEquals(check.getString(R.string.cant_upgrade_firmware_tips1),
                ((TextView) check.findViewById(R.id.unable_upgrade_tips_tv)).getText().toString());
    }
}
