/*
 * Robolectric tests of the Wi-Fi step of adding a camera by QR code. setUp makes the phone look
 * connected to a randomly named home Wi-Fi, with location on and the location and Wi-Fi
 * permissions granted. openWifiStep then reaches the step the way a user would, through
 * QRAddMainActivity. Each test puts scan results into the shadow WifiManager and opens the network
 * dialog from the change link. It lays out the dialog's list so that rows exist, then taps a row
 * and checks what the step shows.
 */
package com.torrelia.care.viewer.add.qrcode;

import static org.junit.Assert.assertEquals;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.UUID;

/** Wi-Fi step of QR provisioning: the phone's scanned networks offered for the camera (the whole add: QRAddShowCodeActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class QRAddSelectWiFiActivityTest {
    private Application app;
    /**
     * The home network's name gets a random six-character suffix, so an assert on it only passes
     * when the app shows this run's connection info.
     */
    private final String home = "Home-" + UUID.randomUUID().toString().substring(0, 6);

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Android hands out Wi-Fi scan results and SSIDs only with location permission and
        // location services on, so both are set before any screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The phone's current connection is this run's home network on BSSID ...:01 at 2437 MHz,
        // which is a 2.4 GHz channel. The scan list later reuses the same SSID and BSSID.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(home);
        shadowOf(info).setBSSID("aa:bb:cc:00:00:01");
        shadowOf(info).setFrequency(2437);
        shadowOf(wifi).setConnectionInfo(info);
        // The active network is reported as connected Wi-Fi, so the app sees the phone on Wi-Fi
        // rather than offline or on mobile data.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    /** QRAddMainActivity's next step, with the extras the scanner gives it. */
    private QRAddSelectWiFiActivity openWifiStep() {
        // The deviceId extra is left empty here.
        Intent scanned = new Intent().putExtra("add_device_type", "qr_add_device_type")
                .putExtra("device_type", "camera_device").putExtra("deviceId", "");
        QRAddMainActivity main = Robolectric.buildActivity(QRAddMainActivity.class, scanned).setup().get();
        // The ready box is ticked before Next, and openWifiStep needs Next to start an activity.
        // If it starts none, getNextStartedActivity gives null and the build below gets no intent.
        ScreenTaps.tap(((CheckBox) main.findViewById(R.id.device_ready_cb)));
        ScreenTaps.tap(main.findViewById(R.id.next_btn));
        // Robolectric does not launch started activities by itself, so the intent
        // QRAddMainActivity started is replayed into a new QRAddSelectWiFiActivity.
        return Robolectric.buildActivity(QRAddSelectWiFiActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Builds a ScanResult by setting its public fields. Every network gets the same WPA2-PSK
     * capabilities, so each one looks password-protected.
     */
    private static ScanResult network(String ssid, String bssid, int frequency, int level) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = bssid;
        r.frequency = frequency;
        r.level = level;
        r.capabilities = "[WPA2-PSK-CCMP]";
        return r;
    }

    /**
     * findViewHolderForAdapterPosition only returns a holder once the list has been laid out.
     * Callers measure and lay out first, or this throws a NullPointerException.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.wifi_name_tv)).getText().toString();
    }

    @Test
    public void wifiListOffersScannedNetworksAndThePickFillsTheStep() {
        QRAddSelectWiFiActivity step = openWifiStep();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Four networks: Office at 2412 MHz and -70 dBm, the phone's own network at 2437 and -40,
        // Care-AP123 at 2437 and -30, and Fast5 at 5180 MHz, the only 5 GHz one. The scan results
        // are set before the dialog is opened.
        shadowOf(wifi).setScanResults(Arrays.asList(
                network("Office", "aa:bb:cc:00:00:02", 2412, -70),
                network(home, "aa:bb:cc:00:00:01", 2437, -40),
                network("Care-AP123", "aa:bb:cc:00:00:03", 2437, -30),
                network("Fast5", "aa:bb:cc:00:00:04", 5180, -35)));

        ScreenTaps.tap(step.findViewById(R.id.change_wifi_tv));
        // Running the main looper's tasks due in the next three seconds lets the delayed work
        // behind the dialog finish before it is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.wifi_list);
        // A 1000 by 2000 layout box is enough for RecyclerView to bind every row, so view holders
        // exist for all the positions read below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The device hotspot is left out; the 2.4 GHz rows come before the 5 GHz one.
        assertEquals(3, list.getAdapter().getItemCount());
        // With Care-AP123 dropped, the three rows are Office, home and Fast5, and the 5 GHz Fast5
        // must be last, at position 2.
        assertEquals("Fast5", name(list, 2));
        // The order of the two 2.4 GHz rows is not fixed here. Office is looked for at 0 and
        // otherwise assumed at 1, which the next assert checks.
        int office = "Office".equals(name(list, 0)) ? 0 : 1;
        assertEquals("Office", name(list, office));
        ScreenTaps.tap(list.findViewHolderForAdapterPosition(office).itemView);

        // Picking a row must put its SSID into the step and enable Next. No password is typed,
        // because Next only has to be enabled, not pressed.
        assertEquals("Office", ((TextView) step.findViewById(R.id.wifi_ssid_tv)).getText().toString());
        assertTrue(step.findViewById(R.id.next_btn).isEnabled());
    }

    /** Leaving the step after a pick and coming back keeps the picked network. */
    @Test
    public void pickedNetworkStaysWhenTheStepResumes() {
        QRAddSelectWiFiActivity step = openWifiStep();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // With a single scanned network, Office is the only row, at position 0.
        shadowOf(wifi).setScanResults(Arrays.asList(network("Office", "aa:bb:cc:00:00:02", 2412, -70)));
        ScreenTaps.tap(step.findViewById(R.id.change_wifi_tv));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.wifi_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ScreenTaps.tap(list.findViewHolderForAdapterPosition(0).itemView);

        // Pausing and resuming through Instrumentation runs the activity's lifecycle callbacks.
        // Office must still be shown afterwards, although the phone is still connected to the home
        // network from setUp.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(step);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(step);
        assertEquals("Office", ((TextView) step.findViewById(R.id.wifi_ssid_tv)).getText().toString());
    }
}
