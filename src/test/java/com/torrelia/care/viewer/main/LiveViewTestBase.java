package com.torrelia.care.viewer.main;

import android.content.Intent;
import android.content.res.Configuration;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Live-view tests: the live screen opened for a device as the app opens it, closed with the SDK after each test. */
public abstract class LiveViewTestBase {
    protected ActivityController<LiveVideoActivity> live;

    @After
    public void tearDown() {
        if (live != null) live.pause().stop().destroy();
        ZJViewerSdk.getInstance().destroy();
    }

    /** Starts the live screen with the device id extra, as the home list starts it. */
    protected LiveVideoActivity openLive(String deviceId) {
        live = Robolectric.buildActivity(LiveVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveVideoActivity.class).putExtra("deviceId", deviceId)).setup();
        return live.get();
    }

    /** The system turns the screen (the live screen handles orientation itself). */
    protected void rotate(String qualifier, int orientation) {
        RuntimeEnvironment.setQualifiers(qualifier);
        Configuration config = new Configuration(live.get().getResources().getConfiguration());
        config.orientation = orientation;
        live.configurationChange(config);
        ShadowLooper.idleMainLooper();
    }
}
