/*
 * Tests AP-direct. setUp grants Wi-Fi and location permissions, turns location on, reports a
 * connected Wi-Fi network named HomeDirect and clears the static current device id. joinWifi
 * changes only the reported SSID, which is how the tests move the phone between networks. The
 * tests cover the full path from a scanned code to a local live view, the back arrow on the
 * connected-camera page, the waiting page's return to the phone's own Wi-Fi, the stopping of that
 * page's timers on back, and the decoding of hex-escaped network names.
 */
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
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.NativeStandIn;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1;
import com.torrelia.care.viewer.main.CaptureOneActivity;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.LiveVideoActivity;
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity;
import com.torrelia.care.viewer.add.qrcode.QRAddSelectWiFiActivity;
import com.torrelia.framwork.manager.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.UUID;

/** AP-direct from the home screen's add button and the doorbell's code: ready, Wi-Fi, the phone joins the camera's hotspot, the camera is found there and watched locally. */
@RunWith(RobolectricTestRunner.class)
public class ApDirectFlowTest {
    private Application app;
    /**
     * A random camera id keeps this run's camera apart from any other.
     */
    private final String camera = "ap-" + UUID.randomUUID();

    @Before
    public void setUp() {
        app = SettingsTestSupport.startSdk();
        shadowOf(app).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        // Location is switched on for the whole device, alongside the granted permissions.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        joinWifi("HomeDirect");
        // currentDeviceId is static, so it is cleared to keep a device from an earlier test from
        // carrying over.
        DeviceManager.currentDeviceId = "";
    }

    @After
    public void tearDown() {
        NativeStandIn.cameraNearby(camera, null); // the phone leaves the camera's hotspot
        ZJViewerSdk.getInstance().destroy();
    }

    /**
     * Only the SSID in the connection info changes; the active network stays the connected Wi-Fi
     * set in setUp.
     */
    private void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void cameraOnItsHotspotIsFoundAndItsLiveViewOpens() throws Exception {
        SettingsTestSupport.login();
        CareMainActivity main = SettingsTestSupport.openMain().get();
        ScreenTaps.tap(SettingsTestSupport.deviceTab(main).mBinding.addIconIv);
        AddSelectDeviceTypeActivity1 types = SettingsTestSupport.follow(main, AddSelectDeviceTypeActivity1.class);
        // The doorbell's code: a direct-hotspot camera whose hotspot is Care-AP5501.
        CaptureOneActivity scanner = SettingsTestSupport.scan(types, "f=41&d=3&u=1&s=5501");
        // The page the scanner starts is built from the intent it recorded.
        QRAddMainActivity ready = Robolectric.buildActivity(QRAddMainActivity.class, SettingsTestSupport.awaitStarted(scanner)).setup().get();
        ScreenTaps.tap((CheckBox) ready.findViewById(R.id.device_ready_cb));
        ScreenTaps.tap(ready.findViewById(R.id.next_btn));
        QRAddSelectWiFiActivity wifi = SettingsTestSupport.follow(ready, QRAddSelectWiFiActivity.class);
        ((EditText) wifi.findViewById(R.id.wifi_pwd_et)).setText("secret-1");
        ScreenTaps.tap(wifi.findViewById(R.id.next_btn));
        Intent toConnect = shadowOf(wifi).getNextStartedActivity();
        // For this code, next leads to the direct-connect page rather than to a router step.
        assertEquals(ApDirectConnectActivity.class.getName(), toConnect.getComponent().getClassName());

        // The phone joins the camera's hotspot, where the camera is.
        NativeStandIn.cameraNearby(camera, "192.168.66.1");
        // The camera is placed first, so it is already present when the device page searches.
        joinWifi("Care-AP5501");
        ApDirectConnectActivity connect = Robolectric.buildActivity(ApDirectConnectActivity.class, toConnect).setup().get();
        Intent toDevice = SettingsTestSupport.awaitStarted(connect); // its check of the phone's network, every 3 s
        assertEquals(ApDirectDeviceActivityEx.class.getName(), toDevice.getComponent().getClassName());

        ApDirectDeviceActivityEx device = Robolectric.buildActivity(ApDirectDeviceActivityEx.class, toDevice).setup().get();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS); // its look at the phone's network, after a second
        // The camera answers the LAN search on its own hotspot.
        SettingsTestSupport.await(() -> device.mDeviceId != null);
        assertEquals(camera, device.mDeviceId);
        // Lets the device page's remaining posted steps run before the live button is tapped.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);

