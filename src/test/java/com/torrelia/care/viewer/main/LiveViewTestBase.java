package com.torrelia.care.viewer.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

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

    /** Waits for the camera's picture: the live screen's controls take touches once the cover over them is gone. */
    protected void awaitPicture() {
        try {
            SettingsTestSupport.await(() -> live.get().findViewById(R.id.disable_view).getVisibility() == View.GONE);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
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
