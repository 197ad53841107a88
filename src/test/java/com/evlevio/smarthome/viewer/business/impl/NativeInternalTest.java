package com.evlevio.smarthome.viewer.business.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceChargeChangedListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Notices the native client pushes (by method name, from its own thread) reach the SDK's listeners on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class NativeInternalTest {
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void deviceStatusNoticeReachesListenerAndStatus() throws Exception {
        List<DeviceStatusEnum> seen = new CopyOnWriteArrayList<>();
        IDeviceStatusListener listener = (group, deviceId, status) -> seen.add(status);
        ZJViewerSdk.getInstance().registerDeviceStatusListener(listener);
        NativeStandIn.push("onDeviceStateChange", "g1", "dev-st", DeviceStatusEnum.CANUSE.intValue());
        await(() -> !seen.isEmpty());
        ZJViewerSdk.getInstance().unregisterDeviceStatusListener(listener);
        assertEquals(DeviceStatusEnum.CANUSE, seen.get(0));
        assertEquals(DeviceStatusEnum.CANUSE, ZJViewerSdk.getInstance().newDeviceInstance("dev-st").getDevicesStatus());
    }

    @Test
    public void chargeUpdateGoesOnlyToChargeListeners() throws Exception {
        List<String> seen = new CopyOnWriteArrayList<>();
        IDeviceCfgUpdateListener cfg = (deviceId, item) -> seen.add("cfg " + item);
        IDeviceChargeChangedListener charge = deviceId -> seen.add("charge " + deviceId);
        ZJViewerSdk.getInstance().registerDeviceCfgUpdateListener(cfg);
        ZJViewerSdk.getInstance().registerDeviceChargeChangedListener(charge);
        NativeStandIn.push("onDeviceConfigUpdate", "dev-cfg", DeviceCfgItemEnum.CHARGE.intValue());
        NativeStandIn.push("onDeviceConfigUpdate", "dev-cfg", DeviceCfgItemEnum.CAMERA.intValue());
        await(() -> seen.size() >= 2);
        ShadowLooper.idleMainLooper();
        ZJViewerSdk.getInstance().unregisterDeviceCfgUpdateListener(cfg);
        ZJViewerSdk.getInstance().unregisterDeviceChargeChangedListener(charge);
        assertEquals(List.of("charge dev-cfg", "cfg " + DeviceCfgItemEnum.CAMERA), seen);
    }
}
