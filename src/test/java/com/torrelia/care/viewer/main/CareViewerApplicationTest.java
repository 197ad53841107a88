package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl;
import com.torrelia.carepro.resourcesmodule.PhoneUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** CareViewerApplication.onCreate, created by Robolectric from the manifest, with and without privacy consent. */
@RunWith(RobolectricTestRunner.class)
public class CareViewerApplicationTest {

    /** The app as it starts after the user has agreed to the privacy policy on an earlier launch. */
    public static class AgreedApplication extends CareViewerApplication {
        @Override
        public void onCreate() {
            // Static SDK state outlives earlier tests in this JVM; start from a never-initialised SDK.
            ZJViewerSdkImpl.isInitSdk = false;
            HmSdkHelper.instance = null;
            getSharedPreferences("file_common", Context.MODE_PRIVATE).edit()
                    .putBoolean("agree_privacy", true).commit();
            super.onCreate();
        }
    }

    @After
    public void tearDown() {
        if (HmSdkHelper.instance != null) {
            ZJViewerSdk.getInstance().destroy();
            HmSdkHelper.instance = null;
        }
    }

    @Test
    public void onCreateWithoutConsentCreatesAllNotificationChannels() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CareViewerApplication);
        assertSame(app, CareViewerApplication.getInstance());
        // Robolectric's device is no vendor ROM, so the two custom-sound channels are created too.
        assertFalse(PhoneUtils.getInstance().isRestrictedRom());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel("push"));
        assertNotNull(nm.getNotificationChannel("high_custom_1"));
        assertNotNull(nm.getNotificationChannel("high_custom_2"));
    }

    @Test
    @Config(application = AgreedApplication.class)
    public void onCreateWithConsentStartsTheCameraSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AgreedApplication);
        assertNotNull(HmSdkHelper.instance);
        assertTrue(ZJViewerSdkImpl.isInitSdk);
    }
}
