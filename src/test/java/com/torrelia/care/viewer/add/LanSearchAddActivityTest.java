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

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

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

/** LAN search add, from the other-ways menu: a camera answering on the LAN is listed and bound to a group. */
@RunWith(RobolectricTestRunner.class)
public class LanSearchAddActivityTest {

    @Before
    public void setUp() {
        Application app = SettingsTestSupport.startSdk();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeLan");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    /** What the SDK's native client reports when a camera answers the LAN search. */
    private static void cameraAnswers(String deviceId) throws Exception {
        Method m = NativeInternal.class.getDeclaredMethod("onLanSearchResult",
                String.class, String.class, String.class, String.class, int.class, int.class);
        m.setAccessible(true);
        m.invoke(NativeInternal.getInstance(), "LIC-1", "", deviceId, "192.0.2.10",
                OSTypeEnum.values()[0].intValue(), DeviceTypeEnum.CAMERA.intValue());
    }

    @Test
    public void foundCameraIsListedAndAddedToAGroup() throws Exception {
        OtherWayAddDeviceActivity menu = Robolectric.buildActivity(OtherWayAddDeviceActivity.class).setup().get();
        ScreenTaps.tap(menu.findViewById(R.id.view16));
        Intent toSearch = shadowOf(menu).getNextStartedActivity();
        LanSearchAddActivity search = Robolectric.buildActivity(LanSearchAddActivity.class, toSearch).setup().get();
        View searchBtn = search.findViewById(R.id.search_device_btn);
        assertTrue(searchBtn.isEnabled());

        ScreenTaps.tap(searchBtn);
        String deviceId = "lan-" + UUID.randomUUID();
        cameraAnswers(deviceId);
        cameraAnswers(deviceId);
        Thread.sleep(100);
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);

        ListView list = search.findViewById(R.id.device_listView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        ScreenTaps.layout(search);
        ScreenTaps.tap(list.getChildAt(0).findViewById(R.id.add_device_btn));

        Intent naming = SettingsTestSupport.awaitStarted(search);
        assertEquals(DeviceAdditionNamingActivity.class.getName(), naming.getComponent().getClassName());
        assertEquals(deviceId, naming.getStringExtra("deviceId"));
    }
}