        ScreenTaps.tap(device.findViewById(R.id.liveIv));
        Intent live = shadowOf(device).getNextStartedActivity();
        assertEquals(LiveVideoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(camera, live.getStringExtra("deviceId"));
        // ap_mode tells the live page to watch the camera locally.
        assertTrue(live.getBooleanExtra("ap_mode", false));
    }

    @Test
    public void backArrowOnTheConnectedCameraReturnsHome() throws Exception {
        SettingsTestSupport.login();
        NativeStandIn.cameraNearby(camera, "192.168.66.1");
        joinWifi("Care-AP5501");
        // The device page is started directly, with only the hotspot SSID as an extra.
        ApDirectDeviceActivityEx device = Robolectric.buildActivity(ApDirectDeviceActivityEx.class,
                new Intent(app, ApDirectDeviceActivityEx.class).putExtra("ssid", "Care-AP5501")).setup().get();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        SettingsTestSupport.await(() -> device.mDeviceId != null);
        assertEquals(camera, device.mDeviceId);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);

        ScreenTaps.tap(((ViewGroup) device.findViewById(R.id.ap_title)).getChildAt(0)); // the title bar's back arrow
        Intent home = shadowOf(device).getNextStartedActivity();
        // A null here would mean that the back arrow started nothing.
        assertNotNull("the back arrow did nothing", home);
        // The back arrow opens the home screen itself and finishes the device page.
        assertEquals(CareMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(device.isFinishing());
    }

    @Test
    public void phoneLandingOnAnotherWifiDuringSetupGoesBackToItsOwn() {
        // The home network is offered in the scan results so the page can find it and rejoin it.
        ScanResult home = new ScanResult();
        home.SSID = "HomeDirect";
        home.BSSID = "aa:bb:cc:00:00:01";
        home.frequency = 2437;
        home.capabilities = "[ESS]";
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(home));
        joinWifi("Care-AP5501"); // on the camera's hotspot while the camera is given the router
        // before_ssid names the network that the phone is expected to return to.
        ActivityController<ApDirectWaitingActivity> waiting = Robolectric.buildActivity(ApDirectWaitingActivity.class,
                new Intent(app, ApDirectWaitingActivity.class).putExtra("ssid", "HomeDirect").putExtra("wifi_pwd", "secret-1")
                        .putExtra("before_ssid", "HomeDirect")).setup();

        // the hotspot goes away and the phone lands on a neighbour's network
        joinWifi("Neighbour");
        // Only the SSID changed, so this test relies on the page reacting to the connectivity
        // broadcast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertNotNull("no network was joined", shadowOf(wifi).getLastEnabledNetwork());
        int joined = shadowOf(wifi).getLastEnabledNetwork().first;
        // The configuration that was enabled is for HomeDirect, quoted as WifiConfiguration stores
        // it.
        assertEquals("\"HomeDirect\"", shadowOf(wifi).getWifiConfiguration(joined).SSID);
        // The page is shut down so its timers do not outlive the test.
        waiting.pause().stop().destroy();
    }

    @Test
    public void backBeforeTheTimeoutStopsItsTimers() {
        ActivityController<ApDirectWaitingActivity> waiting = Robolectric.buildActivity(ApDirectWaitingActivity.class,
                new Intent(app, ApDirectWaitingActivity.class).putExtra("ssid", "HomeDirect").putExtra("wifi_pwd", "secret-1")
                        .putExtra("before_ssid", "HomeDirect")).setup();
        waiting.get().onBackPressed(); // the user gives up at once
        // Drives the rest of the lifecycle down to destroy, as the system would after a back
        // press.
        waiting.pause().stop().destroy();
        TextView progress = waiting.get().findViewById(R.id.progress_percentage);
        // The progress text is recorded as it stood when the page closed.
        String shown = progress.getText().toString();
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        // After 90 s of looper time the text is unchanged, so no progress timer kept running.
        assertEquals(shown, progress.getText().toString());
        assertTrue("a time-out was reported for the closed page",
                ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("waiting add device time out")));
    }

    @Test
    public void hexEscapedNetworkNamesFromTheCameraAreDecoded() {
        // The camera lists non-ASCII SSIDs as "\xNN" escapes; once the markers are gone the hex is read as UTF-8.
        assertEquals("家", ApDirectGetWiFiListActivity.hexStringToString("e5aeb6"));
        // Spaces between hex pairs are skipped, as the test shows.
        assertEquals("AB", ApDirectGetWiFiListActivity.hexStringToString("41 42"));
        // An empty string yields null, not an empty name.
        assertNull(ApDirectGetWiFiListActivity.hexStringToString(""));
    }
}
