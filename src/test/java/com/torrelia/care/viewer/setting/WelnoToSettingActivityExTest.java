package com.torrelia.care.viewer.setting;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.viewer.R;

import app.core.SecureMmkv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Light modes of a camera with a white lamp, opened from the device config page's light row. */
@RunWith(RobolectricTestRunner.class)
public class WelnoToSettingActivityExTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    private static WelnoToSettingActivityEx open(String deviceId) {
        // This page is a white-lamp camera's light entry while the cloud gives it no light modes: no PaaS session
        // (an earlier test's token may still be kept), else the settings page offers the light-mode page instead.
        SecureMmkv.INSTANCE.remove("user_paas_token");
        ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo().setSupportWhiteLamp(true);
        NewDeviceSettingActivity hub = Robolectric.buildActivity(NewDeviceSettingActivity.class, device(deviceId)).setup().get();
        ScreenTaps.tap(hub.findViewById(R.id.setting_device_setting));
        DeviceConfigSettingActivity config = SettingsTestSupport.follow(hub, DeviceConfigSettingActivity.class);
        ScreenTaps.tap(config.findViewById(R.id.multi_light_rl));
        WelnoToSettingActivityEx light = SettingsTestSupport.follow(config, WelnoToSettingActivityEx.class);
        try {
            Thread.sleep(1100); // taps less than a second apart are dropped (ClickDebounce)
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return light;
    }

    @Test
    public void infraredOnlyModeIsSentToTheCamera() throws Exception {
        String deviceId = addDevice();
        WelnoToSettingActivityEx light = open(deviceId);
        ScreenTaps.tap(light.findViewById(R.id.new_light_ir_iv));
        SettingsTestSupport.await(light::isFinishing);

        assertEquals(IRModeEnum.AUTO_NOLAMP, ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().getCurIRWorkMode());
        assertEquals(1001, shadowOf(light).getResultCode());
        assertEquals(105, shadowOf(light).getResultIntent().getIntExtra("light_interval", -1));
    }

    @Test
    public void lampForThreeHoursIsScheduledOnTheCamera() throws Exception {
        String deviceId = addDevice();
        WelnoToSettingActivityEx light = open(deviceId);
        // A new device gets the hour options of the new panel; the second is three hours (code 101).
        ScreenTaps.tap(((android.view.ViewGroup) light.findViewById(R.id.new_multi_light_setting)).getChildAt(1));
        SettingsTestSupport.await(light::isFinishing);

        assertEquals(101, shadowOf(light).getResultIntent().getIntExtra("light_interval", -1));
        boolean scheduled = false;
        for (TimePolicyBean p : ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getTimePolicyInfo()) {
            scheduled |= p.getPolicyId() == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue() && p.getEndTime() > p.getStartTime();
        }
        assertTrue("no lamp schedule was set", scheduled);
    }
}
