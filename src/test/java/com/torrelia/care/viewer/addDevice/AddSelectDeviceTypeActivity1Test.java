/*
 * A Robolectric test of the add-device choices screen. It starts the SDK, logs in with devices,
 * opens the home screen, and taps the device tab's add button to reach
 * AddSelectDeviceTypeActivity1. It then taps each choice in turn and checks which activity class
 * that tap starts. tearDown destroys the ZJViewerSdk singleton.
 */
package com.torrelia.care.viewer.addDevice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.LanSearchAddActivity;
import com.torrelia.care.viewer.add.ap.ApAddMainActivity;
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity;
import com.torrelia.care.viewer.addDevice.activity.BluetoothAddListActivity;
import com.torrelia.care.viewer.main.CaptureOneActivity;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's add button opens the add-device choices; each choice opens its add flow. */
@RunWith(RobolectricTestRunner.class)
public class AddSelectDeviceTypeActivity1Test {

    @After
    public void tearDown() {
        // Clears the singleton SDK so the next test starts without this login.
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void eachChoiceOpensItsAddFlow() throws Exception {
        SettingsTestSupport.startSdk();
        SettingsTestSupport.loginWithDevices();
        CareMainActivity main = SettingsTestSupport.openMain().get();
        ScreenTaps.tap(SettingsTestSupport.deviceTab(main).mBinding.addIconIv);
        AddSelectDeviceTypeActivity1 types = SettingsTestSupport.follow(main, AddSelectDeviceTypeActivity1.class);

        // The entries and flows arrays are paired by index: the tap on entries[i] must start
        // flows[i]. Both hold five items, and the loop is bounded by entries.length.
        int[] entries = {R.id.scan_added_device_icon_iv, R.id.ap_hotspot_addition_icon_iv, R.id.qr_code_addition_icon_iv,
                R.id.lan_addition_icon_iv, R.id.serach_bluetooth_device_layout};
        Class<?>[] flows = {CaptureOneActivity.class, ApAddMainActivity.class, QRAddMainActivity.class,
                LanSearchAddActivity.class, BluetoothAddListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            ScreenTaps.tap(types, entries[i]);
            // getNextStartedActivity removes the intent it returns from Robolectric's queue. Each
            // pass therefore sees only the intent from its own tap, and the choices screen stays
            // the one being tapped.
            assertEquals(flows[i].getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
