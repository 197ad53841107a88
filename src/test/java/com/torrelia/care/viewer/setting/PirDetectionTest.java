package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.pir.PIRDetectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/** Issue 12: PIR detection of the device settings; its state comes from the PaaS gateway. */
@RunWith(RobolectricTestRunner.class)
public class PirDetectionTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void withoutAPaasGatewayThePirStateCannotBeRead() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String did = "cam-pir-" + UUID.randomUUID();
        SettingsTestSupport.loginWithCamera(did);
        // Opened as NewDeviceSettingActivity's PIR row opens it (the row shows only with AI service 300048 open).
        Robolectric.buildActivity(PIRDetectActivity.class, new Intent(app, PIRDetectActivity.class).putExtra("deviceId", did)).setup();
        String failed = app.getString(R.string.warnning_request_failed);
        SettingsTestSupport.await(() -> failed.equals(SettingsTestSupport.toast()));
        assertEquals(failed, SettingsTestSupport.toast());
    }
}
