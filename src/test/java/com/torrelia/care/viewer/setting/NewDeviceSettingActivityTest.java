/*
 * Checks the settings hub of new-protocol devices as opened from live video: for an online own
 * device the owner section shows and its rows start the config and share screens with the device
 * id; a single doorbell's config row opens the doorbell setting activity, whose fragment keeps its
 * device id after the activity is recreated; and an offline device shows the offline section with
 * the default name. open builds the hub from the shared device intent plus the two extras the live
 * view adds.
 */
package com.torrelia.care.viewer.setting;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.share.ShareDeviceMainActivity;
import com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.DoorbellSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.fragment.DoorbellSettingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The settings hub of new-protocol devices, as the live view opens it. */
@RunWith(RobolectricTestRunner.class)
public class NewDeviceSettingActivityTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    private static NewDeviceSettingActivity open(String deviceId) {
        // device() puts in the groupId that loginWithDevices stored, so addDevice must run before
        // open.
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
        // getNextStartedActivity takes the started intents off a queue in order, so each tap's
        // intent is read straight after that tap.
        Intent config = shadowOf(hub).getNextStartedActivity();
        assertEquals(DeviceConfigSettingActivity.class.getName(), config.getComponent().getClassName());
        assertEquals(deviceId, config.getStringExtra("deviceId"));

        ScreenTaps.tap(hub.findViewById(R.id.setting_device_share_layout));
        Intent share = shadowOf(hub).getNextStartedActivity();
        assertEquals(ShareDeviceMainActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(deviceId, share.getStringExtra("deviceId"));
    }

    @Test
    public void doorbellSoundAndImagePageSurvivesRotation() throws Exception {
        String deviceId = addDevice();
        // The type is changed before the hub opens, so the hub reads a single doorbell when it
        // chooses which screen the config row starts.
        NativeDevice.getInstance().getDeviceInfo(deviceId).setDeviceType(DeviceTypeEnum.DOORBELL_SINGLE);
        NewDeviceSettingActivity hub = open(deviceId);
        ScreenTaps.tap(hub.findViewById(R.id.setting_device_setting));
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(DoorbellSettingActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<DoorbellSettingActivity> bell = Robolectric.buildActivity(DoorbellSettingActivity.class, next).setup();

        // recreate puts the activity through a configuration change as a rotation does; the
        // fragment found afterwards must still hold the device id and a shown view.
        bell.recreate();
        ShadowLooper.idleMainLooper();

        DoorbellSettingFragment page = SettingsTestSupport.fragment(bell.get(), DoorbellSettingFragment.class);
        assertNotNull(page);
        assertEquals(deviceId, page.deviceId);
        ScreenTaps.assertVisible(page.getView());
    }

    @Test
    public void offlineDeviceShowsOnlyNetworkAndRemoval() throws Exception {
        String deviceId = addDevice();
        // switchOff waits until the SDK reports the device OFFLINE, so the hub reads the offline
        // state when it opens.
        SettingsTestSupport.switchOff(deviceId);
        NewDeviceSettingActivity hub = open(deviceId);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.device_offline_layout).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.owner_device_layout).getVisibility());
        // An offline device shows the default new-device name string in the name row.
        assertEquals(hub.getString(R.string.default_new_device_name),
                ((TextView) hub.findViewById(R.id.setting_device_name)).getText().toString());
    }
}
