/*
 * Starts the SDK before each test. Afterwards it destroys any live and main activities it created,
 * then the SDK instance. The test logs in one camera, opens the main screen, waits for that
 * camera's row in the device tab's list and taps it. It checks that the recorded intent targets
 * LiveVideoActivity with the camera id in the "deviceId" extra. Then it builds the live screen
 * from that intent and waits for the loading layout to go.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.UUID;

/** Tapping a camera row on the home list opens its live view, which comes up for that device. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoFromDeviceListTest {
    private Application app;
    private ActivityController<CareMainActivity> main;
    /**
     * Both controllers stay null until a test assigns them; tearDown relies on that to skip
     * screens that were never opened.
     */
    private ActivityController<LiveVideoActivity> live;

    @Before
    public void setUp() {
        app = SettingsTestSupport.startSdk();
    }

    @After
    public void tearDown() {
        // The live screen is torn down before the main screen that started it, and the SDK only
        // after both.
        if (live != null) live.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void tappingACameraRowOpensItsLiveView() throws Exception {
        String camera = "cam-live-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);

        main = SettingsTestSupport.openMain();
        RecyclerView rv = SettingsTestSupport.deviceTab(main.get()).getView().findViewById(R.id.device_list_rv);
        SettingsTestSupport.await(() -> SettingsTestSupport.row(rv, camera) != null);
        View row = SettingsTestSupport.row(rv, camera);
        assertNotNull(row);
        ScreenTaps.tap(row);

        // Robolectric records the started intent rather than launching it, so the live activity is
        // built from it by hand below.
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LiveVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(camera, started.getStringExtra("deviceId"));

        live = Robolectric.buildActivity(LiveVideoActivity.class, started).setup();
        assertFalse(live.get().isFinishing());
        // setup() runs create, start and resume, so the activity must have reached RESUMED without
        // finishing in any of those steps.
        assertEquals(Lifecycle.State.RESUMED, live.get().getLifecycle().getCurrentState());
        // The camera is on: its picture replaces the loading bar.
        View loading = live.get().findViewById(R.id.loading_video_layout);
        SettingsTestSupport.await(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, live.get().findViewById(R.id.device_close_rl).getVisibility());
    }
}
