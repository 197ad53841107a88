package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

/** Rotating the live screen (it handles orientation itself) swaps portrait controls for the landscape ones. */
@RunWith(RobolectricTestRunner.class)
public class LiveLandscapeTest {
    private ActivityController<LiveVideoActivity> live;

    @After
    public void tearDown() {
        if (live != null) live.pause().stop().destroy();
        ZJViewerSdk.getInstance().destroy();
    }

    private LiveVideoActivity open() throws Exception {
        SettingsTestSupport.startSdk();
        String camera = "cam-land-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        live = Robolectric.buildActivity(LiveVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveVideoActivity.class).putExtra("deviceId", camera)).setup();
        return live.get();
    }

    private void rotate(LiveVideoActivity activity, String qualifier, int orientation) {
        RuntimeEnvironment.setQualifiers(qualifier);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = orientation;
        live.configurationChange(config);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rotatingToLandscapeShowsTheLandscapeControls() throws Exception {
        LiveVideoActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.double_screen_title_rl).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_ll).getVisibility());

        rotate(activity, "+land", Configuration.ORIENTATION_LANDSCAPE);

        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.land_screen_rl).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_up).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_down).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.double_screen_title_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_ll).getVisibility());
    }

    @Test
    public void rotatingBackToPortraitRestoresThePortraitControls() throws Exception {
        LiveVideoActivity activity = open();
        rotate(activity, "+land", Configuration.ORIENTATION_LANDSCAPE);
        rotate(activity, "+port", Configuration.ORIENTATION_PORTRAIT);

        assertEquals(View.GONE, activity.findViewById(R.id.land_screen_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relative_up).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.double_screen_title_rl).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_ll).getVisibility());
    }
}
