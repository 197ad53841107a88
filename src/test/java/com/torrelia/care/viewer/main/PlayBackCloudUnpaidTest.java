package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;


import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.care.viewer.cloud.CloudBuyActivity;
import com.torrelia.care.viewer.main.model.MainViewModel;
import com.torrelia.care.viewer.main.playBack.PlayBackFragment;
import com.torrelia.care.viewer.main.playBack.view.PlayBackPagerTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

/** Playback tab, cloud camera without a cloud package: no timeline, the package offer, and its button opens the purchase. */
@RunWith(RobolectricTestRunner.class)
public class PlayBackCloudUnpaidTest {
    private Application app;
    private ActivityController<CareMainActivity> main;

    @Before
    public void setUp() {
        app = SettingsTestSupport.startSdk();
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void unpaidCloudCameraGetsThePackageOfferNotTheTimeline() throws Exception {
        String camera = "cam-cloud-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        NativeDevice.getInstance().getInnerIoTInfo(camera).setSupportCloud(true);
        main = SettingsTestSupport.openMain();
        CareMainActivity activity = main.get();
        SettingsTestSupport.await(() -> MainViewModel.getDeviceList().stream().anyMatch(d -> camera.equals(d.getDeviceId())));
        assertTrue(activity.findViewById(R.id.playback_layout).performClick());
        PlayBackFragment tab = SettingsTestSupport.fragment(activity, PlayBackFragment.class);
        assertNotNull(tab);
        View root = tab.getView();
        SettingsTestSupport.await(() -> root.findViewById(R.id.timeLineContentRoot).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, root.findViewById(R.id.noDevicesGroup).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.noCloudGroup).getVisibility());
        assertEquals(0, ((ViewGroup) root.findViewById(R.id.hmTimeLineViewRoot)).getChildCount());

        assertTrue(root.findViewById(R.id.openCloudBtn).performClick());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CloudBuyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(camera, started.getStringExtra("deviceId"));
    }

    @Test
    public void choosingAnotherDeviceTitleSelectsThatDevice() throws Exception {
        String first = "cam-cloud-a-" + UUID.randomUUID();
        String second = "cam-cloud-b-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(first, second);
        NativeDevice.getInstance().getInnerIoTInfo(first).setSupportCloud(true);
        NativeDevice.getInstance().getInnerIoTInfo(second).setSupportCloud(true);
        main = SettingsTestSupport.openMain();
        CareMainActivity activity = main.get();
        SettingsTestSupport.await(() -> MainViewModel.getDeviceList().stream().anyMatch(d -> second.equals(d.getDeviceId())));
        assertTrue(activity.findViewById(R.id.playback_layout).performClick());
        View root = activity.findViewById(R.id.deviceIndicator).getRootView();
        SettingsTestSupport.await(() -> title(root, second) != null);

        assertTrue(title(root, second).performClick());
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.openCloudBtn).performClick());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CloudBuyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(second, started.getStringExtra("deviceId"));
    }

    private static View title(View v, String deviceId) {
        if (v instanceof PlayBackPagerTitleView && deviceId.contentEquals(((PlayBackPagerTitleView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = title(((ViewGroup) v).getChildAt(i), deviceId);
                if (found != null) return found;
            }
        }
        return null;
    }
}
