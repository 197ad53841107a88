/*
 * Tests the LAN-search add page, reached through login, the home screen's add button and the LAN
 * icon, with the phone reported as connected to the Wi-Fi network HomeLan.
 * NativeStandIn.cameraNearby puts a camera with an id and address on the network, or removes it
 * when the address is null. A search lists those cameras, and a row's add button opens the naming
 * page with that camera's id. A second test checks that tapping retry while a camera is still
 * listed empties both the adapter and the drawn rows.
 */
package com.torrelia.care.viewer.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.NativeStandIn;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1;
import com.torrelia.care.viewer.main.CareMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.concurrent.TimeUnit;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** LAN search add, from the home screen's add button: a camera on the phone's LAN is listed and bound to a group. */
@RunWith(RobolectricTestRunner.class)
public class LanSearchAddActivityTest {
    /**
     * Random ids mean a camera left behind by another run cannot match this test's rows.
     */
    private final String deviceId = "lan-" + UUID.randomUUID();
    private final String otherId = "lan-" + UUID.randomUUID();

    @Before
    public void setUp() {
        // startSdk returns the Application whose system services are shadowed below.
        Application app = SettingsTestSupport.startSdk();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeLan");
        // Both the Wi-Fi connection info and the active network are set, so the page sees a
        // connected Wi-Fi network.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        // Cameras are removed after every test so they cannot answer a later search.
        NativeStandIn.cameraNearby(deviceId, null); // the cameras leave the phone's network
        NativeStandIn.cameraNearby(otherId, null);
        // The SDK is destroyed after each test, and setUp starts it again.
        ZJViewerSdk.getInstance().destroy();
    }

    /** Signs in and goes home → add → LAN search. */
    private static LanSearchAddActivity openSearch() throws Exception {
        SettingsTestSupport.login();
        CareMainActivity main = SettingsTestSupport.openMain().get();
        // addIconIv is the device tab's add button, which leads to the device-type page.
        ScreenTaps.tap(SettingsTestSupport.deviceTab(main).mBinding.addIconIv);
        AddSelectDeviceTypeActivity1 types = SettingsTestSupport.follow(main, AddSelectDeviceTypeActivity1.class);
        ScreenTaps.tap(types.findViewById(R.id.lan_addition_icon_iv));
        return SettingsTestSupport.follow(types, LanSearchAddActivity.class);
    }

    @Test
    public void foundCameraIsListedAndAddedToAGroup() throws Exception {
        LanSearchAddActivity search = openSearch();
        View searchBtn = search.findViewById(R.id.search_device_btn);
        // The search button starts out enabled, before any search has run.
        assertTrue(searchBtn.isEnabled());

        NativeStandIn.cameraNearby(deviceId, "192.0.2.10");
        NativeStandIn.cameraNearby(otherId, "192.0.2.11");
        ScreenTaps.tap(searchBtn);
        // The short sleep gives the search's work off the main thread time to run, then 3.5 s of
        // looper time lets any delayed posts on the main thread complete.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);

        ListView list = search.findViewById(R.id.device_listView);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Two cameras were placed, so the adapter must hold exactly two rows.
        assertEquals(2, list.getAdapter().getCount());
        // Layout makes the ListView create its child views; without it getChildAt would return
        // nothing.
        ScreenTaps.layout(search);
        View row = null;
        Set<String> shown = new HashSet<>();
        // The rows may come in either order, so each one is matched to a camera by the id text it
        // shows.
        for (int i = 0; i < 2; i++) { // each row tells its camera by id and address
            View child = list.getChildAt(i);
            String id = ((TextView) child.findViewById(R.id.device_id_tv)).getText().toString();
            String ip = ((TextView) child.findViewById(R.id.device_ip_tv)).getText().toString();
            String camera = id.contains(deviceId) ? deviceId : otherId;
            // Each row must show the address that was given to its own camera, not the other
            // camera's address.
            assertTrue(id + " / " + ip, id.contains(camera) && ip.contains(camera.equals(deviceId) ? "192.0.2.10" : "192.0.2.11"));
            shown.add(camera);
            // Keeps the row of deviceId, the camera that gets added.
            row = camera.equals(deviceId) ? child : row;
        }
        // Both cameras appear, rather than one camera listed twice.
        assertEquals(2, shown.size());
        ScreenTaps.tap(row.findViewById(R.id.add_device_btn));

        Intent naming = SettingsTestSupport.awaitStarted(search);
        assertEquals(DeviceAdditionNamingActivity.class.getName(), naming.getComponent().getClassName());
        // The naming page receives the id of the camera whose row was tapped.
        assertEquals(deviceId, naming.getStringExtra("deviceId"));
    }

    @Test
    public void retryWhileACameraIsListedEmptiesTheListForTheNewSearch() throws Exception {
        LanSearchAddActivity search = openSearch();
        View searchBtn = search.findViewById(R.id.search_device_btn);
        ListView list = search.findViewById(R.id.device_listView);
        NativeStandIn.cameraNearby(deviceId, "192.0.2.10");
        ScreenTaps.tap(searchBtn);
        // Waits for the camera's answer to reach the adapter before advancing the looper.
        SettingsTestSupport.await(() -> list.getAdapter().getCount() == 1); // the camera's answer
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        ScreenTaps.layout(search);
        // One drawn row confirms the list is on screen before retry is tapped.
        assertEquals(1, list.getChildCount());

        // the camera leaves and the user taps retry while it is still listed
        NativeStandIn.cameraNearby(deviceId, null);
        ScreenTaps.tap(searchBtn);
        ScreenTaps.layout(search);
        // The adapter is emptied as soon as retry is tapped.
        assertEquals(0, list.getAdapter().getCount());
        // After a fresh layout no stale row views remain, so the ListView was told that its data
        // changed.
        assertEquals("rows of the cleared list still shown", 0, list.getChildCount());
    }
}
