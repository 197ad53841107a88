/*
 * Tests AP-mode add. setUp grants location permissions, enables GPS and reports the phone as
 * connected to a Wi-Fi network with a random SSID. The first test walks every page, each built by
 * hand from the intent the previous page started: the reset confirmation, the router Wi-Fi and
 * password, the pick of the camera's hotspot from a scan, and the waiting page, which enables a
 * network configuration for that hotspot. The second test makes the join fail so that it is
 * retried, and checks that backing out leaves no retry running when the phone later reaches the
 * hotspot.
 */
package com.torrelia.care.viewer.add.ap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1;
import com.torrelia.care.viewer.main.CareMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/** AP-mode add from the home screen's add button: reset confirmation, router Wi-Fi and password, camera hotspot pick, phone joins the hotspot. */
@RunWith(RobolectricTestRunner.class)
public class ApAddFlowTest {
    private Application app;
    /**
     * A random six-character suffix makes the SSID unique, so the Wi-Fi page is shown to display
     * this exact network.
     */
    private final String home = "Home-" + UUID.randomUUID().toString().substring(0, 6);

    @Before
    public void setUp() {
        app = SettingsTestSupport.startSdk();
        // Location permissions and the GPS provider are enabled in advance, so the pages find them
        // already granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(home);
        // The BSSID is set together with the SSID to give the connection info a full network
        // identity.
        shadowOf(info).setBSSID("aa:bb:cc:00:00:01");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    /**
     * Builds an open network on 2437 MHz (2.4 GHz channel 6); the "[ESS]" capabilities carry no
     * security flag.
     */
    private static ScanResult hotspot(String ssid, String bssid) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = bssid;
        r.frequency = 2437;
        r.capabilities = "[ESS]";
        return r;
    }

    @Test
    public void routerWifiGoesToTheCameraHotspotWhichThePhoneJoins() throws Exception {
        SettingsTestSupport.login();
        CareMainActivity start = SettingsTestSupport.openMain().get();
        ScreenTaps.tap(SettingsTestSupport.deviceTab(start).mBinding.addIconIv);
        AddSelectDeviceTypeActivity1 types = SettingsTestSupport.follow(start, AddSelectDeviceTypeActivity1.class);
        ScreenTaps.tap(types.findViewById(R.id.ap_hotspot_addition_icon_iv));
        ApAddMainActivity main = SettingsTestSupport.follow(types, ApAddMainActivity.class);
        // The reset confirmation box must be ticked before next can lead on.
        ScreenTaps.tap(((CheckBox) main.findViewById(R.id.checkbox)));
        ScreenTaps.tap(main.findViewById(R.id.next_btn));
        Intent toWifi = shadowOf(main).getNextStartedActivity();
        assertEquals(ApAddSelectWiFiActivity.class.getName(), toWifi.getComponent().getClassName());

        // Robolectric does not start activities by itself, so each step is built from the intent
        // its predecessor recorded.
        ApAddSelectWiFiActivity wifiStep = Robolectric.buildActivity(ApAddSelectWiFiActivity.class, toWifi).setup().get();
        assertEquals(home, ((TextView) wifiStep.findViewById(R.id.wifi_ssid_tv)).getText().toString());
        ((EditText) wifiStep.findViewById(R.id.wifi_pwd_et)).setText(" pass-1 ");
        ScreenTaps.tap(wifiStep.findViewById(R.id.next_btn));
        Intent toConnect = SettingsTestSupport.awaitStarted(wifiStep);
        assertEquals(ApAddConnectActivity.class.getName(), toConnect.getComponent().getClassName());
        assertEquals(home, toConnect.getStringExtra("ssid"));
        assertEquals("pass-1", toConnect.getStringExtra("wifi_pwd"));
        // A group id is passed on; only its presence is checked.
        assertNotNull(toConnect.getStringExtra("groupId"));

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The scan lists only the camera's hotspot, so it sits at position 0 of the list.
        shadowOf(wifi).setScanResults(Arrays.asList(hotspot("Care-AP8800", "aa:bb:cc:00:00:09")));
        ApAddConnectActivity pick = Robolectric.buildActivity(ApAddConnectActivity.class, toConnect).setup().get();
        ListView hotspots = pick.findViewById(R.id.hotspot_list);
        // Fires the list's item click for position 0 without a row view.
        hotspots.performItemClick(null, 0, 0);
        Intent toWaiting = shadowOf(pick).getNextStartedActivity();
        assertEquals(ApAddWaitingActivityEx.class.getName(), toWaiting.getComponent().getClassName());

        Robolectric.buildActivity(ApAddWaitingActivityEx.class, toWaiting).setup();
        // first of getLastEnabledNetwork is the network id of the configuration that was enabled.
        int joined = shadowOf(wifi).getLastEnabledNetwork().first;
        // WifiConfiguration SSIDs are stored inside double quotes.
        assertEquals("\"Care-AP8800\"", shadowOf(wifi).getWifiConfiguration(joined).SSID);
    }

    @Test
    public void cancelWhileTheJoinIsRetriedEndsTheRetries() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setAddNetworkFailure(); // the phone fails to join the camera's hotspot, so the join is retried
        // The waiting page is built directly, with the router SSID, the password and the chosen
        // hotspot as its extras.
        ApAddWaitingActivityEx waiting = Robolectric.buildActivity(ApAddWaitingActivityEx.class,
                new Intent(app, ApAddWaitingActivityEx.class).putExtra("ssid", home).putExtra("wifi_pwd", "pass-1")
                        .putExtra("selected_ap", hotspot("Care-AP8800", "aa:bb:cc:00:00:09"))).setup().get();
        waiting.onBackPressed(); // the user gives up
        // Back finishes the page immediately.
        assertTrue(waiting.isFinishing());

        WifiInfo info = ShadowWifiInfo.newInstance(); // later the phone is on the hotspot after all
        shadowOf(info).setSSID("Care-AP8800");
        // From here the connection info reports the camera's hotspot as the current network.
        shadowOf(wifi).setConnectionInfo(info);
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS); // no join retry is left to find it there and crash
    }
}
