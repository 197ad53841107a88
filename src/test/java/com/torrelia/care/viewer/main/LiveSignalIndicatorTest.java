package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.evlevio.smarthome.viewer.business.impl.NativeStandIn;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/** When the camera becomes usable the live screen asks its network and shows the Wi-Fi level it reports (stand-in: full). */
@RunWith(RobolectricTestRunner.class)
public class LiveSignalIndicatorTest extends LiveViewTestBase {
    @Test
    public void usableCameraShowsItsWifiSignalLevel() throws Exception {
        SettingsTestSupport.startSdk();
        String camera = "cam-signal-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        SettingsTestSupport.switchOff(camera);
        openLive(camera);
        ImageView wifi = live.get().findViewById(R.id.vertical_device_status).findViewById(R.id.wifi_signal_iv);

        NativeStandIn.cameraPower(camera, true);
        SettingsTestSupport.await(() -> wifi.getVisibility() == View.VISIBLE && wifi.getDrawable() != null);

        // (The screen may already be asking again, hiding the icon until the answer: the level it showed stays.)
        assertNotNull(wifi.getDrawable());
        assertEquals(R.mipmap.ic_wifi_3, shadowOf(wifi.getDrawable()).getCreatedFromResId());
    }
}
