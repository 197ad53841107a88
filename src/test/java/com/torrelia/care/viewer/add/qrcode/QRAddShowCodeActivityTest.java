/*
 * An end-to-end test of adding a camera by QR code, driven through the screens from login to the
 * home list. setUp starts the SDK and makes the phone look connected to a randomly named home
 * Wi-Fi with location on. The test walks from the home screen to the code screen, with follow
 * giving each next screen by class. It reads the text in the QR image and hands it to
 * NativeStandIn.cameraScansQr as a camera's scan. Then it waits for the naming screen, saves a
 * name, and rebuilds the home screen from the intent the naming screen starts. tearDown destroys
 * the ZJViewerSdk singleton, so no SDK state carries into the next test.
 */
package com.torrelia.care.viewer.add.qrcode;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.await;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.awaitStarted;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.follow;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.NativeStandIn;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.DeviceAdditionNamingActivity;
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.UUID;

import app.util2.SharedPrefsHelper;

/**
 * Adding a camera by QR code from the home screen: the add button, the ready box, the phone's Wi-Fi and its
 * password, the code shown; the camera scans it and binds, is named, and is listed online at home.
 */
@RunWith(RobolectricTestRunner.class)
public class QRAddShowCodeActivityTest {
    /**
     * The home SSID has a random suffix, so the asserts on the code's fields and on the saved
     * password only match this run's network.
     */
    private final String home = "Home-" + UUID.randomUUID().toString().substring(0, 6);

    @Before
    public void setUp() {
        // startSdk returns the Application that the phone settings below are applied to.
        Application app = SettingsTestSupport.startSdk();
        // The phone: on its home Wi-Fi, location on and allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(home);
        shadowOf(info).setBSSID("aa:bb:cc:00:00:01");
        shadowOf(info).setFrequency(2437);
        // The phone's connection: the home SSID on BSSID ...:01 at 2437 MHz (2.4 GHz).
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        // ZJViewerSdk is a process-wide singleton, so it is destroyed after each test.
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void cameraScanningTheShownCodeIsAddedNamedAndListedOnline() throws Exception {
        // The user is logged in before the home screen opens.
        SettingsTestSupport.login();
        CareMainActivity main = SettingsTestSupport.openMain().get();
        // The add button sits in the device tab's binding.
        ScreenTaps.tap(SettingsTestSupport.deviceTab(main).mBinding.addIconIv);
        AddSelectDeviceTypeActivity1 types = follow(main, AddSelectDeviceTypeActivity1.class);
        ScreenTaps.tap(types.findViewById(R.id.qr_code_addition_icon_iv));
        QRAddMainActivity ready = follow(types, QRAddMainActivity.class);
        ScreenTaps.tap((CheckBox) ready.findViewById(R.id.device_ready_cb));
        ScreenTaps.tap(ready.findViewById(R.id.next_btn));
        QRAddSelectWiFiActivity wifi = follow(ready, QRAddSelectWiFiActivity.class);
        // The Wi-Fi step opens already filled with the phone's connected SSID.
        assertEquals(home, ((TextView) wifi.findViewById(R.id.wifi_ssid_tv)).getText().toString());

        // Next without a password asks first; the user goes back and types it.
        ScreenTaps.tap(wifi.findViewById(R.id.next_btn));
        // Next with an empty password does not move on. It shows a dialog whose content is the
        // confirm_config_wifi_without_pwd_tips string.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(wifi.getString(R.string.confirm_config_wifi_without_pwd_tips),
                ((TextView) ask.findViewById(R.id.dialog_content)).getText().toString());
        // The left button declines, and no activity may be started; the assert reads null from the
        // started-activity queue.
        ScreenTaps.tap(ask.findViewById(R.id.left_btn));
        assertNull(shadowOf(wifi).getNextStartedActivity());
        ((EditText) wifi.findViewById(R.id.wifi_pwd_et)).setText("secret-1");
        // With a password typed, Next leads to the code screen.
        ScreenTaps.tap(wifi.findViewById(R.id.next_btn));
        QRAddShowCodeActivity show = follow(wifi, QRAddShowCodeActivity.class);

        // The code carries the Wi-Fi; the camera reads it as shown and binds with it.
        String text = SettingsTestSupport.qrText(show.findViewById(R.id.qrcode_iv));
        // The code's text is a query string, so a placeholder scheme and host let Uri.parse read
        // its fields. Field n carries the SSID and p carries the password.
        Uri fields = Uri.parse("qr://code?" + text);
        assertEquals(home, fields.getQueryParameter("n"));
        assertEquals("secret-1", fields.getQueryParameter("p"));
        // A new camera id for each run.
        String camera = "qr-" + UUID.randomUUID();
        // cameraScansQr returns true when the camera's scan of the shown text is taken.
        assertTrue(NativeStandIn.cameraScansQr(camera, text));
        // awaitStarted waits for the code screen to start its next activity. That intent must
        // carry the scanning camera's id as deviceId.
        Intent toNaming = awaitStarted(show);
        assertEquals(camera, toNaming.getStringExtra("deviceId"));
        // The password is saved in the file_common preferences under the SSID as its key.
        assertEquals("secret-1", SharedPrefsHelper.getPrefs(show, "file_common").getString(home));

        DeviceAdditionNamingActivity naming = Robolectric.buildActivity(DeviceAdditionNamingActivity.class, toNaming).setup().get();
        ((EditText) naming.findViewById(com.torrelia.hubiotmodule.R.id.device_name_et)).setText("Porch");
        ScreenTaps.tap(naming.findViewById(com.torrelia.hubiotmodule.R.id.save_btn));
        // The home screen is rebuilt from the intent the naming screen starts after saving.
        CareMainActivity back = Robolectric.buildActivity(CareMainActivity.class, awaitStarted(naming)).setup().get();
        RecyclerView list = SettingsTestSupport.deviceTab(back).mBinding.deviceListRv;
        // The device list fills asynchronously, so the test waits until a row for the camera
        // appears.
        await(() -> row(list, camera) != null);
        // The saved name must be the one the SDK holds for the camera.
        assertEquals("Porch", ZJViewerSdk.getInstance().newDeviceInstance(camera).getDeviceInfo().getDeviceName());
        // A hidden offline label means the camera is listed as online.
        assertEquals(android.view.View.GONE, row(list, camera).findViewById(R.id.offlineTv).getVisibility());
    }
}
