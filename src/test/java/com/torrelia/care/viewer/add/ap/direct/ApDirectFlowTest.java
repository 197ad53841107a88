package com.torrelia.care.viewer.add.ap.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.CheckBox;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.care.viewer.main.LiveVideoActivity;
import com.torrelia.framwork.manager.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.UUID;

/** AP-direct: reset step, the phone joins the camera hotspot, the camera is found there and watched locally. */
@RunWith(RobolectricTestRunner.class)
public class ApDirectFlowTest {
    private Application app;

    @Before
    public void setUp() {
        app = SettingsTestSupport.startSdk();
        shadowOf(app).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        joinWifi("HomeDirect");
        DeviceManager.currentDeviceId = "";
    }

    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    private void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void cameraOnItsHotspotIsFoundAndItsLiveViewOpens() throws Exception {
        ApDirectResetActivity reset = Robolectric.buildActivity(ApDirectResetActivity.class).setup().get();
        ScreenTaps.tap(((CheckBox) reset.findViewById(R.id.checkbox)));
        ScreenTaps.tap(reset.findViewById(R.id.next_btn));
        Intent toConnect = SettingsTestSupport.awaitStarted(reset);
        assertEquals(ApDirectConnectActivity.class.getName(), toConnect.getComponent().getClassName());
        String groupId = toConnect.getStringExtra("groupId");
        assertNotNull(groupId);
        assertEquals("HomeDirect", toConnect.getStringExtra("before_ssid"));

        joinWifi("Care-AP5501");
        ApDirectConnectActivity connect = Robolectric.buildActivity(ApDirectConnectActivity.class, toConnect).setup().get();
        Intent toDevice = shadowOf(connect).getNextStartedActivity();
        assertEquals(ApDirectDeviceActivityEx.class.getName(), toDevice.getComponent().getClassName());
        assertEquals("Care-AP5501", toDevice.getStringExtra("ssid"));
        assertEquals(groupId, toDevice.getStringExtra("groupId"));

        ApDirectDeviceActivityEx device = Robolectric.buildActivity(ApDirectDeviceActivityEx.class, toDevice).setup().get();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // The camera answers the LAN search on its own hotspot, as the SDK's native client reports it.
        String deviceId = "ap-" + UUID.randomUUID();
        Method found = NativeInternal.class.getDeclaredMethod("onLanSearchResult",
                String.class, String.class, String.class, String.class, int.class, int.class);
        found.setAccessible(true);
        found.invoke(NativeInternal.getInstance(), "LIC-AP", "", deviceId, "192.168.66.1", 0, DeviceTypeEnum.CAMERA.intValue());
        for (int i = 0; i < 50 && device.mDeviceId == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(deviceId, device.mDeviceId);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);

        ScreenTaps.tap(device.findViewById(R.id.liveIv));
        Intent live = shadowOf(device).getNextStartedActivity();
        assertEquals(LiveVideoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(deviceId, live.getStringExtra("deviceId"));
        assertTrue(live.getBooleanExtra("ap_mode", false));
    }

    @Test
    public void hexEscapedNetworkNamesFromTheCameraAreDecoded() {
        // The camera lists non-ASCII SSIDs as "\xNN" escapes; once the markers are gone the hex is read as UTF-8.
        assertEquals("家", ApDirectGetWiFiListActivity.hexStringToString("e5aeb6"));
        assertEquals("AB", ApDirectGetWiFiListActivity.hexStringToString("41 42"));
        assertNull(ApDirectGetWiFiListActivity.hexStringToString(""));
    }
}
