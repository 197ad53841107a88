package com.torrelia.care.viewer.setting;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CaptureOneActivity;
import com.torrelia.care.viewer.main.HumanOwnerChangeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Ownership transfer from the legacy hub's owner row: the owner shows a transfer code, another account takes the camera. */
@RunWith(RobolectricTestRunner.class)
public class DeviceOwnerActivityTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void secondAccountTakesTheCameraWithTheTransferCode() throws Exception {
        String deviceId = addDevice();
        DeviceSettingActivity hub = Robolectric.buildActivity(DeviceSettingActivity.class, device(deviceId)).setup().get();
        ScreenTaps.tap(hub.findViewById(R.id.device_owner_rl));
        DeviceOwnerActivity owner = SettingsTestSupport.follow(hub, DeviceOwnerActivity.class);
        String code = SettingsTestSupport.qrText(owner.findViewById(R.id.qrcode_iv));
        assertTrue(code, code.endsWith("flag=30"));

        // The new owner, with an empty group of its own, scans the code and confirms.
        SettingsTestSupport.login();
        String to = SettingsTestSupport.groupWith();
        CaptureOneActivity scanner = SettingsTestSupport.scan(code);
        HumanOwnerChangeActivity take = Robolectric.buildActivity(HumanOwnerChangeActivity.class,
                SettingsTestSupport.awaitStarted(scanner)).setup().get();
        take.findViewById(R.id.confirm_btn).performClick();
        String added = take.getString(R.string.add_success_tips);
        // The screen waits for the group change, or reports success after 5 s if the change came before it listened.
        for (int i = 0; i < 100 && !added.equals(SettingsTestSupport.toast()); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(added, SettingsTestSupport.toast());
        for (GroupBean g : NativeDevice.getInstance().getGroupList()) {
            assertEquals(g.getGroupId().equals(to), g.getDeviceList().stream().anyMatch(d -> deviceId.equals(d.getDeviceId())));
        }
    }
}
