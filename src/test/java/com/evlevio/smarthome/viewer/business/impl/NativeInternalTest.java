/*
 * Switches one logged-in camera off and then on through NativeStandIn and records in one list what
 * the status, config and charge listeners receive. The test then checks the order of those notices
 * and the device status the SDK reports after each step.
 */
package com.evlevio.smarthome.viewer.business.impl;

import static org.junit.Assert.assertEquals;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceChargeChangedListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** Notices the native client sends from its own thread reach the SDK's listeners and its device status on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class NativeInternalTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void cameraSwitchedOffAndOnReachesTheListeners() throws Exception {
        SettingsTestSupport.startSdk();
        String camera = "dev-st-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        // A copy-on-write list is used because listeners add to it while the test thread reads it
        // in the waiting loops.
        List<String> seen = new CopyOnWriteArrayList<>();
        IDeviceStatusListener status = (group, deviceId, state) -> { if (camera.equals(deviceId)) seen.add("status " + state); };
        IDeviceCfgUpdateListener cfg = (deviceId, item) -> { if (camera.equals(deviceId)) seen.add("cfg " + item); };
        // Not filtered by device, so any charge notice at all would show up in the final list and
        // fail the check.
        IDeviceChargeChangedListener charge = deviceId -> seen.add("charge " + deviceId);
        ZJViewerSdk.getInstance().registerDeviceStatusListener(status);
        ZJViewerSdk.getInstance().registerDeviceCfgUpdateListener(cfg);
        ZJViewerSdk.getInstance().registerDeviceChargeChangedListener(charge);

        NativeStandIn.cameraPower(camera, false);
        SettingsTestSupport.await(() -> !seen.isEmpty());
        // The first notice is expected to be the offline status, and getDevicesStatus must already
        // reflect it.
        assertEquals(DeviceStatusEnum.OFFLINE, ZJViewerSdk.getInstance().newDeviceInstance(camera).getDevicesStatus());
        NativeStandIn.cameraPower(camera, true);
        SettingsTestSupport.await(() -> seen.size() >= 3);
        // Once three entries are seen, settle gives any late extra notices time to arrive so that
        // the exact-list check below can catch them.
        SettingsTestSupport.settle();
        // Listeners are removed before asserting so that nothing is appended while the list is
        // being compared.
        ZJViewerSdk.getInstance().unregisterDeviceStatusListener(status);
        ZJViewerSdk.getInstance().unregisterDeviceCfgUpdateListener(cfg);
        ZJViewerSdk.getInstance().unregisterDeviceChargeChangedListener(charge);

        // The configuration of all items goes to the config listeners only, none to the charge listeners.
        assertEquals(List.of("status OFFLINE", "status CANUSE", "cfg ALL"), seen);
        assertEquals(DeviceStatusEnum.CANUSE, ZJViewerSdk.getInstance().newDeviceInstance(camera).getDevicesStatus());
    }
}
