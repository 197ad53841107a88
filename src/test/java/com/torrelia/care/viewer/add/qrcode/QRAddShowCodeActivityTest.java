package com.torrelia.care.viewer.add.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.ImageView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.care.viewer.add.DeviceAdditionNamingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Method;
import java.util.UUID;

import app.util2.SharedPrefsHelper;

/** QR provisioning: the shown code carries the Wi-Fi and a bind code; the camera binding with it opens naming. */
@RunWith(RobolectricTestRunner.class)
public class QRAddShowCodeActivityTest {

    @Before
    public void setUp() {
        Application app = SettingsTestSupport.startSdk();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void shownCodeCarriesTheWifiAndTheCameraBindingItOpensNaming() throws Exception {
        String ssid = "Home-" + UUID.randomUUID().toString().substring(0, 6);
        // The extras QRAddSelectWiFiActivity passes after the password was entered.
        Intent fromWifiStep = new Intent().putExtra("ssid", ssid).putExtra("wifi_pwd", "secret-1")
                .putExtra("save_wifi_config", ssid + "=secret-1=aa:bb:cc:00:00:01")
                .putExtra("device_type", "camera_device").putExtra("add_device_type", "qr_add_device_type");
        QRAddShowCodeActivity show = Robolectric.buildActivity(QRAddShowCodeActivity.class, fromWifiStep).setup().get();
        ImageView code = show.findViewById(R.id.qrcode_iv);
        SettingsTestSupport.await(() -> code.getDrawable() instanceof BitmapDrawable);
        Drawable shown = code.getDrawable();
        assertTrue(shown instanceof BitmapDrawable);
        String text = decode(((BitmapDrawable) shown).getBitmap());
        Uri fields = Uri.parse("qr://code?" + text);
        assertEquals(ssid, fields.getQueryParameter("n"));
        assertEquals("secret-1", fields.getQueryParameter("p"));
        String bindCode = fields.getQueryParameter("i");
        assertNotNull(bindCode);

        // The cloud reports the camera bound with that code, as the SDK's native client delivers it.
        String deviceId = "qr-" + UUID.randomUUID();
        Method bound = NativeInternal.class.getDeclaredMethod("onBindDeviceResult", String.class, String.class, String.class, int.class);
        bound.setAccessible(true);
        bound.invoke(NativeInternal.getInstance(), bindCode, "owner-1", deviceId, 0);
        Intent naming = SettingsTestSupport.awaitStarted(show);
        assertEquals(DeviceAdditionNamingActivity.class.getName(), naming.getComponent().getClassName());
        assertEquals(deviceId, naming.getStringExtra("deviceId"));
        assertEquals("secret-1", SharedPrefsHelper.getPrefs(show, "file_common").getString(ssid));
    }
}
